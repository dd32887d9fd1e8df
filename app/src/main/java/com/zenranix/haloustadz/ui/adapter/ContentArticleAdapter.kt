/*
 * Renders a list of articles as cards with title, author, creation date and poster, and forwards
 * taps to listeners that the host registers. Each bind stores the position's item in the holder
 * and lets onBind fill the views from it. It then sets fresh click handlers, which read the item
 * back from the holder when tapped and pass it on with the row view and position. Read taps come
 * from the whole row and share taps only from the share area. Each listener slot holds one
 * listener, so a later add call replaces the earlier one, and nothing fires while a slot is empty.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.extension.loadImage
import com.dravevex.boilerplate.model.article.ArticleV2

class ContentArticleAdapter : BaseRecyclerAdapter<ArticleV2, ContentArticleAdapter.ContentArticleViewHolder>() {

    /**
     * The row click handler reads this when the row is tapped, not when it is bound, so a listener
     * set after binding still receives taps.
     */
    private var mReadListener: OnReadItemClickListener? = null
    private var mShareListener: OnShareItemClickListener? = null

    /**
     * Replaces any read listener set before rather than adding a second one.
     */
    fun addReadItemListener(listener: OnReadItemClickListener) {
        mReadListener = listener
    }

    fun addShareItemListener(listener: OnShareItemClickListener) {
        mShareListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentArticleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_article, parent, false)
        return ContentArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentArticleViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
        // The position is captured at this bind, so a tap reports the index the row had when it
        // was last bound.
        holder.itemView.setOnClickListener { mReadListener?.onReadItemClickListener(holder.itemView, holder.mItem, position) }
        holder.mShareLayout.setOnClickListener { mShareListener?.onShareItemClickListener(holder.itemView, holder.mItem, position) }
    }

    class ContentArticleViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<ArticleV2>(itemView) {

        private val mAuthorTextView: TextView = itemView.findViewById(R.id.text_item_content_article_author)
        private val mContext: Context = itemView.context
        private val mCreatedAtTextView: TextView = itemView.findViewById(R.id.text_item_content_article_created_at)
        private val mPosterImageView: ImageView = itemView.findViewById(R.id.image_item_content_article_poster)
        /**
         * Internal so that the adapter can attach the share click handler to it.
         */
        internal val mShareLayout: LinearLayout = itemView.findViewById(R.id.layout_item_content_article_share)
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_content_article_title)
        private val mTotalViewsTextView: TextView = itemView.findViewById(R.id.text_item_content_article_views)

        override fun onBind() {
            // Fetched on every bind and shared by the author and title views for their null cases.
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.background_square_filled)

            val item = mItem
            if (item != null) {
                // A recycled holder is cleared first, so no field keeps the previous article's
                // text, placeholder, date or poster.
                listOf(mAuthorTextView, mCreatedAtTextView, mTitleTextView).forEach { it.text = ""; it.background = null }
                mPosterImageView.loadImage(null as String?)

                // A null name, or no author, shows the filled placeholder with no text. A blank
                // name such as "  " leaves the view empty with no placeholder. Any other name is
                // shown.
                val author = item.author?.name
                if (author != null) {
                    if (author.isNotBlank()) {
                        mAuthorTextView.text = author
                    }
                } else {
                    mAuthorTextView.background = drawable
                }

                // Unlike author and title, a null or blank date gets no placeholder and just stays
                // empty.
                val createdAt = item.createdAt
                if (createdAt != null) {
                    if (createdAt.isNotBlank()) {
                        mCreatedAtTextView.text = createdAt
                    }
                }

                // A null or blank poster skips loading, so the view stays as it was reset above.
                val poster = item.poster
                if (poster != null) {
                    if (poster.isNotBlank()) {
                        mPosterImageView.loadImage(poster)
                    }
                }

                val title = item.title
                if (title != null) {
                    if (title.isNotBlank()) {
                        mTitleTextView.text = title
                    }
                } else {
                    mTitleTextView.background = drawable
                }

            }
        }

    }

    /**
     * Receives the row view, the holder's item, which may be null, and the position captured at
     * bind time.
     */
    interface OnReadItemClickListener {
        fun onReadItemClickListener(view: View, item: ArticleV2?, position: Int)
    }

    interface OnShareItemClickListener {
        fun onShareItemClickListener(view: View, item: ArticleV2?, position: Int)
    }

}
