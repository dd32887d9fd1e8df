/*
 * Handles the Quran chapter list response by its lower-cased message text, hiding the loading
 * dialog first. On success, a non-empty list opens the chapter screen and is then inserted through
 * the presenter's dataManager. An empty list or an unrecognised message shows the retrieve-data
 * toast, and a token-verification failure shows the authorization-expired toast.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.model.ResultResponse

import io.reactivex.functions.Consumer

class Worship1ChapterConsumer(private val homeView: IHomeView, private val presenter: HomePresenter): Consumer<ResultResponse<ChapterResponse>> {

    override fun accept(response: ResultResponse<ChapterResponse>?) {
        homeView.hideLoadingDialog()
        // A null response or null message skips every branch, so only the dialog is hidden.
        if (response != null && response.message != null){
            when (response.message?.toLowerCase()){
                "enjoy your token!" -> {
                    response.result.let {
                        if (!it.isEmpty()){
                            homeView.openQuranChapterActivity(it)
                            presenter.dataManager.insertChapters(it)
                        } else {
                            homeView.toastMessage(R.string.error_retrieve_data)
                        }
                    }
                }
                "verify token failed" -> {
                    homeView.toastMessage(R.string.error_authorization_expired)
                }
                else -> {
                    homeView.toastMessage(R.string.error_retrieve_data)
                }
            }
        }
    }
}
