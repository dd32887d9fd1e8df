/*
 * All behaviour comes from WebPagesActivity under the key "interpretation"; startIntent builds
 * only a bare explicit intent, so callers add any extras.
 */
package com.zenranix.haloustadz.ui.interpretation.detail

import android.content.Context
import android.content.Intent
import com.zenranix.haloustadz.ui.web.WebPagesActivity

/**
 * The pages of one surah's tafsir.
 */
class InterpretationDetailActivity : WebPagesActivity("interpretation") {
    companion object {
        fun startIntent(context: Context): Intent = Intent(context, InterpretationDetailActivity::class.java)
    }
}
