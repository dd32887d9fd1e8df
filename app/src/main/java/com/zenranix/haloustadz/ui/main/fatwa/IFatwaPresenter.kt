/*
 * Presenter contract for the fatwa screen, adding separate article and chaplain refreshes.
 */
package com.zenranix.haloustadz.ui.main.fatwa

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IFatwaPresenter<V : IFatwaView> : IBasePresenter<V> {

    fun mergeArticlesFromServerToView()

    fun mergeChaplainsFromServerToView()
}
