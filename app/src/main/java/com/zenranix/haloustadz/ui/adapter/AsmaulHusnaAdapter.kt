/*
 * Shows a list of AsmaulHusna entries as RecyclerView rows. onCreateViewHolder inflates
 * item_asmaul_husna, onBindViewHolder hands the item at a position to the holder, and the holder
 * fills four text views from it. Any null or empty field is replaced with a placeholder string.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.worship.AsmaulHusna
import java.util.Locale

class AsmaulHusnaAdapter : BaseRecyclerAdapter<AsmaulHusna, AsmaulHusnaAdapter.AsmaulHusnaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AsmaulHusnaViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_asmaul_husna, parent, false)
        return AsmaulHusnaViewHolder(view)
    }

    override fun onBindViewHolder(holder: AsmaulHusnaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // mItem has to be set before onBind, because onBind reads only mItem; a null item leaves
        // the row's views as they were.
        holder.mItem = getItem(position)
        holder.onBind()
    }

    class AsmaulHusnaViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<AsmaulHusna>(itemView) {

        private val mContext: Context = itemView.context

        private val mNumberTextView: TextView =
                itemView.findViewById(R.id.text_item_asmaul_husna_number)

        private val mNameTextView: TextView =
                itemView.findViewById(R.id.text_item_asmaul_husna_name)

        private val mMeaningTextView: TextView =
                itemView.findViewById(R.id.text_item_asmaul_husna_meaning)

        private val mArabicTextView: TextView =
                itemView.findViewById(R.id.text_item_asmaul_husna_arabic)

        override fun onBind() {
            // The number is the id followed by a parenthesis, so id 7 shows "7)". %d needs an
            // integral id, or String.format throws.
            mItem?.let { data ->
                mNumberTextView.text = String.format(Locale.getDefault(), "%d)", data.id)
                mNameTextView.text = data.name.getNonNullValue()
                mMeaningTextView.text = data.meaning.getNonNullValue()
                mArabicTextView.text = data.arabic.getNonNullValue()
            }
        }

        /**
         * Looks up the placeholder from resources on each call. Only null and "" get it, so a
         * string of spaces is shown as it is.
         */
        private fun String?.getNonNullValue(): String {
            val defaultValueEmpty = mContext.resources.getString(R.string.prompt_value_empty)
            return if (this.isNullOrEmpty()) defaultValueEmpty else this
        }

    }

}
