/*
 * Shows a list of Interpretation items as rows that display only each item's title.
 * onBindViewHolder stores the item for a position in the holder's mItem and then calls onBind,
 * which takes the title from it.
 */
package com.zenranix.haloustadz.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.interpretation.Interpretation

class InterpretationAdapter(
) : BaseRecyclerAdapter<Interpretation, InterpretationAdapter.InterpretationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterpretationViewHolder =
        InterpretationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_interpretation, parent, false)
        )


    override fun onBindViewHolder(holder: InterpretationViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
    }

    class InterpretationViewHolder(itemView: View) : BaseViewHolder<Interpretation>(itemView) {

        /**
         * The view is looked up once, when the holder is created, and reused for every item the
         * holder is later bound to.
         */
        private val mTitleTextView: TextView =
            itemView.findViewById(R.id.text_item_interpretation_title) as TextView

        override fun onBind() {
            // Inside apply, title refers to the bound item's property; a null mItem leaves the row
            // unchanged.
            mItem?.apply {

                // A null or blank title shows empty, so a recycled row keeps no earlier title.
                mTitleTextView.text = if (!title.isNullOrBlank()) title else ""

            }
        }


    }
}
