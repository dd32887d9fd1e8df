/*
 * Supplies the article screen's presenter to Dagger, exposing the injected
 * ArticlePresenter<IArticleView> under its IArticlePresenter<IArticleView> interface so the
 * fragment depends only on that contract.
 */
package com.zenranix.haloustadz.ui.main.article

import com.zenranix.haloustadz.ui.main.article.presenter.ArticlePresenter
import com.zenranix.haloustadz.ui.main.article.presenter.IArticlePresenter
import com.zenranix.haloustadz.ui.main.article.view.IArticleView
import dagger.Module
import dagger.Provides

@Module
class ArticleFragmentModule {

    @Provides
    internal fun provideArticlePresenter(presenter: ArticlePresenter<IArticleView>)
            : IArticlePresenter<IArticleView> = presenter

}
