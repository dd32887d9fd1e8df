/*
 * Presenter contract for the article detail screen, bound to an IArticleDetailView.
 */
package com.zenranix.haloustadz.ui.main.fatwa.detail

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IArticleDetailPresenter<V : IArticleDetailView> : IBasePresenter<V>
