/*
 * Error path for the stored chapter list. It hides the loading dialog, shows the retrieve-data
 * toast, then prints a non-null error's stack trace.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView

import io.reactivex.functions.Consumer

class Worship1ListErrorConsumer(private val homeView: IHomeView): Consumer<Throwable>
{
    override fun accept(t: Throwable?) {
        homeView.hideLoadingDialog()
        homeView.toastMessage(R.string.error_retrieve_data)
        t?.printStackTrace()
    }
}
