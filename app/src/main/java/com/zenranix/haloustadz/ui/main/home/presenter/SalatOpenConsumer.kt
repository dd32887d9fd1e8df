/*
 * Opens the salat screen with the first entry of a 200 response and the date given at
 * construction. The loading dialog is hidden before the status is checked, and any other status
 * shows the retrieve-data toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Consumer


class SalatOpenConsumer(private val homeView: IHomeView,
                        private val presenter: HomePresenter,
                        private val latitude: String,
                        private val longitude: String,
                        private val date: String)
    : Consumer<ResultResponseV2<SalatWrapper>> {

    override fun accept(response: ResultResponseV2<SalatWrapper>) {
        homeView.hideLoadingDialog()
        when (response.status) {
            200 -> {
                // The emptiness check guards result[0]; an empty 200 response opens nothing and
                // shows no toast.
                if (!response.result.isEmpty())homeView.goToSalatActivity(response.result[0], date)
            }
            else -> homeView.toastMessage(R.string.error_retrieve_data)
        }
    }
}
