package com.zenranix.haloustadz.ui.sarah.detail

import android.content.Context
import android.content.Intent
import com.zenranix.haloustadz.ui.web.WebPagesActivity

/**
 * The pages of one sarah (explanation) of the dhikr.
 */
class DetailSarahDhikrActivity : WebPagesActivity("sarah_dhikr") {
    companion object {
        /**
         * No extras are set here; the caller adds the title and URL list.
         */
        fun startIntent(context: Context): Intent = Intent(context, DetailSarahDhikrActivity::class.java)
    }
}
