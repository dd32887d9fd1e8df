/*
 * Shows saved News items as rows with a Picasso-loaded image, a title and a creation date, and
 * sends taps on the read and share texts to listeners the host registers. onBindViewHolder sets
 * the holder's item, calls onBind, and then attaches both click handlers. Each handler passes the
 * row view, the item at the bound position and that position to its listener. Both listeners have
 * to be registered through addReadItemListener and addShareItemListener before a row is tapped,
 * because the handlers dereference them with !!.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.news.News
import com.squareup.picasso.Picasso

/**
 * ArticleCollectionAdapter.kt
 * Menyediakan list adapter untuk menampilkan daftar artikel yang sudah disimpan.
 */
class ArticleCollectionAdapter : BaseRecyclerAdapter<News, ArticleCollectionAdapter.ArticleCollectionViewHolder>() {

    /**
     * Deklarasi variable listener
     */
    private var mReadListener: OnReadItemClickListener? = null
    /**
     * Both listeners stay null until the host registers them. Each holds only the listener set
     * last, so registering again replaces the earlier one.
     */
    private var mShareListener: OnShareItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleCollectionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_article_collection, parent, false)
        return ArticleCollectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleCollectionViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.mItem = getItem(position)
        holder.onBind()

        // Click text artikel selengkapnya
        holder.mReadTextView.setOnClickListener {
            mReadListener!!.onReadItemClickListener(holder.itemView, getItem(position), position)
        }
        // Click text artikel bagikan
        holder.mShareTextView.setOnClickListener {
            mShareListener!!.onShareItemClickListener(holder.itemView, getItem(position), position)
        }
    }

    /**
     * Inisiasi listener
     */
    fun addReadItemListener(listener: OnReadItemClickListener) {
        this.mReadListener = listener
    }
    fun addShareItemListener(listener: OnShareItemClickListener) {
        this.mShareListener = listener
    }

    /**
     * Interface listener artikel selengkapnya
     */
    interface OnReadItemClickListener {
        /**
         * The view argument is the whole row (holder.itemView), not the text that was tapped.
         */
        fun onReadItemClickListener(view: View, item: News, position: Int)
    }
    /**
     * Interface listener artikel bagikan
     */
    interface OnShareItemClickListener {
        fun onShareItemClickListener(view: View, item: News, position: Int)
    }

    /**
     * Holder untuk menampilkan artikel yang sudah disimpan
     */
    class ArticleCollectionViewHolder(itemView: View) : BaseViewHolder<News>(itemView) {

        private val mContext: Context = itemView.context // context

        private val mPhotoImageView: ImageView = itemView.findViewById(R.id.image_item_article_collection_photo)
        private val mCreatedAtTextView: TextView = itemView.findViewById(R.id.text_item_article_collection_date)
        /**
         * A null or "" title or date is shown as the prompt_value_empty text, while any other
         * value, even whitespace, is shown as it is.
         */
        private val mTitleTextView: TextView = itemView.findViewById(R.id.text_item_article_collection_title)
        // Teks yang akan dijadikan sebagai listener
        internal val mReadTextView: TextView = itemView.findViewById(R.id.text_item_article_collection_read)
        internal val mShareTextView: TextView = itemView.findViewById(R.id.text_item_article_collection_share)

        override fun onBind() {
            // ifBlank maps an empty or whitespace-only image URL such as "  " to null, so Picasso
            // gets a null path and shows the placeholder. fit() sizes the image to the measured
            // ImageView, and centerCrop fills it.
            mItem?.also {
                // Set value
                // Gambar
                Picasso.get()
                        .load(it.image?.ifBlank { null })
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.img_google_placeholder)
                        .error(R.drawable.img_google_placeholder)
                        .into(mPhotoImageView)
                // Title
                mTitleTextView.text = it.title.getNonNullValue()
                // Tanggal dibuat
                mCreatedAtTextView.text = it.createdAt.getNonNullValue()
            }
        }

        /**
         * Method untuk mengambil nilai (non null) yang akan ditampilkan pada UI. Apabila nilai tidak
         * ada, maka akan menampilkan prompt informasi.
         */
        private fun String?.getNonNullValue() =
                if (!this.isNullOrEmpty()) this
                else mContext.resources.getString(R.string.prompt_value_empty)

    }

}
