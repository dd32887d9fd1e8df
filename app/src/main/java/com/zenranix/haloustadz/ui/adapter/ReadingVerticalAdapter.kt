package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.extension.loadImage

/**
 * Adapter for the vertical reading list, with optional callbacks for tapping a row and tapping its
 * share area.
 */
class ReadingVerticalAdapter :
    BaseRecyclerAdapter<Reading, ReadingVerticalAdapter.ReadingVerticalViewHolder>() {

    private var mReadListener: OnReadItemClickListener? = null
    private var mShareListener: OnShareItemClickListener? = null

    /**
     * Each call replaces the previous listener; only one read listener is kept at a time.
     */
    fun addReadItemListener(listener: OnReadItemClickListener) {
        mReadListener = listener
    }
    /**
     * Each call replaces the previous listener; only one share listener is kept at a time.
     */
    fun addShareItemListener(listener: OnShareItemClickListener) {
        mShareListener = listener
    }

    class ReadingVerticalViewHolder(itemView: View) :
        BaseViewHolder<Reading>(itemView) {

        private val mContext: Context = itemView.context
        private val mCreatedAtTextView: TextView =
            itemView.findViewById(R.id.text_item_reading_vertical_created_at)
        private val mPosterImageView: ImageView =
            itemView.findViewById(R.id.image_item_reading_vertical_poster)
        private val mTitleTextView: TextView =
            itemView.findViewById(R.id.text_item_reading_vertical_title)
        /**
         * Internal rather than private so the adapter can attach the share click listener to it.
         */
        internal val mShareLayout: LinearLayout =
            itemView.findViewById(R.id.layout_item_reading_vertical_share)

        /**
         * Override [BaseViewHolder.onBind] for implement this function
         *
         * This function is used when binding each item (view holder) with the data
         */
        override fun onBind() {
            // binding each view component
            mItem?.apply {
                // Each field is written only when non-null and not blank, after the recycled
                // holder is cleared, so a missing value shows empty or the placeholder poster.
                mCreatedAtTextView.text = ""
                mTitleTextView.text = ""
                mPosterImageView.loadImage(null as String?)
                createdAt?.apply {
                    if (isNotBlank()) {
                        mCreatedAtTextView.text = this
                    }
                }
                poster?.apply {
                    if (isNotBlank()) {
                        mPosterImageView.loadImage(this)
                    }
                }
                title?.apply {
                    if (isNotBlank()) {
                        mTitleTextView.text = this
                    }
                }
            }
        }
    }

    interface OnReadItemClickListener {
        fun onReadItemClickListener(view: View, item: Reading?, position: Int)
    }

    interface OnShareItemClickListener {
        fun onShareItemClickListener(view: View, item: Reading?, position: Int)
    }

    /**
     * Override [BaseRecyclerAdapter.onCreateViewHolder] for implement this function
     *
     * This function is used when create the view holder. The view holder must return the reference
     * to the view for bubble the value to [onBindViewHolder]
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReadingVerticalViewHolder {
        return ReadingVerticalViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_reading_vertical,
                parent,
                false
            )
        )
    }

    /**
     * Override [BaseRecyclerAdapter.onBindViewHolder] for special need operation
     *
     * If you want some operation on widget, or need to use listener, override this function
     */
    override fun onBindViewHolder(holder: ReadingVerticalViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.mItem = getItem(position)
        holder.onBind()

        // Listeners are looked up when the click happens, so one added after binding still
        // receives it; while none is set the click is ignored.
        holder.itemView.setOnClickListener {
            // The position captured at bind time is used, so after items move without a rebind the
            // callback can get the wrong item or position.
            mReadListener?.onReadItemClickListener(holder.itemView, getItem(position), position)
        }
        holder.mShareLayout.setOnClickListener {
            mShareListener?.onShareItemClickListener(holder.itemView, getItem(position), position)
        }
    }
}
