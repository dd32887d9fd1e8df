/*
 * Shows a chaplain's scientific categories as tinted text chips, one row per string. When the list
 * is empty the adapter still reports one row. The holder's branch for a null mItem tints that row
 * amber instead of the primary color and leaves its text unset.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter

class ChaplainProfileCategoryScientificAdapter
    : BaseRecyclerAdapter<String, ChaplainProfileCategoryScientificAdapter.ChaplainProfileCategoryScientificViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChaplainProfileCategoryScientificViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chaplain_profile_category_scientific, parent, false)
        return ChaplainProfileCategoryScientificViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChaplainProfileCategoryScientificViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // mItem must be set before onBind, which picks its branch from whether mItem is null.
        holder.mItem = getItem(position)
        holder.onBind()
    }

    override fun getItemCount(): Int {
        // With no items the count is 1 rather than 0, so one row is still bound; otherwise the
        // base count is used.
        return if (mItems.isEmpty()) 1 else super.getItemCount()
    }

    class ChaplainProfileCategoryScientificViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<String>(itemView) {

        private val context: Context = itemView.context

        private val categoryScientificTextView: TextView =
                itemView.findViewById(R.id.container_item_category_scientific)

        override fun onBind() {
            // Tints through the chip's existing background drawable; the primary color marks a
            // real category.
            if (mItem != null) {
                val bgColor = ContextCompat.getColor(context, R.color.colorPrimary)
                CommonUtils.setupTintDrawable(categoryScientificTextView.background, bgColor)
                categoryScientificTextView.text = mItem
            } else {
                val bgColor = ContextCompat.getColor(context, R.color.colorAmber700)
                CommonUtils.setupTintDrawable(categoryScientificTextView.background, bgColor)
            }
        }

    }

}
