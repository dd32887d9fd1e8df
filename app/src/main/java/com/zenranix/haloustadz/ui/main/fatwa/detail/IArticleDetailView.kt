/*
 * Callbacks the article detail presenter drives: binding an article, setting up its audio and
 * closing the screen.
 */
package com.zenranix.haloustadz.ui.main.fatwa.detail

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.article.Article

interface IArticleDetailView: IBaseView {
    fun bindArticleToView(item: Article?)
    fun closeActivity()
    fun setupArticleAudio(item: Article?)
}
