/*
 * Shows Dhikr entries in a ViewPager, one detail page each with Arabic text, body, hadith,
 * subtitle, title and translation. instantiateItem inflates a fresh page, points the adapter's
 * view fields at that page's views, and fills them through setupView, so setupView must run only
 * after those lookups. The page view itself serves as the key object. That is why isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.data.dhikr.Dhikr

class DhikrDetailPagerAdapter : PagerAdapter() {

    private val mDhikrs = ArrayList<Dhikr>()
    /**
     * These fields refer only to the page created most recently, since each instantiateItem call
     * reassigns them.
     */
    private lateinit var mArabTextView: TextView
    private lateinit var mContainerHadithLayout: LinearLayout
    private lateinit var mHadithTextView: TextView
    private lateinit var mLatinTextView: TextView
    private lateinit var mSubtitleTextView: TextView
    private lateinit var mTitleTextView: TextView
    private lateinit var mTranslateTextView: TextView

    override fun getCount(): Int {
        return mDhikrs.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.item_pager_dhikr_detail, container, false)

        mArabTextView = layout.findViewById(R.id.text_item_dhikr_detail_arab)
        mContainerHadithLayout = layout.findViewById(R.id.layout_item_dhikr_detail_hadith)
        mHadithTextView = layout.findViewById(R.id.text_item_dhikr_detail_hadith)
        mLatinTextView = layout.findViewById(R.id.text_item_dhikr_detail_latin)
        mSubtitleTextView = layout.findViewById(R.id.text_item_dhikr_detail_subtitle)
        mTitleTextView = layout.findViewById(R.id.text_item_dhikr_detail_title)
        mTranslateTextView = layout.findViewById(R.id.text_item_dhikr_detail_translate)

        // Runs after all lookups, because calling it earlier would read a lateinit field that is
        // not yet set.
        setupView(mDhikrs[position])

        // The page is added to the container here and also returned as its key.
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Appends to the current entries rather than replacing them. notifyDataSetChanged makes the
     * pager count and draw its pages again.
     */
    fun add(collectionContents: List<Dhikr>) {
        mDhikrs.addAll(collectionContents)
        notifyDataSetChanged()
    }

    fun clear() {
        mDhikrs.clear()
    }

    private fun setupView(dhikr: Dhikr) {
        dhikr.run {
            // Only null hides a view, so an empty string still shows an empty view. Every page is
            // freshly inflated, so a view hidden on one page stays visible on the others.
            if (arabic != null) mArabTextView.text = arabic else mArabTextView.visibility = View.GONE
            if (body != null) mLatinTextView.text = body else mLatinTextView.visibility = View.GONE
            // A null hadith hides its whole container, not just the hadith text view.
            if (hadith != null) mHadithTextView.text = hadith else mContainerHadithLayout.visibility = View.GONE
            if (subtitle != null) mSubtitleTextView.text = subtitle else mSubtitleTextView.visibility = View.GONE
            if (title != null) mTitleTextView.text = title else mTitleTextView.visibility = View.GONE
            if (translate != null) mTranslateTextView.text = translate else mTranslateTextView.visibility = View.GONE
        }
    }
}
