/*
 * Binds Article items into rows inflated from item_article. onCreateViewHolder builds an
 * ArticleViewHolder that looks up its four text views once, and onBindViewHolder gives the holder
 * the item at the position before calling onBind. onBind tints the category label green and then
 * fills the chaplain name, title, creation date and category name. Any of these fields that is
 * null or empty is shown as the information_error_value_empty string instead.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.article.Article

/**
 * ArticleAdapter.kt
 * Menyediakan list adapter untuk menampilkan daftar artikel.
 */
class ArticleAdapter : BaseRecyclerAdapter<Article, ArticleAdapter.ArticleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_article, parent, false)
        return ArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // mItem has to be assigned before onBind, because onBind reads it; with a null item onBind
        // only applies the tint and writes no text.
        holder.mItem = getItem(position)
        holder.onBind()
    }

    /**
     * Holder untuk view artikel
     */
    class ArticleViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {

        /**
         * The holder keeps the row's context to resolve the tint color and the empty-value string
         * on each bind.
         */
        private val mContext: Context = itemView.context

        private val mChaplainTextView: TextView = itemView.findViewById(R.id.text_item_article_chaplain)
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_article_title)
        private val mCreatedAtTextView: TextView = itemView.findViewById(R.id.text_item_article_created_at)
        private val mCategoryTextView: TextView = itemView.findViewById(R.id.text_item_article_category)

        override fun onBind() {
            // ContextCompat.getColor turns the color resource into a color int, which is then
            // passed with the category background to CommonUtils.setupTintDrawable. The tint runs
            // before the item check, so it is applied even when mItem is null.
            val colorRes = ContextCompat.getColor(mContext, R.color.colorGreen500)
            CommonUtils.setupTintDrawable(mCategoryTextView.background, colorRes)

            mItem?.also {
                // Set value
                mChaplainTextView.text = it.name.getNonNullValue()
                // Only null or "" fall back to the empty-value string: a title of "" shows that
                // string, while a title of "  " is shown as it is.
                mTitleTextView.text = it.title.getNonNullValue()
                mCreatedAtTextView.text = it.createdAt.getNonNullValue()
                mCategoryTextView.text = it.nameCategory.getNonNullValue()
            }
        }

        /**
         * Method untuk mengambil nilai (non null) yang akan ditampilkan pada UI. Apabila nilai tidak
         * ada, maka akan menampilkan prompt informasi.
         */
        private fun String?.getNonNullValue() =
                if (!this.isNullOrEmpty()) this
                else mContext.resources.getString(R.string.information_error_value_empty)

    }

}
