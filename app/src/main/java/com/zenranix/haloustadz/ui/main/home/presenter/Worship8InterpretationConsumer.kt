/*
 * Opens the interpretation screen with the presenter's mUser and the result list when the status
 * is 200 and the list is non-empty. It hides the loading dialog first in every case, and any other
 * status shows the retrieve-data toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.interpretation.Interpretation
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Consumer

class Worship8InterpretationConsumer(private val homeView: IHomeView, private val presenter: HomePresenter): Consumer<ResultResponseV2<Interpretation>> {

    override fun accept(response: ResultResponseV2<Interpretation>) {
        homeView.hideLoadingDialog()
        when(response.status){
            // A 200 response with an empty list opens nothing and shows no toast.
            200 ->
                if (!response.result.isEmpty())homeView.goToInterpretationActivity(presenter.mUser, response.result)
            else -> homeView.toastMessage(R.string.error_retrieve_data)
        }
    }
}
