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
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

/**
 * ArticleChaplainAdapter.kt
 * Menyediakan list adapter untuk menampilkan da'i yang memberikan artikel.
 */
class ArticleChaplainAdapter : BaseRecyclerAdapter<Chaplain, ArticleChaplainAdapter.ArticleChaplainViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleChaplainViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_article_chaplain_list, parent, false)
        return ArticleChaplainViewHolder(view)
    }

    /**
     * super.onBindViewHolder runs first, then the item is set before onBind reads it.
     */
    override fun onBindViewHolder(holder: ArticleChaplainViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()
    }

    /**
     * Holder untuk daftar da'i pemberi artikel
     */
    class ArticleChaplainViewHolder(itemView: View) : BaseViewHolder<Chaplain>(itemView) {

        /**
         * Context comes from the row view, so string and color lookups follow that view's theme
         * and configuration.
         */
        private val mContext: Context = itemView.context // context

        private val mPhotoLayout: RelativeLayout = itemView.findViewById(R.id.layout_article_chaplain_photo)
        private val mPhotoImageView: CircleImageView = itemView.findViewById(R.id.image_item_article_chaplain_photo)
        private val mNameTextView: TextView = itemView.findViewById(R.id.text_item_article_chaplain_name)

        override fun onBind() {
            // Colors are resolved on each bind; status "2" uses colorAmber700 even though the
            // variable is named colorRed.
            val colorDefault = ContextCompat.getColor(mContext, R.color.colorGray500)
            val colorGreen = ContextCompat.getColor(mContext, R.color.colorGreen500)
            val colorRed = ContextCompat.getColor(mContext, R.color.colorAmber700)

            // Picasso with fit() measures the target view before resizing, and the same
            // placeholder covers both loading and a failed, missing or empty photo.
            mItem?.also {
                // Set value
                // Gambar
                Picasso.get()
                        .load(it.photo?.ifBlank { null })
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.img_google_placeholder)
                        .error(R.drawable.img_google_placeholder)
                        .into(mPhotoImageView)
                // Nama
                mNameTextView.text = it.name.getNonNullValue()

                // Lingkaran photo, warna sesuai status
                when (it.status) {
                    "0" -> CommonUtils.setupTintDrawable(mPhotoLayout.background, colorDefault)
                    "1" -> CommonUtils.setupTintDrawable(mPhotoLayout.background, colorGreen)
                    "2" -> CommonUtils.setupTintDrawable(mPhotoLayout.background, colorRed)
                    // default
                    else -> CommonUtils.setupTintDrawable(mPhotoLayout.background, colorDefault)
                }
            }
        }

        /**
         * Method untuk mengambil nilai (non null) yang akan ditampilkan pada UI. Apabila nilai tidak
         * ada, maka akan menampilkan prompt informasi.
         */
        private fun String?.getNonNullValue() =
                if (!this.isNullOrEmpty()) this
                else mContext.resources.getString(R.string.information_error_value_empty)

    }

}
