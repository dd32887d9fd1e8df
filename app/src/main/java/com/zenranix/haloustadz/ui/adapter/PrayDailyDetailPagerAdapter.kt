/*
 * Feeds a ViewPager one page per PrayCollection, each showing a title, a subtitle and
 * HTML-formatted content. Items build up in a list through add and are emptied by clear; both
 * notify the pager. instantiateItem inflates a page and points the shared view fields at its text
 * views. It then fills them through setupView and returns the page view as its own key, which
 * isViewFromObject checks by identity.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.os.Build
import android.support.v4.view.PagerAdapter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.model.worship.PrayCollection

class PrayDailyDetailPagerAdapter : PagerAdapter() {

    /**
     * These are overwritten on every instantiateItem call, so they only refer to the page built
     * last. setupView must run right after they are assigned.
     */
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var contentTextView: TextView


    private val prayCollections: MutableList<PrayCollection>

    init {
        prayCollections = mutableListOf()
    }

    fun add(collectionContents: List<PrayCollection>) {
        prayCollections.addAll(collectionContents)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = container.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.item_pager_pray_daily_detail, container, false)

        titleTextView = itemView.findViewById(R.id.text_item_prayer_daily_detail_title)
        subtitleTextView = itemView.findViewById(R.id.text_item_prayer_daily_detail_subtitle)
        contentTextView = itemView.findViewById(R.id.text_item_prayer_daily_detail_content)


        setupView(prayCollections[position])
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
        return prayCollections.size
    }

    /**
     * Notifies the pager, as add does, so it never sees the count change unannounced.
     */
    fun clear() {
        prayCollections.clear()
        notifyDataSetChanged()
    }

    private fun setupView(prayDaily: PrayCollection) {
        titleTextView.text = prayDaily.title ?: ""
        subtitleTextView.text = prayDaily.subtitle ?: ""

        // From API 24 (N), the fromHtml overload that takes a mode is used with the legacy mode;
        // older versions have only the one-argument form. Null content is rendered as empty text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentTextView.text =
                    Html.fromHtml(prayDaily.content ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            contentTextView.text = Html.fromHtml(prayDaily.content ?: "")
        }
    }

}
