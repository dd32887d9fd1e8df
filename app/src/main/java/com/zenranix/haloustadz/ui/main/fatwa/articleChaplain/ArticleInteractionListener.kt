package com.zenranix.haloustadz.ui.main.fatwa.articleChaplain

import com.dravevex.boilerplate.model.article.Article

/**
 * What an ArticleContentFragment asks of the activity that hosts it.
 */
interface ArticleInteractionListener {
    /**
     * type may be null; it is the fragment's article_chaplain argument, passed on unchanged.
     */
    fun openArticleDetailActivity(type: String?, article: Article)
    fun closeActivity()
}
