/*
 * Binds the reading list into the home view when the status is 200 and the list is non-empty; any
 * other status shows the retrieve-data toast. It hides no loading dialog, unlike
 * ViewAllReadingConsumer.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Consumer

class ReadingAllConsumer(private val homeView: IHomeView): Consumer<ResultResponseV2<Reading>> {

    override fun accept(response: ResultResponseV2<Reading>) {
        when(response.status){
           200 ->
                if (!response.result.isEmpty())homeView.bindReading(response.result)
            else -> homeView.toastMessage(R.string.error_retrieve_data)
        }
    }
}
