/*
 * Lists chaplains with name, domicile and photo, and lets them be filtered by name. Two lists are
 * kept: mItems, set through setItems, holds every chaplain, while mChaplains holds what is
 * currently shown and backs getItem and getItemCount. ChaplainFilter reads mItems on the worker
 * thread, and publishResults swaps its result into mChaplains. A later setItems call shows the
 * full list again until the next filter run.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.extension.loadImage
import com.dravevex.boilerplate.model.chaplain.Chaplain
import de.hdodenhof.circleimageview.CircleImageView

class ChaplainListAdapter : BaseRecyclerAdapter<Chaplain, ChaplainListAdapter.ScheduleViewHolder>(), Filterable {

    private val mFilter: ChaplainFilter = ChaplainFilter()

    /**
     * Starts empty so that getItemCount is 0 before any setItems call.
     */
    private var mChaplains: List<Chaplain>

    init {
        mChaplains = mutableListOf()
    }

    /**
     * Both lists get the same items, which drops any filter that was in effect.
     */
    override fun setItems(items: List<Chaplain>) {
        super.setItems(items)
        mChaplains = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chaplain, parent, false)
        return ScheduleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
    }

    /**
     * Indexes the shown list directly, so position must be below its size or List.get throws.
     */
    override fun getItem(position: Int): Chaplain? = mChaplains[position]

    override fun getItemCount(): Int = mChaplains.size

    override fun getFilter(): Filter = mFilter

    class ScheduleViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<Chaplain>(itemView) {

        private val mContext: Context = itemView.context

        private val mNameTextView: TextView =
                itemView.findViewById(R.id.text_item_chaplain_name)

        private val mOriginTextView: TextView =
                itemView.findViewById(R.id.text_item_chaplain_origin)

        private val mPhotoImageView: CircleImageView =
                itemView.findViewById(R.id.image_item_chaplain_photo)


        /**
         * A blank name or domicile gets the placeholder background instead of text, and a blank
         * photo the placeholder image; a recycled row is cleared first, so nothing of the
         * chaplain it showed before stays.
         */
        override fun onBind() {
            // Resolved once per bind; when both name and domicile are blank, the two views share
            // this one Drawable.
            val defaultDrawable = ContextCompat.getDrawable(mContext, R.drawable.background_square_filled)

            mItem?.let { data ->
                listOf(mOriginTextView, mNameTextView).forEach { it.text = ""; it.background = null }
                if (data.domicile.isNullOrBlank())
                    mOriginTextView.background = defaultDrawable
                else
                    mOriginTextView.text = data.domicile

                if (data.name.isNullOrBlank())
                    mNameTextView.background = defaultDrawable
                else
                    mNameTextView.text = data.name

                // isNullOrBlank makes a photo value of only whitespace count as missing, so it
                // never reaches the loader as a URL.
                if (!data.photo.isNullOrBlank())
                    mPhotoImageView.loadImage(data.photo)
                else
                    mPhotoImageView.loadImage(null as String?)
            }
        }

    }

    inner class ChaplainFilter : Filter() {

        /**
         * Runs on the Filter's worker thread. It does a case-insensitive substring match on name,
         * so "ah" keeps both "Ahmad" and "Farah"; a chaplain without a name matches no query. An
         * empty query returns all of mItems.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            // Both the query and each name are lowercased with the default locale before contains
            // is checked.
            val text: String = charSequence.toString().toLowerCase()
            // Filtering always starts from mItems, never from the shown list, so narrowing a query
            // and then widening it brings back chaplains that were hidden.
            val items = mItems
            val results = FilterResults()
            val filteredItems = mutableListOf<Chaplain>()

            if (text.isNotEmpty()) {
                for (item in items) {
                    if (item.name.orEmpty().toLowerCase().contains(text)) {
                        filteredItems.add(item)
                    }
                }
            }

            results.values = if (text.isEmpty()) items else filteredItems
            results.count = filteredItems.size
            return results
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Filter calls this on the main thread. The whole shown list is replaced, so every row
            // is rebound through notifyDataSetChanged.
            mChaplains = filterResults.values as MutableList<Chaplain>
            notifyDataSetChanged()
        }

    }

}
