package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.model.article.ArticleSelection
import com.squareup.picasso.Picasso

/**
 * ArticleSelectionPagerAdapter.kt
 * Menyediakan list adapter untuk menampilkan item gambar (seleksi artikel).
 */
class ArticleSelectionPagerAdapter(private val context: Context) : PagerAdapter() {

    // Deklarasi view gambar
    private lateinit var mArticleImageView: ImageView
    // List
    private val mArticleSelections = mutableListOf<ArticleSelection>()

    // Listener yang dipanggil saat item tertentu di klik
    private lateinit var mListener: OnPageItemClickListener
    interface OnPageItemClickListener {
        fun onPageItemClickListener(view: View, item: ArticleSelection, position: Int)
    }

    /**
     * Items are appended, not replaced; call clear() first to avoid duplicates.
     */
    fun add(articleSelections: List<ArticleSelection>) {
        mArticleSelections.addAll(articleSelections)
        notifyDataSetChanged()
    }

    // Method untuk memberikan listener pada activity
    fun setListener(listener: OnPageItemClickListener) {
        this.mListener = listener
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity comparison is enough
     * here.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflate view
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The page is inflated unattached and then added explicitly by addView below, which
        // instantiateItem is required to do.
        val view = inflater.inflate(R.layout.item_pager_article_selection, container, false)
        // Inflate imageview dari view
        mArticleImageView = view.findViewById(R.id.image_item_article_selection)

        // Click listener
        view.setOnClickListener {
            // Event list secara umum dikirim ke activity
            mListener.onPageItemClickListener(view, mArticleSelections[position], position)
        }

        // Set data ke view
        setupView(mArticleSelections[position])

        // setupView must run before this point because it loads into mArticleImageView, the field
        // just set for this page.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = mArticleSelections.size

    /**
     * Method untuk clear variable list
     */
    fun clear() {
        // There is no notifyDataSetChanged here, so getCount changes without the pager being told
        // until the next add.
        mArticleSelections.clear()
    }

    /**
     * Method untuk mengatur gambar menggunakan Picasso.
     */
    private fun setupView(item: ArticleSelection) {
        // Images that are null or empty are skipped, leaving the page's image view without a
        // picture.
        item.image?.also {
            if (it.isNotEmpty()) {
                Picasso.get()
                        .load(it)
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.img_google_placeholder)
                        .error(R.drawable.img_google_placeholder)
                        .into(mArticleImageView)
            }
        }
    }

}
