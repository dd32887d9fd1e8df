/*
 * Binds Chaplain entries to home-screen rows, each with a photo, a name, a category badge and a
 * status badge. The holder loads the photo and fills name and category, with a placeholder for
 * empty values. It maps the status string to a label and a tint, which it applies to both the
 * status badge and the layout around the photo. getIndexItemById lets a caller find the row of a
 * chaplain from its id.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.extension.loadImage
import com.dravevex.boilerplate.model.chaplain.Chaplain
import de.hdodenhof.circleimageview.CircleImageView

class ChaplainAdapter : BaseRecyclerAdapter<Chaplain, ChaplainAdapter.HomeChaplainViewHolder>() {

    /**
     * Scans mItems front to back and returns the first position whose id, turned into a string,
     * equals chaplainId ignoring case; id 12 matches "12". Null items are skipped. When nothing
     * matches it returns Int.MAX_VALUE rather than -1, so callers have to test for that before
     * using the result as an adapter position.
     */
    fun getIndexItemById(chaplainId: String): Int {
        val itemCount = mItems.size
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item != null && item.id.toString().equals(chaplainId, true)) {
                return i
            }
        }
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeChaplainViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_chaplain, parent, false)
        return HomeChaplainViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeChaplainViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // mItem is assigned before onBind because the holder binds only from mItem.
        holder.mItem = getItem(position)
        holder.onBind()
    }

    class HomeChaplainViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<Chaplain>(itemView) {

        private val context: Context = itemView.context

        private val photoLayout: RelativeLayout = itemView
                .findViewById(R.id.layout_home_chaplain_photo)

        private val photoImageView: CircleImageView = itemView
                .findViewById(R.id.image_item_home_chaplain_photo)

        private val statusTextView: TextView = itemView
                .findViewById(R.id.text_item_home_chaplain_status)

        private val nameTextView: TextView = itemView
                .findViewById(R.id.text_item_home_chaplain_name)

        private val categoryTextView: TextView = itemView
                .findViewById(R.id.text_item_home_chaplain_category)

        override fun onBind() {
            context.resources
            // Colors are resolved on every bind, before the null check: one per status, plus the
            // category badge color.
            val colorOffline = ContextCompat.getColor(context, R.color.colorGray400)
            val colorOnline = ContextCompat.getColor(context, R.color.colorGreen500)
            val colorOnCall = ContextCompat.getColor(context, R.color.colorAmber700)
            val colorSecondary = ContextCompat.getColor(context, R.color.colorSecondary)

            mItem?.let { data ->
                val bgCategory = categoryTextView.background
                photoImageView.loadImage(data.photo)
                nameTextView.text = data.name.getNonNullValue()
                categoryTextView.text = data.category.getNonNullValue()
                CommonUtils.setupTintDrawable(bgCategory, colorSecondary)


                // status is compared as a string: "0" is offline, "1" online and "2" on call. Null
                // or any other value falls to the else branch and looks exactly like offline. Each
                // branch sets the label and tints both the badge and the photo layout, so a
                // recycled row never keeps the previous chaplain's color.
                when (data.status) {
                    "0" -> {
                        statusTextView.text = "offline".toUpperCase()
                        CommonUtils.setupTintDrawable(statusTextView.background, colorOffline)
                        CommonUtils.setupTintDrawable(photoLayout.background, colorOffline)
                    }
                    "1" -> {
                        statusTextView.text = "online".toUpperCase()
                        CommonUtils.setupTintDrawable(statusTextView.background, colorOnline)
                        CommonUtils.setupTintDrawable(photoLayout.background, colorOnline)
                    }
                    "2" -> {
                        statusTextView.text = "on call".toUpperCase()
                        CommonUtils.setupTintDrawable(statusTextView.background, colorOnCall)
                        CommonUtils.setupTintDrawable(photoLayout.background, colorOnCall)
                    }
                    else -> {
                        statusTextView.text = "offline".toUpperCase()
                        CommonUtils.setupTintDrawable(statusTextView.background, colorOffline)
                        CommonUtils.setupTintDrawable(photoLayout.background, colorOffline)
                    }
                }
            }
        }

        /**
         * Null or empty fields show the information_error_value_empty string; text made only of
         * spaces passes through unchanged.
         */
        private fun String?.getNonNullValue(): String {
            val defaultEmptyValue = context.resources
                    .getString(R.string.information_error_value_empty)
            return if (this.isNullOrEmpty()) defaultEmptyValue else this
        }

    }
}
