/*
 * Handles the salat times fetched for a location, hiding the loading dialog first. A 200 status
 * binds today's times from the first result entry and passes that entry to the presenter's
 * mSalatInteractor for storage. Any other status shows the retrieve-data toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Consumer

class SalatLocationConfigConsumer(private val homeView: IHomeView,
                                  private val presenter: HomePresenter,
                                  private val latitude: String,
                                  private val longitude: String)
    : Consumer<ResultResponseV2<SalatWrapper>> {

    override fun accept(response: ResultResponseV2<SalatWrapper>) {
        homeView.hideLoadingDialog()
        when (response.status) {
            200 -> {
                homeView.bindSalatTimeToday(response.result[0])
                presenter.mSalatInteractor.storeByLocationDay(response.result[0])
                // Called only on the success path, after the times are stored, so a failed
                // response never calls storeFirstTime.
                presenter.mSalatInteractor.storeFirstTime(false)
            }
            else -> homeView.toastMessage(R.string.error_retrieve_data)
        }
    }
}
