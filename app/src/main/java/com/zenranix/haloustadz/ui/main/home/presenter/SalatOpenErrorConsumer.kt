/*
 * Error path for opening the salat screen. It prints a non-null error's stack trace, hides the
 * loading dialog, then shows the retrieve-data toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView

import io.reactivex.functions.Consumer

class SalatOpenErrorConsumer(private val homeView: IHomeView): Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        error?.printStackTrace()
        homeView.hideLoadingDialog()
        homeView.toastMessage(R.string.error_retrieve_data)
    }

}
