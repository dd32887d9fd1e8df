/*
 * Shows a chaplain's online schedule as list rows, each with a day label and a time range. The
 * adapter inflates one row layout per holder. On each bind it stores the position's item in the
 * holder's mItem and then calls onBind, which reads that field. The item must be stored first, or
 * the row would draw the previously stored item.
 */
package com.zenranix.haloustadz.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.chaplain.ChaplainScheduleOnline

class ChaplainProfileScheduleOnlineAdapter : BaseRecyclerAdapter<ChaplainScheduleOnline, ChaplainProfileScheduleOnlineAdapter.ChaplainProfileScheduleOnlineViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChaplainProfileScheduleOnlineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chaplain_profile_schedule_online, parent, false)
        return ChaplainProfileScheduleOnlineViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChaplainProfileScheduleOnlineViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
    }

    class ChaplainProfileScheduleOnlineViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<ChaplainScheduleOnline>(itemView) {
        private val dayTextView = itemView.findViewById<TextView>(R.id.text_item_schedule_detail_day)
        private val timeTextView = itemView.findViewById<TextView>(R.id.text_item_schedule_detail_time)

        override fun onBind() {
            val item = mItem
            if(item != null) {
                dayTextView.text = item.day
                // The range is start, a spaced dash, then end, so "08:00" and "10:00" show as
                // "08:00 - 10:00". The %s format writes a null time as the text null.
                timeTextView.text = String.format("%s - %s", item.startTime, item.endTime)
            }
        }

    }

}
