/*
 * Loads the fatwa screen's articles and chaplains from the server and hands them to an IFatwaView.
 * On first attach, both lists are requested together with the stored sign-in key, zipped into one
 * BaseModel and bound after the loading dialog closes. The two merge methods later refetch one
 * list each behind the refresh layout. Every reply's message, lowercased, decides between binding
 * results, showing an authorization toast and showing the server message. Each subscription is
 * added to the shared compositeDisposable, and view calls run only while mView is non-null.
 */
package com.zenranix.haloustadz.ui.main.fatwa

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.model.BaseModel
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.model.ResultResponse
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/**
 * The four constructor arguments pass straight to BasePresenter.
 */
class FatwaPresenter<V : IFatwaView> constructor(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider),
        IFatwaPresenter<V> {

    /**
     * Runs the combined first load and then defers to BasePresenter.
     */
    override fun onAttached() {
        // The signed-in authorization key is read once and sent with both requests.
        val key = dataManager.getUserAuthorizationSignedIn()
        // The fetch is skipped when mIsAttached is already true, so a repeat attach does not
        // refetch.
        if (!mIsAttached) {
            mView?.apply {
                showLoadingDialog("")
                // Articles and chaplains are fetched together and combined into one model
                compositeDisposable.add(
                        Observable.zip(dataManager.fetchArticleFromServer(key),
                                dataManager.fetchChaplainFromServer(key),
                                BiFunction<ResultResponse<Article>, ResultResponse<Chaplain>, BaseModel> { articleResponse, chaplainResponse ->
                                    val builder = BaseModel.Builder()
                                    // Lowercasing makes the match case-insensitive, so "Enjoy Your
                                    // Token!" also takes the success branch.
                                    when (articleResponse.message.toLowerCase()) {
                                        "verify token failed" -> {
                                            toastMessage("")
                                        }

                                        "enjoy your token!" -> {
                                            // The branch is picked from the article response's
                                            // message alone; on a match, both results are copied
                                            // into the builder.
                                            builder
                                                    .setArticles(articleResponse.result)
                                                    .setChaplains(chaplainResponse.result)
                                        }
                                        else -> toastMessage(articleResponse.message)
                                    }
                                    // On the other branches nothing was set, so the built model
                                    // carries no lists and the subscriber binds nothing.
                                    return@BiFunction builder.build()
                                })
                                .compose(schedulerProvider.ioToMainObservableScheduler())
                                .subscribe(Consumer {
                                    hideLoadingDialog()
                                    // Each list is passed to the view only when it is present and
                                    // non-empty; otherwise no bind call is made for it.
                                    if (it != null) {
                                        val articles = it.getArticles()
                                        if (articles != null && articles.isNotEmpty())
                                            setupArticles(articles)
                                        val chaplains = it.getChaplains()
                                        if (chaplains != null && chaplains.isNotEmpty())
                                            bindChaplains(chaplains)
                                    }
                                }, Consumer {
                                    // A failed request also closes the loading dialog and tells
                                    // the user.
                                    it?.printStackTrace()
                                    hideLoadingDialog()
                                    toastMessage(R.string.error_retrieve_data)
                                })
                )
            }
        }
        // Called on every attach, whether or not the fetch above started.
        super.onAttached()
    }

    /**
     * Refetches articles only, showing the refresh layout until that single request completes or
     * fails.
     */
    override fun mergeArticlesFromServerToView() {
        val key = dataManager.getUserAuthorizationSignedIn()
        mView?.apply {
            showRefreshLayout()
            compositeDisposable.add(
                    dataManager.fetchArticleFromServer(key)
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe(Consumer<ResultResponse<Article>> { response ->
                                hideRefreshLayout()
                                // hideRefreshLayout runs before any check, so the indicator closes
                                // on every reply, including a null one.
                                if (response != null) {
                                    when (response.message.toLowerCase()) {
                                        "enjoy your token!" -> {
                                            // Unlike the first load, a successful reply here is
                                            // bound even when its list is empty.
                                            setupArticles(response.result)
                                            return@Consumer
                                        }
                                        "verify token failed" -> {
                                            // A failed token check shows the expired-authorization
                                            // string; any other message is shown as the server
                                            // sent it.
                                            toastMessage(R.string.error_authorization_expired)
                                            return@Consumer
                                        }
                                        else -> toastMessage(response.message)
                                    }
                                }
                            }, Consumer {
                                // Request failures land here, and the refresh layout is hidden
                                // after the toast.
                                toastMessage(R.string.information_error_undefined)
                                it?.printStackTrace()
                                hideRefreshLayout()
                            })
            )
        }
    }

    /**
     * Follows the same flow as mergeArticlesFromServerToView, but for chaplains, passing the
     * result to bindChaplains.
     */
    override fun mergeChaplainsFromServerToView() {
        val key = dataManager.getUserAuthorizationSignedIn()
        mView?.apply {
            showRefreshLayout()
            compositeDisposable.add(
                    dataManager.fetchChaplainFromServer(key)
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe(Consumer<ResultResponse<Chaplain>> { response ->
                                hideRefreshLayout()
                                if (response != null) {
                                    when (response.message.toLowerCase()) {
                                        "enjoy your token!" -> {
                                            bindChaplains(response.result)
                                            return@Consumer
                                        }
                                        "verify token failed" -> {
                                            toastMessage(R.string.error_authorization_expired)
                                            return@Consumer
                                        }
                                        else -> toastMessage(response.message)
                                    }
                                }
                            }, Consumer {
                                it?.printStackTrace()
                                toastMessage(R.string.information_error_undefined)
                                hideRefreshLayout()
                            })
            )
        }
    }

    companion object {
        /**
         * Holds the class's simple name for use as a log tag.
         */
        val TAG = FatwaPresenter::class.java.simpleName
    }

}
