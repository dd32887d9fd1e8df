/*
 * Supplies a ViewPager with one page per News item, kept in an internal list that add appends to.
 * For each position, instantiateItem inflates a page, fills it, attaches it to the container and
 * returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it. A tap on a page reports the view, its item and its position to the
 * listener given through setListener.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.model.news.News
import com.squareup.picasso.Picasso

class EventPagerAdapter(
    private val context: Context

) : PagerAdapter() {

    private val news: MutableList<News>
    /**
     * These point at the views of the page built most recently. setupView fills whatever they
     * point to, so instantiateItem must assign them before calling setupView.
     */
    private lateinit var posterImageView: ImageView
    private lateinit var titleTextView: TextView

    private var listener: OnPageItemClickListener? = null

    init {
        news = mutableListOf()
    }


    fun add(news: List<News>) {
        this.news.addAll(news)
        notifyDataSetChanged()
    }

    interface OnPageItemClickListener {
        fun onPageItemClickListener(view: View, item: News, position: Int)
    }

    fun setListener(listener: OnPageItemClickListener) {
        this.listener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val itemView = container.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.item_pager_event, container, false)

        this.posterImageView = itemView.findViewById(R.id.image_item_event_pager_poster)
        this.titleTextView = itemView.findViewById(R.id.text_item_event_pager_title)

        // news[position] is read when the page is tapped, not when it is built. A listener must be
        // set through setListener before any page is tapped.
        itemView.setOnClickListener {
            this.listener!!.onPageItemClickListener(itemView, news[position], position)
        }
        setupView(news[position])
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount(): Int {
        return news.size
    }

    fun clear() {
        news.clear()
    }

    private fun setupView(item: News) {
        titleTextView.text = getNonNullValue(item.title)

        Picasso.get().load(item.image).apply {
            fit()
            centerCrop()
            placeholder(R.drawable.img_google_placeholder)
            error(R.drawable.img_google_placeholder)
        }.into(posterImageView)
    }

    /**
     * Returns the localized empty-value message for a null or empty value, so a page never shows a
     * blank title.
     */
    private fun getNonNullValue(value: String?): String {
        val errorMsg = context.resources.getString(R.string.information_error_value_empty)
        return when {
            value.isNullOrEmpty() -> errorMsg
            else -> value
        }
    }

}
