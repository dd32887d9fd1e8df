/*
 * Consumes the article selection response by its message text and shows the authorization-expired
 * toast when token verification failed.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.model.ResultResponse
import com.dravevex.boilerplate.model.article.ArticleSelection

import io.reactivex.functions.Consumer

class ArticleSelectionConsumer(private val homeView: IHomeView): Consumer<ResultResponse<ArticleSelection>> {

    override fun accept(response: ResultResponse<ArticleSelection>?) {
        if (response != null){
            // The message is lower-cased before matching. A null message, any other text or a null
            // response does nothing.
            when (response.message?.toLowerCase()){
                "enjoy your token!" -> {
                    response.result
                }
                "verify token failed" -> {
                    homeView.toastMessage(R.string.error_authorization_expired)
                }
            }
        }
    }
}
