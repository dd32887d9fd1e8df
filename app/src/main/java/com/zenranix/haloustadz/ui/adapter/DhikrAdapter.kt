/*
 * Lists Dhikr entries as rows of item_dhikr, each showing the entry's title and subtitle. Binding
 * takes the holder's item from the adapter's mItems at the given position, then fills the two text
 * views from it.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.dhikr.Dhikr

class DhikrAdapter : BaseRecyclerAdapter<Dhikr, DhikrAdapter.DhikrViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DhikrViewHolder {
        return DhikrViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dhikr, parent, false))
    }

    override fun onBindViewHolder(holder: DhikrViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Indexes mItems directly, so position must be within its bounds.
        holder.mItem = mItems[position]

        holder.onBind()
    }

    class DhikrViewHolder(view: View) : BaseViewHolder<Dhikr>(view) {

        private val mContext: Context = itemView.context
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_dhikr_title)
        private val mSubtitleTextView: TextView = itemView.findViewById(R.id.text_item_dhikr_subtitle)

        override fun onBind() {
            mItem?.run {
                // Title and subtitle are assigned as they are, with no blank check like the other
                // adapters use.
                mTitleTextView.text = title
                mSubtitleTextView.text = subtitle
            }
        }
    }

}
