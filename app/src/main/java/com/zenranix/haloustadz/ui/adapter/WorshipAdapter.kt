/*
 * Shows Worship items as rows with a name and an icon on a tinted background. The holder finds
 * both views once. onBindViewHolder stores the item for a position and calls onBind to fill them.
 */
package com.zenranix.haloustadz.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.worship.Worship

class WorshipAdapter : BaseRecyclerAdapter<Worship, WorshipAdapter.WorshipViewHolder>() {

    class WorshipViewHolder(itemView: View) : BaseViewHolder<Worship>(itemView) {

        private val logoImageView: ImageView =
            itemView.findViewById(R.id.image_item_home_worship_logo)
        private val titleTextView: TextView =
            itemView.findViewById(R.id.text_item_home_worship_title)

        override fun onBind() {
            mItem?.apply {
                titleTextView.text = name
                // icon is passed to setImageResource as a drawable resource id.
                logoImageView.setImageResource(icon)

                // tint the logo background with the item's colour
                with(logoImageView.background) {
                    // iconBackground must be a colour string that Color.parseColor accepts, such
                    // as "#RRGGBB" or "#AARRGGBB"; any other text makes parseColor throw
                    // IllegalArgumentException during binding.
                    CommonUtils.setupTintDrawable(this, Color.parseColor(iconBackground))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorshipViewHolder {
        return WorshipViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_worship,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WorshipViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The item is assigned before onBind, since onBind reads mItem.
        holder.mItem = getItem(position)
        holder.onBind()
    }
}
