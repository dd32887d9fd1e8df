/*
 * Error path for the morning dhikr request. It prints a non-null error's stack trace, shows the
 * retrieve-data toast, then hides the loading dialog.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView

import io.reactivex.functions.Consumer

class DhikrMorningErrorConsumer(private val homeView: IHomeView): Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        error?.printStackTrace()
        homeView.toastMessage(R.string.error_retrieve_data)
        homeView.hideLoadingDialog()
    }
}
