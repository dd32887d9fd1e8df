/*
 * Opens the dhikr screen titled "Dzikir Petang" with the result list. It hides the loading dialog
 * first in every case, then checks the status; any status other than 200 shows the retrieve-data
 * toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Consumer

class DhikrEveningConsumer(private val homeView: IHomeView): Consumer<ResultResponseV2<Dhikr>> {

    override fun accept(response: ResultResponseV2<Dhikr>) {
        homeView.hideLoadingDialog()
        when(response.status){
            // A 200 response with an empty list opens nothing and shows no toast.
            200 ->
                if (!response.result.isEmpty())homeView.goToDhikrActivity("Dzikir Petang", response.result)
            else -> homeView.toastMessage(R.string.error_retrieve_data)
        }
    }
}
