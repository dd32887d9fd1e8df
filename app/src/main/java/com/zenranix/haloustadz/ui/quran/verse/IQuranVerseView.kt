/*
 * View contract through which the verse presenter hands over a chapter's loaded verses for
 * display.
 */
package com.zenranix.haloustadz.ui.quran.verse

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.data.database.model.verses.VerseResponse

interface IQuranVerseView : IBaseView {
    fun setupVerses(vers: List<VerseResponse>)
}
