/*
 * Presenter contract for the article list, adding nothing to IBasePresenter.
 */
package com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.content

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IArticleContentPresenter<V : IArticleContentView> : IBasePresenter<V>
