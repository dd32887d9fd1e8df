/*
 * Extends the base presenter contract with three calls that each refetch one content kind and
 * return the subscription, or null, for the caller to manage.
 */
package com.zenranix.haloustadz.ui.main.article.presenter

import com.zenranix.haloustadz.ui.main.article.view.IArticleView
import com.dravevex.boilerplate.base.presenter.IBasePresenter
import io.reactivex.disposables.Disposable

interface IArticlePresenter<V : IArticleView> : IBasePresenter<V> {
    fun onFetchArticleV2FromServer(): Disposable?
    fun onFetchOrisonFromServer(): Disposable?
    fun onFetchHadithFromServer(): Disposable?
}
