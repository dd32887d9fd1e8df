/*
 * View contract the fatwa presenter drives: toggling the refresh indicator and receiving chaplain
 * and article lists to display.
 */
package com.zenranix.haloustadz.ui.main.fatwa

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.chaplain.Chaplain

interface IFatwaView : IBaseView {
    fun showRefreshLayout()

    fun hideRefreshLayout()

    fun bindChaplains(chaplains: List<Chaplain>)

    fun setupArticles(articles: List<Article>)
}
