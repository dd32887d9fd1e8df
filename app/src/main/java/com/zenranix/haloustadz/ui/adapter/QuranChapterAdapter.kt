package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import java.util.Locale

/**
 * Adapter for the chapter list; each row shows its list number, simple name, translated name and
 * verse count.
 */
class QuranChapterAdapter :
    BaseRecyclerAdapter<ChapterResponse, QuranChapterAdapter.QuranChapterViewHolder>() {

    class QuranChapterViewHolder(itemView: View) :
        BaseViewHolder<ChapterResponse>(itemView) {

        private val context: Context = itemView.context
        private val orderTextView: TextView =
            itemView.findViewById(R.id.text_item_quran_chapter_order)
        private val titleTextView: TextView =
            itemView.findViewById(R.id.text_item_quran_chapter_title)
        private val translateTextView: TextView =
            itemView.findViewById(R.id.text_item_quran_chapter_translate)
        private val verseSizeTextView: TextView =
            itemView.findViewById(R.id.text_item_quran_verse_size)

        /**
         * Override [BaseViewHolder.onBind] for implement this function
         *
         * This function is used when binding each item (view holder) with the data
         */
        override fun onBind() {
            mItem?.apply {
                // The number shown is the row position plus one, not any field of the item, so the
                // first row reads "1"; reordering or filtering the list renumbers the rows.
                val order = adapterPosition.plus(1).toString()

                // With a versesCount of 7 this gives "7 Ayat"; the string is never empty, so the
                // fallback below never applies to it.
                val verseSize = String.format(Locale.getDefault(), "%d Ayat", versesCount)
                orderTextView.text = order
                titleTextView.text = getNonNullValue(nameSimple)
                translateTextView.text = getNonNullValue(translateName)
                verseSizeTextView.text = getNonNullValue(verseSize)
            }
        }

        /**
         * Returns the value, or the shared empty-value message when it is null or empty; a blank
         * string of spaces is kept as is.
         */
        private fun getNonNullValue(value: String?): String {
            val informationEmpty =
                context.resources.getString(R.string.information_error_value_empty)
            return if (value.isNullOrEmpty()) {
                informationEmpty
            } else {
                value
            }
        }
    }

    /**
     * Override [BaseRecyclerAdapter.onCreateViewHolder] for implement this function
     *
     * This function is used when create the view holder. The view holder must return the reference
     * to the view for bubble the value to [onBindViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuranChapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quran_chapter, parent, false)
        return QuranChapterViewHolder(view)
    }

    /**
     * Override [BaseRecyclerAdapter.onBindViewHolder] for special need operation
     *
     * If you want some operation on widget, or need to use listener, override this function
     */
    override fun onBindViewHolder(holder: QuranChapterViewHolder, position: Int) {
        // The base adapter's work runs first, then the item is set before onBind, which reads
        // mItem and returns without changes while it is null.
        super.onBindViewHolder(holder, position)

        holder.mItem = getItem(position)
        holder.onBind()
    }
}
