/*
 * Renders hadith entries as cards with title, creation date, source, number and poster, and passes
 * row and share taps to listeners set by the host. On bind the adapter copies the position's item
 * into the holder and lets onBind fill the views. It then attaches click handlers that read the
 * item from the holder when tapped. Each listener slot holds one listener and is replaced by each
 * add call, and taps are ignored while a slot is empty. One placeholder background is reused for
 * fields that are null.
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
import com.dravevex.boilerplate.model.hadith.Hadith

class ContentHadithAdapter : BaseRecyclerAdapter<Hadith, ContentHadithAdapter.ContentHadithViewHolder>() {

    /**
     * Checked when the row is tapped rather than when it is bound, so setting it later still takes
     * effect.
     */
    private var mReadListener: OnReadItemClickListener? = null
    private var mShareListener: OnShareItemClickListener? = null

    fun addReadItemListener(listener: OnReadItemClickListener) {
        mReadListener = listener
    }

    /**
     * Replaces any share listener set before.
     */
    fun addShareItemListener(listener: OnShareItemClickListener) {
        mShareListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentHadithViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_hadith, parent, false)
        return ContentHadithViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentHadithViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
        // The whole row reports a read tap, with the position captured at this bind.
        holder.itemView.setOnClickListener { mReadListener?.onReadItemClickListener(holder.itemView, holder.mItem, position) }
        // Only the share area reports share taps. The item is read from the holder at tap time.
        holder.mShareLayout.setOnClickListener { mShareListener?.onShareItemClickListener(holder.itemView, holder.mItem, position) }
    }

    class ContentHadithViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<Hadith>(itemView) {

        private val mAuthorTextView: TextView = itemView.findViewById(R.id.text_item_content_hadith_author)
        private val mContext: Context = itemView.context
        private val mCreatedAtTextView: TextView = itemView.findViewById(R.id.text_item_content_hadith_created_at)
        private val mHistoricalFromTextView: TextView = itemView.findViewById(R.id.text_item_content_hadith_historical_from)
        private val mHistoricalNumberTextView: TextView = itemView.findViewById(R.id.text_item_content_hadith_historical_number)
        private val mPosterImageView: ImageView = itemView.findViewById(R.id.image_item_content_hadith_poster)
        /**
         * Internal so that onBindViewHolder can attach the share handler.
         */
        internal val mShareLayout: LinearLayout = itemView.findViewById(R.id.layout_item_content_hadith_share)
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_content_hadith_title)
        private val mTotalViewsTextView: TextView = itemView.findViewById(R.id.text_item_content_hadith_views)

        override fun onBind() {
            // Fetched on every bind and shared by the title, source and number views for their
            // null cases.
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.background_square_filled)

            val item = mItem
            if (item != null) {
                // A recycled holder is cleared first, so no field keeps the previous item's text,
                // placeholder or poster.
                listOf(mTitleTextView, mCreatedAtTextView, mHistoricalFromTextView, mHistoricalNumberTextView)
                    .forEach { it.text = ""; it.background = null }
                mPosterImageView.loadImage(null as String?)

                // Title, source and number follow one rule. A null value shows the placeholder
                // with no text, a blank value such as "" leaves the view empty with no
                // placeholder, and any other value is shown as text.
                val title = item.title
                if (title != null) {
                    if (title.isNotBlank()) {
                        mTitleTextView.text = title
                    }
                } else {
                    mTitleTextView.background = drawable
                }

                // Unlike the fields around it, a null date gets no placeholder and simply stays
                // empty.
                val createdAt = item.createdAt
                if (createdAt != null) {
                    if (createdAt.isNotBlank()) {
                        mCreatedAtTextView.text = createdAt
                    }
                }

                val historicalFrom = item.historicalFrom
                if (historicalFrom != null) {
                    if (historicalFrom.isNotBlank()) {
                        mHistoricalFromTextView.text = historicalFrom
                    }
                } else {
                    mHistoricalFromTextView.background = drawable
                }

                // The number is checked with isNotBlank, so it is held as text, and a value such
                // as "12" is shown as is.
                val historicalNumber = item.historicalNumber
                if (historicalNumber != null) {
                    if (historicalNumber.isNotBlank()) {
                        mHistoricalNumberTextView.text = historicalNumber
                    }
                } else {
                    mHistoricalNumberTextView.background = drawable
                }

                // The poster is loaded only when non-blank. Otherwise it stays as reset at the
                // start of the bind.
                val poster = item.poster
                if (poster != null) {
                    if (poster.isNotBlank()) {
                        mPosterImageView.loadImage(poster)
                    }
                }
            }
        }

    }

    /**
     * The item is nullable because it is read from the holder's mItem when the row is tapped.
     */
    interface OnReadItemClickListener {
        fun onReadItemClickListener(view: View, item: Hadith?, position: Int)
    }

    interface OnShareItemClickListener {
        fun onShareItemClickListener(view: View, item: Hadith?, position: Int)
    }

}
