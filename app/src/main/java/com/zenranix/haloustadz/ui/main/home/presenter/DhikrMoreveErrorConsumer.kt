/*
 * Error path for the combined dhikr request. It prints a non-null error's stack trace and hides
 * the loading dialog, showing no toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.ui.main.home.view.IHomeView

import io.reactivex.functions.Consumer

class DhikrMoreveErrorConsumer(private val homeView: IHomeView): Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        error?.printStackTrace()
        homeView.hideLoadingDialog()
    }
}
