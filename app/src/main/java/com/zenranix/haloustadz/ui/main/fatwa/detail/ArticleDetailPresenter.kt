/*
 * Fetches one article's detail from the server when the presenter attaches and hands it to the
 * view. onAttached picks the text or audio fetch from type. Each fetch sends the signed-in
 * authorization and the article id, keeps its subscription in the shared CompositeDisposable, and
 * routes the response by its message: success binds the first result, and anything else shows a
 * toast and closes the screen.
 */
package com.zenranix.haloustadz.ui.main.fatwa.detail

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

/**
 * type selects which fetch runs and article supplies the id; if either is null, nothing is loaded.
 */
class ArticleDetailPresenter<V: IArticleDetailView>(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider,
        private val type: String?,
        private val article: Article?)
    : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider), IArticleDetailPresenter<V> {

    companion object {
        val TAG = ArticleDetailPresenter::class.java.simpleName
    }

    override fun onAttached() {
        if (type != null) {
            if (article != null) {
                // mIsAttached is read before super.onAttached(), so loading starts only while it
                // is still false; any other type string loads nothing.
                if (!mIsAttached) {
                    when (type) {
                        "article_chaplain_text" -> mergeArticleTextDetailFromServerToView(article)
                        "article_chaplain_audio" -> mergeArticleAudioDetailFromServerToView(article)
                    }
                }
            }
        }
        super.onAttached()
    }

    private fun mergeArticleAudioDetailFromServerToView(article: Article = Article()) {
        val userAuthorizationSignedIn = dataManager.getUserAuthorizationSignedIn()
        // A null id is sent as an empty string rather than stopping the request.
        val id = article.id?.toString() ?: ""
        // With no attached view, nothing is shown and no request is made.
        mView?.let { view ->
            view.showLoadingDialog("")
            compositeDisposable.add(dataManager.fetchArticleAudioDetailFromServer(userAuthorizationSignedIn, id)
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({ response ->
                        view.hideLoadingDialog()
                          // A null response only dismisses the dialog. Messages are compared
                          // lowercased, so "Enjoy Your Token!" also counts as success.
                          response?.let { result ->
                            when (result.message.toLowerCase()) {
                                "enjoy your token!" -> {
                                    // Only the first entry of result is used; the article is bound
                                    // and its audio set up only when that entry is non-null.
                                    val item = result.result[0]
                                    item?.let { articleItem ->
                                        view.bindArticleToView(articleItem)
                                        view.setupArticleAudio(articleItem)
                                    }
                                }
                                "verify token failed" -> {
                                    // A failed token check shows the expired-authorization string
                                    // and ends the screen.
                                    view.toastMessage(R.string.error_authorization_expired)
                                    view.closeActivity()
                                }
                                else -> {
                                    // Any other server message is shown verbatim before closing.
                                    view.toastMessage(result.message)
                                    view.closeActivity()
                                }
                            }
                        }
                    }, { throwable ->
                        throwable?.printStackTrace()
                        // Any stream error hides the dialog, shows the generic error and closes
                        // the screen.
                        view.hideLoadingDialog()
                        view.toastMessage(R.string.information_error_undefined)
                        view.closeActivity()
                    })
            )
        }
    }

    private fun mergeArticleTextDetailFromServerToView(article: Article = Article()) {
        val userAuthorizationSignedIn = dataManager.getUserAuthorizationSignedIn()
        // Same id fallback and response handling as the audio fetch, but against the text endpoint
        // and with no audio setup.
        val id = article.id?.toString() ?: ""
        mView?.let { view ->
            view.showLoadingDialog("")
            compositeDisposable.add(dataManager.fetchArticleTextDetailFromServer(userAuthorizationSignedIn, id)
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({ response ->
                        view.hideLoadingDialog()
                        response?.let { result ->
                            when (result.message.toLowerCase()) {
                                "enjoy your token!" -> {
                                    val item = result.result[0]
                                    // The first entry is bound even when null, since
                                    // bindArticleToView accepts Article?.
                                    view.bindArticleToView(item)
                                }
                                "verify token failed" -> {
                                    view.toastMessage(R.string.error_authorization_expired)
                                    view.closeActivity()
                                }
                                else -> {
                                    view.toastMessage(result.message)
                                    view.closeActivity()
                                }
                            }
                        }
                    }, { throwable ->
                        throwable?.printStackTrace()
                        view.hideLoadingDialog()
                        view.toastMessage(R.string.information_error_undefined)
                        view.closeActivity()
                    }))
        }
    }

}
