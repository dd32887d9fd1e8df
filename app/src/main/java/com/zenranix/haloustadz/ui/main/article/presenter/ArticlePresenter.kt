/*
 * Loads articles, orisons and hadiths from the server with a stored authorization value and hands
 * each list to the view. On attachment it fetches all three at once, binds whichever came back
 * with status 200, and then tells the view the content is ready. Three separate methods refetch
 * one kind each and also report an expired authorization. Every path hides the loading indicator
 * and shows an error toast on failure.
 */
package com.zenranix.haloustadz.ui.main.article.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.article.view.IArticleView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.model.ResultResponseV2
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.orison.Orison
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import javax.net.ssl.HttpsURLConnection

class ArticlePresenter<V : IArticleView> constructor(
    view: V, dataManager: DataManager, compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider), IArticlePresenter<V> {

    /**
     * Read once when the presenter is built and reused by every fetch below, so a later change to
     * the signed-in authorization is not seen by this instance.
     */
    private val mAuthorization: String = dataManager.getUserAuthorizationSignedIn()

    override fun onAttached() {
        // The combined load runs only while mIsAttached is false and a view is present. If mView
        // is null, nothing is fetched but super.onAttached() still runs. The check comes before
        // super.onAttached(), so it sees the flag as it stood on entry.
        if (!mIsAttached) mView?.let { view ->
            view.showLoading()

            // Load articles, orisons and hadiths together; each flag tells whether that part was bound
            compositeDisposable.add(
                Observable.zip(
                    dataManager.fetchArticleV2FromServer(mAuthorization),
                    dataManager.fetchOrisonFromServer(mAuthorization),
                    dataManager.fetchHadithFromServer(mAuthorization),
                    Function3 { articles: ResultResponseV2<ArticleV2>,
                                orisons: ResultResponseV2<Orison>,
                                hadiths: ResultResponseV2<Hadith> ->
                        booleanArrayOf(
                            when (articles.status) {
                                // A non-200 status only skips binding that part. For example,
                                // articles 200, orisons 500 and hadiths 200 yield [true, false,
                                // true]: articles and hadiths are bound, and the content fragment
                                // is still prepared. A 401 here gets no authorization toast,
                                // unlike the single fetches.
                                HttpsURLConnection.HTTP_OK -> {
                                    view.bindArticle(articles.result); true
                                }
                                else -> false
                            },
                            when (orisons.status) {
                                HttpsURLConnection.HTTP_OK -> {
                                    view.bindOrison(orisons.result); true
                                }
                                else -> false
                            },
                            when (hadiths.status) {
                                HttpsURLConnection.HTTP_OK -> {
                                    view.bindHadith(hadiths.result); true
                                }
                                else -> false
                            }
                        )
                    }
                )
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({
                        // zip emits once, only after all three requests have emitted. The flag
                        // array is ignored here, so the content fragment is prepared even when
                        // every part was skipped.
                        view.hideLoading()
                        view.preparedContentFragment()

                    }, { throwable ->
                        throwable?.printStackTrace()
                        // An error from any one request fails the whole zip, so no content
                        // fragment is prepared. This subscription is held in compositeDisposable
                        // along with the presenter's other work.
                        view.hideLoading()
                        view.toastMessage(R.string.error_retrieve_data)

                    }))
        }

        super.onAttached()
    }

    /**
     * Refetches articles alone. The returned Disposable is not added to compositeDisposable, so
     * the caller owns disposing it. A null result means no view was attached and nothing was
     * requested.
     */
    override fun onFetchArticleV2FromServer(): Disposable? {
        return mView?.let { v ->
            dataManager.fetchArticleV2FromServer(mAuthorization)
                .compose(schedulerProvider.ioToMainObservableScheduler())
                .subscribe(
                    {
                        v.hideLoading()
                        // Statuses other than 200 and 401 fall through silently: loading is
                        // hidden, but nothing is bound and no message is shown.
                        when (it.status) {
                            HttpsURLConnection.HTTP_OK -> {
                                v.bindArticle(it.result)
                            }
                            HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                                v.toastMessage(R.string.error_authorization_expired)
                            }
                        }
                    },
                    { throwable ->
                        throwable?.printStackTrace()
                        v.hideLoading()
                        v.toastMessage(R.string.error_retrieve_data)
                    }
                )
        }
    }

    /**
     * Same flow as the article refetch, for orisons: bind on 200, expiry toast on 401, error toast
     * on failure, with the Disposable left to the caller.
     */
    override fun onFetchOrisonFromServer(): Disposable? {
        return mView?.let { v ->
            dataManager.fetchOrisonFromServer(mAuthorization)
                .compose(schedulerProvider.ioToMainObservableScheduler())
                .subscribe(
                    {
                        v.hideLoading()
                        when (it.status) {
                            HttpsURLConnection.HTTP_OK -> {
                                v.bindOrison(it.result)
                            }
                            HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                                v.toastMessage(R.string.error_authorization_expired)
                            }
                        }
                    },
                    { throwable ->
                        throwable?.printStackTrace()
                        v.hideLoading()
                        v.toastMessage(R.string.error_retrieve_data)
                    }
                )
        }
    }

    /**
     * Same flow as the article refetch, for hadiths, including the silent fall-through for any
     * status besides 200 and 401.
     */
    override fun onFetchHadithFromServer(): Disposable? {
        return mView?.let { v ->
            dataManager.fetchHadithFromServer(mAuthorization)
                .compose(schedulerProvider.ioToMainObservableScheduler())
                .subscribe(
                    {
                        v.hideLoading()
                        when (it.status) {
                            HttpsURLConnection.HTTP_OK -> {
                                v.bindHadith(it.result)
                            }
                            HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                                v.toastMessage(R.string.error_authorization_expired)
                            }
                        }
                    },
                    { throwable ->
                        throwable?.printStackTrace()
                        v.hideLoading()
                        v.toastMessage(R.string.error_retrieve_data)
                    }
                )
        }
    }

}
