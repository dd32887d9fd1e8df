/*
 * Opens the chapter screen from a chapter list delivered as Any, after hiding the loading dialog.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse

import io.reactivex.functions.Consumer

class Worship1ChapterListConsumer(private val homeView: IHomeView): Consumer<Any>
{
    override fun accept(ts: Any) {
        // The cast smart-casts ts for the call below. A value that is not a List throws
        // ClassCastException here, and element types are not checked.
        @Suppress("UNCHECKED_CAST")
        (ts as List<ChapterResponse>)

        homeView.hideLoadingDialog()
        homeView.openQuranChapterActivity(ts)
    }
}
