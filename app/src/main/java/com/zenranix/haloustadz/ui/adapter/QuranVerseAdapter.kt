/*
 * Shows a list of Quran verses, one row per VerseResponse, with the verse's 1-based number, its
 * Arabic text and its translation. onCreateViewHolder inflates the row and looks up its three text
 * views once. onBindViewHolder then gives the holder its list item and has it fill those views.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.database.model.verses.VerseResponse

class QuranVerseAdapter : BaseRecyclerAdapter<VerseResponse, QuranVerseAdapter.QuranVerseViewHolder>() {

    class QuranVerseViewHolder(itemView: View) : BaseViewHolder<VerseResponse>(itemView) {

        private val context: Context = itemView.context
        private val orderTextView: TextView = itemView.findViewById(R.id.text_item_quran_verse_order)
        private val arabicTextView: TextView = itemView.findViewById(R.id.text_item_quran_verse_arabic)
        private val translateTextView: TextView =
            itemView.findViewById(R.id.text_item_quran_verse_translate)

        override fun onBind() {
            mItem?.apply {
                // The number comes from the row's adapter position, not the verse data, so
                // position 0 shows "1" and position 11 shows "12".
                val order = adapterPosition.plus(1).toString()
                orderTextView.text = order
                translateTextView.text = getNonNullValue(translationsText)
                arabicTextView.text = getNonNullValue(textIndopak)
            }
        }

        /**
         * Swaps a null or empty string for the prompt_value_empty text; a blank string such as " "
         * is not empty and is shown as is.
         */
        private fun getNonNullValue(value: String?): String {
            val informationEmpty = context.resources.getString(R.string.prompt_value_empty)
            return if (value.isNullOrEmpty()) {
                informationEmpty
            } else {
                value
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuranVerseViewHolder {
        return QuranVerseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_quran_verse,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QuranVerseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // mItem is set before onBind because onBind reads it; a null item leaves the row as it
        // was.
        holder.mItem = getItem(position)
        holder.onBind()
    }
}
