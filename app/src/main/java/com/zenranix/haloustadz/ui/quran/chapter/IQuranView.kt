/*
 * View contract the chapter presenter drives: show a chapter list, or close the screen.
 */
package com.zenranix.haloustadz.ui.quran.chapter

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse

interface IQuranView : IBaseView {

    fun setupChapters(chapterData: List<ChapterResponse>)

    fun closeActivity()
}
