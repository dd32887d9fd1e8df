/*
 * ContentFragment for the "article" key whose items open from the adapter's read listener instead
 * of a row tap, because the override replaces the base click listener; open ignores a null item.
 */
package com.zenranix.haloustadz.ui.main.article.content

import android.os.Bundle
import android.view.View
import com.dravevex.boilerplate.model.article.ArticleV2
import com.zenranix.haloustadz.ui.adapter.ContentArticleAdapter
import com.zenranix.haloustadz.ui.main.ContentFragment

class ContentArticleFragment : ContentFragment<ArticleV2>("article") {
    companion object {
        /**
         * The Bundle becomes the arguments as is; ContentFragment reads the list from it under
         * "article".
         */
        fun newInstance(args: Bundle) = ContentArticleFragment().apply { arguments = args }
    }

    override val adapter = ContentArticleAdapter()

    override fun setupListener() = adapter.addReadItemListener(object : ContentArticleAdapter.OnReadItemClickListener {
        override fun onReadItemClickListener(view: View, item: ArticleV2?, position: Int) = open(item)
    })
}
