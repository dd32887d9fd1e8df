/*
 * Opens the orison screen with the result list when the status is 200 and the list is non-empty.
 * It hides the loading dialog first in every case, and any other status shows the retrieve-data
 * toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.orison.OrisonParent
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Consumer

import java.io.Serializable

class Worship3OrisonConsumer(private val homeView: IHomeView): Consumer<ResultResponseV2<OrisonParent>> {

    override fun accept(response: ResultResponseV2<OrisonParent>) {
        homeView.hideLoadingDialog()
        when(response.status){
            // A 200 response with an empty list opens nothing and shows no toast.
            200 ->
                if (!response.result.isEmpty())homeView.goToOrisonActivity(response.result)
            else -> homeView.toastMessage(R.string.error_retrieve_data)
        }
    }
}
