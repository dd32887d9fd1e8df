/*
 * Loads a chaplain's text or audio articles from the server and hands them to the view. onAttached
 * picks a fetch by the type string. Both fetches follow the same path: show a loading dialog,
 * request with the signed-in token and the chaplain id on the I/O scheduler, then on the main
 * thread hide the dialog and act on the response message. Subscriptions go into the
 * CompositeDisposable passed in by the view.
 */
package com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.content

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

/**
 * type should be "article_chaplain_audio" or "article_chaplain_text"; with any other value,
 * onAttached fetches nothing.
 */
class ArticleContentPresenter<V : IArticleContentView>(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider,
        private val type: String,
        private val chaplain: Chaplain
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider), IArticleContentPresenter<V> {

    override fun onAttached() {
        // While mIsAttached is true, a repeated onStart does not fetch again. super.onAttached
        // runs in every case, after any fetch has started.
        if (!mIsAttached) {
            when (type) {
                "article_chaplain_audio" -> {
                    mergeArticleAudioFromServerByChaplainToView(chaplain)
                }
                "article_chaplain_text" -> {
                    mergeArticleTextFromServerByChaplainToView(chaplain)
                }
            }
        }
        super.onAttached()
    }

    private fun mergeArticleTextFromServerByChaplainToView(chaplain: Chaplain = Chaplain()) {
        val userToken = dataManager.getUserAuthorizationSignedIn()
        // The id is sent as text, so id 42 becomes "42", and a chaplain without an id sends "".
        val chaplainId = chaplain.id?.toString() ?: ""
        // With no view attached, no dialog is shown and no request is made.
        mView?.let { view ->
            view.showLoadingDialog("")
            compositeDisposable.add(
                    dataManager.fetchArticleTextFromServerByChaplain(userToken, chaplainId)
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe(
                                    { response ->
                                        view.hideLoadingDialog()
                                        response?.let {
                                            // Messages are compared in lower case, so "Enjoy Your
                                            // Token!" takes the success branch. A null message
                                            // falls to else.
                                            when (it.message?.toLowerCase()) {
                                                "enjoy your token!" -> {
                                                    // A success response with a null result hides the
                                                    // dialog and shows nothing else.
                                                    response.result?.let { articles ->
                                                        view.setupArticles(articles)
                                                    }
                                                }
                                                "verify token failed" -> {
                                                    // A rejected token shows the expiry message and then
                                                    // closes the host activity through the view.
                                                    view.toastMessage(R.string.error_authorization_expired)
                                                    view.closeActivity()
                                                }
                                                else -> {
                                                    // Any other server message is shown to the user as
                                                    // is, and the screen stays open.
                                                    view.toastMessage(it.message)
                                                }
                                            }
                                        }
                                    },
                                    { error ->
                                        view.hideLoadingDialog()
                                        // Any stream error ends the same way: hide the dialog,
                                        // show a generic message, print the trace and close the
                                        // activity.
                                        view.toastMessage(R.string.information_error_undefined)
                                        error?.printStackTrace()
                                        view.closeActivity()
                                    }
                            )
            )
        }
    }

    /**
     * Works like the text fetch, except that it calls the audio endpoint and prints the error
     * trace before touching the view.
     */
    private fun mergeArticleAudioFromServerByChaplainToView(chaplain: Chaplain = Chaplain()) {
        val userToken = dataManager.getUserAuthorizationSignedIn()
        val chaplainId = chaplain.id?.toString() ?: ""
        mView?.let { view ->
            view.showLoadingDialog("")
            compositeDisposable.add(
                    dataManager.fetchArticleAudioFromServerByChaplain(userToken, chaplainId)
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe(
                                    { response ->
                                        view.hideLoadingDialog()
                                        response?.let {
                                            // Message handling matches the text fetch: the success
                                            // message passes the result list to setupArticles.
                                            when (it.message?.toLowerCase()) {
                                                "enjoy your token!" -> {
                                                    response.result?.let { articles ->
                                                        view.setupArticles(articles)
                                                    }
                                                }
                                                "verify token failed" -> {
                                                    view.toastMessage(R.string.error_authorization_expired)
                                                    view.closeActivity()
                                                }
                                                else -> {
                                                    view.toastMessage(it.message)
                                                }
                                            }
                                        }
                                    },
                                    { error ->
                                        error?.printStackTrace()
                                        view.hideLoadingDialog()
                                        view.toastMessage(R.string.information_error_undefined)
                                        view.closeActivity()
                                    }
                            )
            )
        }
    }

}
