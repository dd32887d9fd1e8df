/*
 * Binds ArticleSelection items into image-only rows inflated from item_pager_article_selection.
 * onBindViewHolder sets each holder's item and calls onBind, which loads the image through the
 * loadImage extension.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.extension.loadImage
import com.dravevex.boilerplate.model.article.ArticleSelection

/**
 * ArticleSelectionAdapter.kt
 * Menyediakan list adapter untuk menampilkan item gambar (seleksi artikel).
 */
class ArticleSelectionAdapter : BaseRecyclerAdapter<ArticleSelection, ArticleSelectionAdapter.ArticleSelectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pager_article_selection, parent, false)
        return ArticleSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleSelectionViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // mItem must be assigned first, as onBind does nothing when mItem is null.
        holder.mItem = getItem(position)
        holder.onBind()
    }

    /**
     * Holder untuk pager (gambar) artikel yang dipilih.
     */
    class ArticleSelectionViewHolder(itemView: View) : BaseViewHolder<ArticleSelection>(itemView) {

        private val mContext: Context = itemView.context // context

        private val mArticleImageView: ImageView = itemView.findViewById(R.id.image_item_article_selection)

        /**
         * A null or empty image shows the placeholder, so a recycled row drops the previous
         * picture.
         */
        override fun onBind() {
            mItem?.also {
                // The String? cast fixes the argument type for the null passed to loadImage. Each
                // case runs one load: for null or "" only this call runs, because the safe call
                // below skips null and the isNotEmpty check skips "". For a non-empty image only
                // the block below runs.
                if (it.image.isNullOrEmpty()) mArticleImageView.loadImage(null as String?)
                it.image?.also { image ->
                    if (image.isNotEmpty()) {
                        mArticleImageView.loadImage(image)
                    }
                }
            }
        }
    }

}
