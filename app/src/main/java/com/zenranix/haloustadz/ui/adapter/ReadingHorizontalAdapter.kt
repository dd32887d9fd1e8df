package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.extension.loadImage

/**
 * Adapter for the horizontal reading list, which shows only each item's poster image.
 */
class ReadingHorizontalAdapter :
    BaseRecyclerAdapter<Reading, ReadingHorizontalAdapter.ReadingHorizontalViewHolder>() {

    class ReadingHorizontalViewHolder(itemView: View) :
        BaseViewHolder<Reading>(itemView) {

        private val mContext: Context = itemView.context
        private val mPosterImageView: ImageView =
            itemView.findViewById(R.id.image_item_reading_horizontal_poster)

        /**
         * Override [BaseViewHolder.onBind] for implement this function
         *
         * This function is used when binding each item (view holder) with the data
         */
        override fun onBind() {
            // binding each view component
            mItem?.apply {
                // A null or blank poster shows the placeholder, so a recycled holder keeps no
                // image of the item it showed before.
                if (poster.isNullOrBlank()) mPosterImageView.loadImage(null as String?)
                poster?.apply {
                    if (isNotBlank()) {
                        mPosterImageView.loadImage(this)
                    }
                }
            }
        }
    }

    /**
     * Override [BaseRecyclerAdapter.onCreateViewHolder] for implement this function
     *
     * This function is used when create the view holder. The view holder must return the reference
     * to the view for bubble the value to [onBindViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadingHorizontalViewHolder {
        return ReadingHorizontalViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_reading_horizontal,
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
    override fun onBindViewHolder(holder: ReadingHorizontalViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The item is assigned before onBind because onBind reads mItem and does nothing when it
        // is null.
        holder.mItem = getItem(position)
        holder.onBind()
    }
}
