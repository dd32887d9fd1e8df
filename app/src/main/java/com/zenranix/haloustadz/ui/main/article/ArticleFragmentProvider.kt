/*
 * Makes Dagger generate an injector for ArticleFragment whose subcomponent includes
 * ArticleFragmentModule, so the fragment can be given its presenter.
 */
package com.zenranix.haloustadz.ui.main.article

import com.zenranix.haloustadz.ui.main.article.view.ArticleFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ArticleFragmentProvider {

    @ContributesAndroidInjector(modules = [ArticleFragmentModule::class])
    internal abstract fun provideArticleFragmentFactory(): ArticleFragment

}
