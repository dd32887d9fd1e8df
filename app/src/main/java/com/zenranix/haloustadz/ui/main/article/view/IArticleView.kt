/*
 * Lists the calls a presenter makes on the article screen: replacing the three content lists,
 * building the tab pages from them, and toggling the loading state.
 */
package com.zenranix.haloustadz.ui.main.article.view

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.orison.Orison

interface IArticleView : IBaseView {

    fun bindOrison(data: List<Orison>)
    fun bindHadith(data: List<Hadith>)
    fun bindArticle(data: List<ArticleV2>)

    fun preparedContentFragment()

    fun showLoading()
    fun hideLoading()

}
