/*
 * Shows orison entries as rows with a title, creation date and poster, and passes row taps to a
 * read listener. On bind the adapter stores the position's item in the holder and calls onBind to
 * fill the views. It then attaches a row click handler that reads the item from the holder when
 * tapped. Each listener slot holds one listener, and every add call replaces the one before.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.extension.loadImage
import com.dravevex.boilerplate.model.orison.Orison

class ContentOrisonAdapter : BaseRecyclerAdapter<Orison, ContentOrisonAdapter.ContentOrisonViewHolder>() {

    /**
     * Read by the row click handler at tap time. While it is null, taps do nothing.
     */
    private var mReadListener: OnReadItemClickListener? = null
    private var mShareListener: OnShareItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentOrisonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_orison, parent, false)
        return ContentOrisonViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentOrisonViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
        // The position passed on is the one captured at this bind, while the item is read from the
        // holder when tapped.
        holder.itemView.setOnClickListener { mReadListener?.onReadItemClickListener(holder.itemView, holder.mItem, position) }
    }

    /**
     * Replaces any read listener set before.
     */
    fun addReadItemListener(listener: OnReadItemClickListener) {
        mReadListener = listener
    }

    /**
     * Replaces any share listener set before.
     */
    fun addShareItemListener(listener: OnShareItemClickListener) {
        mShareListener = listener
    }

    class ContentOrisonViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<Orison>(itemView) {

        private val mContext: Context = itemView.context
        private val mCreatedAtTextView: TextView = itemView.findViewById(R.id.text_item_content_orison_created_at)
        private val mPosterImageView: ImageView = itemView.findViewById(R.id.image_item_content_orison_poster)
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_content_orison_title)

        /**
         * No placeholder background is used here, so a null field shows empty, as a recycled
         * holder is cleared first.
         */
        override fun onBind() {
            val item = mItem
            if (item != null) {
                mCreatedAtTextView.text = ""
                mTitleTextView.text = ""
                // loadImage is called with null before the checks below, so a row whose poster is
                // null or blank does not keep an earlier item's poster.
                mPosterImageView.loadImage(null as String?)

                // A null or blank date leaves the view empty, and so does a null or blank title
                // below.
                val createdAt = item.createdAt
                if (createdAt != null) {
                    if (createdAt.isNotBlank()) {
                        mCreatedAtTextView.text = createdAt
                    }
                }

                // Only a non-blank poster is loaded, so "" or "  " is skipped.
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
                }

            }
        }

    }

    /**
     * The item may be null since it comes from the holder's mItem at tap time.
     */
    interface OnReadItemClickListener {
        fun onReadItemClickListener(view: View, item: Orison?, position: Int)
    }

    interface OnShareItemClickListener {
        fun onShareItemClickListener(view: View, item: Orison?, position: Int)
    }

}
