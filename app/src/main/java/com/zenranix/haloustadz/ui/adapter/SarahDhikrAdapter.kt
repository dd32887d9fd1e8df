/*
 * Lists Sarah items as rows that show only their title. onCreateViewHolder inflates
 * item_sarah_dhikr and finds the title view once. onBindViewHolder stores the item for a position
 * in the holder and has it fill that view.
 */
package com.zenranix.haloustadz.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.sarah.Sarah

class SarahDhikrAdapter : BaseRecyclerAdapter<Sarah, SarahDhikrAdapter.SarahViewHolder>() {

    class SarahViewHolder(itemView: View) : BaseViewHolder<Sarah>(itemView) {

        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_sarah_dhikr_title)

        override fun onBind() {
            mItem?.apply {
                // A null or blank title shows empty, so a recycled row keeps no earlier title.
                mTitleTextView.text = ""
                title?.let {
                    if (it.isNotBlank()) {
                        mTitleTextView.text = it
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SarahViewHolder {
        return SarahViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sarah_dhikr,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SarahViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // mItem must be set before onBind, which reads it; a null item leaves the row unchanged,
        // because the clearing step runs only inside mItem?.apply.
        holder.mItem = getItem(position)
        holder.onBind()
    }
}
