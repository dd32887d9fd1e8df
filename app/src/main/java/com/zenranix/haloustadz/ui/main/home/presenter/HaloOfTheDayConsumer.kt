/*
 * Binds the of-the-day item on status 200 and shows the authorization-expired toast on 401. Every
 * other status is ignored, and no loading dialog is touched.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.otd.OfTheDay
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Consumer

class HaloOfTheDayConsumer(private val homeView: IHomeView): Consumer<ResultResponseV2<OfTheDay>> {

    override fun accept(response: ResultResponseV2<OfTheDay>) {
        when(response.status){
            // Only the first element of the result list is bound.
            200 -> homeView.bindOfTheDay(response.result[0])
            401 -> homeView.toastMessage(R.string.error_authorization_expired)
        }
    }
}
