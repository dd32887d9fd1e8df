/*
 * Lists AladhanPrayerTime entries as rows of a prayer name and its time, and highlights the entry
 * flagged active. onBindViewHolder gives the holder's mItem the item for a position and calls
 * onBind. onBind writes the name and time, using a fallback message for missing values, and then
 * restyles the row from isActive.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.aladhan.AladhanPrayerTime

class PrayTimeScheduleAdapter(
) : BaseRecyclerAdapter<AladhanPrayerTime, PrayTimeScheduleAdapter.PrayTimeScheduleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrayTimeScheduleViewHolder {
        return PrayTimeScheduleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pray_time_schedule, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PrayTimeScheduleViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
    }

    class PrayTimeScheduleViewHolder(itemView: View) : BaseViewHolder<AladhanPrayerTime>(itemView) {

        private val context: Context = itemView.context
        private val prayTimeScheduleLayout: LinearLayout =
            itemView.findViewById<LinearLayout>(R.id.container_item_pray_time_schedule)
        private val namePrayTimeScheduleTextView: TextView =
            itemView.findViewById<TextView>(R.id.text_item_pray_time_schedule_name)
        private val timePrayTimeScheduleTextView: TextView =
            itemView.findViewById(R.id.text_item_pray_time_schedule_time)

        override fun onBind() {
            mItem?.apply {
                // The fallback is the information_error_value format with " data" filled in. Name
                // and time are checked separately, so a row can show a real time next to the
                // fallback name.
                var nameString: String =
                    String.format(context.getString(R.string.information_error_value), " data")
                nameString = if (!name.isNullOrEmpty()) name else nameString

                var timeString: String =
                    String.format(context.getString(R.string.information_error_value), " data")
                timeString = if (!time.isNullOrEmpty()) time else timeString

                namePrayTimeScheduleTextView.text = nameString
                timePrayTimeScheduleTextView.text = timeString

                // This runs after the texts are set because, for an active item, it replaces the
                // plain name with the marked one.
                setupIsActivePrayerTimeSchedule(isActive)
            }
        }

        private fun setupIsActivePrayerTimeSchedule(isActive: Boolean) {
            val nameString: String =
                String.format(context.getString(R.string.information_error_value), " data")
            // This is built from mItem's name; for example, a name of "Ashar" gives "Ashar
            // (Selanjutnya)". It is used only when that name is non-empty; otherwise the active
            // row shows the fallback.
            val nameStatusActiveString = String.format("%s (Selanjutnya)", mItem?.name)

            // Active rows get the green background and bold text; the others are set back to
            // plain, as a recycled holder may have shown the active prayer.
            if (isActive) {
                namePrayTimeScheduleTextView.text =
                        if (!mItem?.name.isNullOrEmpty()) nameStatusActiveString else nameString
                prayTimeScheduleLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorLightGreen100
                    )
                )
                // setTypeface with a style keeps the current font family and applies bold to it.
                namePrayTimeScheduleTextView.setTypeface(
                    namePrayTimeScheduleTextView.typeface,
                    Typeface.BOLD
                )
                timePrayTimeScheduleTextView.setTypeface(
                    timePrayTimeScheduleTextView.typeface,
                    Typeface.BOLD
                )
            } else {
                prayTimeScheduleLayout.background = null
                // Typeface.create with NORMAL returns the same family without bold, undoing the
                // active styling on a recycled row.
                namePrayTimeScheduleTextView.typeface = Typeface.create(namePrayTimeScheduleTextView.typeface, Typeface.NORMAL)
                timePrayTimeScheduleTextView.typeface = Typeface.create(timePrayTimeScheduleTextView.typeface, Typeface.NORMAL)
            }
        }
    }
}
