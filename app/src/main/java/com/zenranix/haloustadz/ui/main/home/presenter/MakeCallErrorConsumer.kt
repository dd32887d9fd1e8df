/*
 * Error path for the call status request. It hides the loading dialog, shows the
 * authorization-expired toast for any error, then prints a non-null error's stack trace.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView

import io.reactivex.functions.Consumer

class MakeCallErrorConsumer(private val homeView: IHomeView): Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        homeView.hideLoadingDialog()
        homeView.toastMessage(R.string.error_authorization_expired)
        error?.printStackTrace()
    }
}
