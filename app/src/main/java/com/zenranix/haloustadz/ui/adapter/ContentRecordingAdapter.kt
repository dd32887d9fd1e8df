/*
 * Binds a list of Recording items into rows of item_content_recording for a RecyclerView. The
 * adapter inflates each row, gives the holder the item at its position, then asks the holder to
 * fill its views. The holder copies the category name, creation time, title and poster image from
 * that item.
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
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.extension.loadImage

class ContentRecordingAdapter : BaseRecyclerAdapter<Recording, ContentRecordingAdapter.ContentRecordingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentRecordingViewHolder {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself, while
        // passing parent still lets the layout's params apply.
        return ContentRecordingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_content_recording, parent, false))
    }

    override fun onBindViewHolder(holder: ContentRecordingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The item must be set before onBind, which reads mItem. If mItem is null, onBind leaves
        // the views as they were.
        holder.mItem = getItem(position)
        holder.onBind()
    }

    class ContentRecordingViewHolder(view: View) : BaseViewHolder<Recording>(view) {

        /**
         * Views are looked up once per holder and reused each time the holder is rebound to
         * another row.
         */
        private val mCategoryNameTextView: TextView = itemView.findViewById(R.id.text_item_content_recording_category_name)
        private val mContext: Context = itemView.context
        private val mCreatedAtTextView: TextView = itemView.findViewById(R.id.text_item_content_recording_created_at)
        private val mPosterImageView: ImageView = itemView.findViewById(R.id.image_item_content_recording_poster)
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_content_recording_title)

        override fun onBind() {
            mItem?.run {

                // A null or blank field shows empty, or the placeholder poster, so a recycled
                // holder keeps nothing of the previous row.
                mCategoryNameTextView.text = if (!categoryName.isNullOrBlank()) categoryName else ""
                mCreatedAtTextView.text = if (!createdAt.isNullOrBlank()) createdAt else ""
                mTitleTextView.text = if (!title.isNullOrBlank()) title else ""
                // The blank check makes the non-null assertion hold here.
                if (!poster.isNullOrBlank()) mPosterImageView.loadImage(poster!!) else mPosterImageView.loadImage(null as String?)
            }
        }
    }

}
