/*
 * View callbacks the presenter uses: deliver fetched articles, or close the host screen on
 * failure.
 */
package com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.content

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.article.Article

interface IArticleContentView : IBaseView {
    fun setupArticles(articles: List<Article>)

    fun closeActivity()
}
