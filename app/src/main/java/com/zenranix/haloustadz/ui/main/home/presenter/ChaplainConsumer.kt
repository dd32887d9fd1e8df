/*
 * Routes the chaplain response to the home view by its lower-cased message text. On success it
 * stops the chaplain shimmer and binds the result list. A token-verification failure shows the
 * authorization-expired toast, and any other message or a null response does nothing.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.model.ResultResponse
import com.dravevex.boilerplate.model.chaplain.Chaplain

import io.reactivex.functions.Consumer

class ChaplainConsumer(private val homeView: IHomeView): Consumer<ResultResponse<Chaplain>> {

    override fun accept(response: ResultResponse<Chaplain>?) {
        if (response != null){
            when (response.message?.toLowerCase()){
                "enjoy your token!" -> {
                    homeView.stopShimmerChaplain()
                    response.result.let {
                        // An empty list leaves the shimmer stopped with nothing bound.
                        if (!it.isEmpty()) {
                            homeView.bindChaplain(it)
                        }
                    }
                }
                "verify token failed" -> {
                    homeView.toastMessage(R.string.error_authorization_expired)
                }
            }
        }
    }
}
