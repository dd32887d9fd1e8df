/*
 * Shows YouTube video items as rows of item_content_video and passes two kinds of taps back to the
 * screen. The screen registers a read listener and a share listener. On each bind the adapter sets
 * the holder's item, fills in the title, creation time and thumbnail, then puts click handlers on
 * the whole row and on the share area. Each handler passes the row view, the holder's current item
 * and the bound position to the listener of its kind, and does nothing if that listener is not
 * set.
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
import com.zenranix.haloustadz.utils.YoutubeUtils
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.youtube.Youtube
import com.dravevex.boilerplate.extension.loadImage

class ContentVideoAdapter : BaseRecyclerAdapter<Youtube, ContentVideoAdapter.ContentVideoViewHolder>() {

    /**
     * Only one listener of each kind is kept, so calling the add method again replaces the earlier
     * one. While the field is null, taps of that kind do nothing.
     */
    private var mReadListener: OnReadItemClickListener? = null
    private var mShareListener: OnShareItemClickListener? = null

    fun addReadItemListener(listener: OnReadItemClickListener) {
        mReadListener = listener
    }

    fun addShareItemListener(listener: OnShareItemClickListener) {
        mShareListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVideoViewHolder {
        return ContentVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_content_video, parent, false))
    }

    override fun onBindViewHolder(holder: ContentVideoViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.mItem = getItem(position)
        holder.onBind()

        // Handlers are set again on every bind, so a recycled holder reports its new item and
        // position, not the old row's.
        holder.itemView.setOnClickListener {
            mReadListener?.onReadItemClickListener(holder.itemView, holder.mItem, position)
        }

        holder.mShareLayout.setOnClickListener {
            mShareListener?.onShareItemClickListener(holder.itemView, holder.mItem, position)
        }
    }

    class ContentVideoViewHolder(view: View) : BaseViewHolder<Youtube>(view) {

        private val mContext: Context = itemView.context
        private val mCreatedAtTextView: TextView = itemView.findViewById(R.id.text_item_content_video_created_at)
        private val mPosterImageView: ImageView = itemView.findViewById(R.id.image_item_content_video_poster)
        /**
         * Internal rather than private so the adapter can attach the share click handler to it.
         */
        internal val mShareLayout: LinearLayout = itemView.findViewById(R.id.layout_item_content_video_share)
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_content_video_title)

        override fun onBind() {
            ContextCompat.getDrawable(mContext, R.drawable.background_square_filled)

            mItem?.run {
                // Null or blank fields show empty, so a recycled holder keeps nothing of before.
                mCreatedAtTextView.text = if (!createdAt.isNullOrBlank()) createdAt else ""
                mTitleTextView.text = if (!title.isNullOrBlank()) title else ""
                // The poster comes from the video URL's maxres thumbnail; with no URL it is the
                // placeholder.
                youtubeUrl?.let { mPosterImageView.loadImage(YoutubeUtils.maxresThumbnail(it)) } ?: mPosterImageView.loadImage(null as String?)
            }
        }
    }

    interface OnReadItemClickListener {
        /**
         * item is nullable because it comes from the holder's mItem, which may be null.
         */
        fun onReadItemClickListener(view: View, item: Youtube?, position: Int)
    }

    interface OnShareItemClickListener {
        fun onShareItemClickListener(view: View, item: Youtube?, position: Int)
    }

}
