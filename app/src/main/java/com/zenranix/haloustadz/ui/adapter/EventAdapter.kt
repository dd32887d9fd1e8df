/*
 * Shows a list of News items as rows, each with a title and a poster image loaded through Picasso.
 * The base adapter holds the items. onBindViewHolder puts the item for a position into the
 * holder's mItem and then calls onBind, which reads only mItem to fill the row's views.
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
import com.dravevex.boilerplate.model.news.News
import com.squareup.picasso.Picasso

class EventAdapter(
) : BaseRecyclerAdapter<News, EventAdapter.EventViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pager_event, parent, false)
        )
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // mItem has to be assigned before onBind runs, because onBind reads nothing else; if mItem
        // is null, onBind changes nothing.
        holder.mItem = getItem(position)
        holder.onBind()
    }

    class EventViewHolder(itemView: View) : BaseViewHolder<News>(itemView) {

        private val mContext: Context = itemView.context
        private val mPosterImageView: ImageView =
            itemView.findViewById(R.id.image_item_event_pager_poster) as ImageView
        private val mTitleTextView: TextView =
            itemView.findViewById(R.id.text_item_event_pager_title) as TextView

        override fun onBind() {

            // A null title is shown as empty text, so a recycled row keeps no earlier title. A
            // blank image string is passed to Picasso as null, the same as a missing image.
            mItem?.let { item ->
                mTitleTextView.text = item.title ?: ""

                // fit() sizes the image to the ImageView's measured bounds, and centerCrop() fills
                // them; the same placeholder is shown while loading, on failure and for a missing
                // image.
                Picasso.get().load(item.image?.ifBlank { null }).apply {
                    fit()
                    centerCrop()
                    placeholder(R.drawable.img_google_placeholder)
                    error(R.drawable.img_google_placeholder)
                }.into(mPosterImageView)
            }


        }
    }

}
