/*
 * Shows a swipeable set of orison entries, one page each, with Arabic text, Latin text, title,
 * translation and a share button. The entries and the start position arrive as intent extras,
 * which initValueFromIntent reads. setupView then copies the entries into the inner
 * ViewPagerAdapter, attaches it to the pager and the underline indicator, and jumps to the start
 * position. The toolbar title follows the selected page: setupView sets it for the first page, and
 * the page listener updates it on later swipes.
 */
package com.zenranix.haloustadz.ui.orison.detail

import android.content.Context
import android.content.Intent
import android.support.design.widget.FloatingActionButton
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.ShareUtils
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.orison.OrisonDetail
import com.viewpagerindicator.UnderlinePageIndicator

class OrisonDetailActivity : BaseActivity() {
    private lateinit var mViewPagerAdapter: OrisonDetailActivity.ViewPagerAdapter
    private lateinit var mIndicatorViewPager: UnderlinePageIndicator
    private lateinit var mToolbar: Toolbar
    private lateinit var mViewPager: ViewPager
    /**
     * Start page index; it is null only until initValueFromIntent runs, because getIntExtra falls
     * back to 0.
     */
    private var mOrisonPositionIntent: Int? = null
    /**
     * Entries behind the pages; if this stays null, setupView adds nothing and the pager has no
     * pages.
     */
    private var mOrisonDetailIntent: ArrayList<OrisonDetail>? = null

    override fun initDependency() {
        mViewPagerAdapter = ViewPagerAdapter()
    }

    override fun initComponentView() {
        mIndicatorViewPager = findViewById(R.id.indicator_orison_detail_viewpager)
        mToolbar = findViewById(R.id.toolbar)
        mViewPager = findViewById(R.id.viewpager_orison_detail)
    }

    override fun initValueFromIntent() {
        intent.apply {
            mOrisonPositionIntent = getIntExtra(I_ORISON_POSITION, 0)

            try {
                // The cast checks only that the extra is an ArrayList, because the element type is
                // not verified at runtime; any other type lands in the catch and leaves the list
                // null.
                mOrisonDetailIntent = getSerializableExtra(I_ORISON_DETAIL) as ArrayList<OrisonDetail>
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        mOrisonDetailIntent?.let {
            // The adapter is filled before it is attached below, so the pager reads the full count
            // when it is attached, without a data-change notification.
            mViewPagerAdapter.add(it)
        }

        mViewPager.apply {
            adapter = mViewPagerAdapter
        }

        mIndicatorViewPager.apply {
            setViewPager(mViewPager)
        }

        // The position must be set after the adapter is attached, because setCurrentItem has no
        // pages to select before then. The page listener is added later, so the first page's
        // title is set here.
        mOrisonPositionIntent?.let {
            mViewPager.setCurrentItem(it, true)
            mOrisonDetailIntent?.getOrNull(it)?.title?.let { title -> if (title.isNotBlank()) supportActionBar?.title = title }
        }
    }

    override fun setupListener() {
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {

                supportActionBar?.apply {
                    // The page shown first gets its title in setupView.
                    mOrisonDetailIntent?.get(position)?.title?.let {
                        if (it.isNotBlank()) {
                            title = it
                        }
                    }
                }

            }

        })
    }

    override fun initContentView(): Int {
        return R.layout.activity_orison_detail
    }

    inner class ViewPagerAdapter: PagerAdapter() {

        private val mData = ArrayList<OrisonDetail>()
        /**
         * These fields hold only the views of the most recently inflated page. instantiateItem
         * reassigns them, and setupListener and setupView read them right away, so those calls
         * must follow the lookups.
         */
        private lateinit var mArabicTextView: TextView
        private lateinit var mLatinTextView: TextView
        private lateinit var mShareButton: FloatingActionButton
        private lateinit var mTitleTextView: TextView
        private lateinit var mTranslateTextView: TextView

        /**
         * Removes the view that instantiateItem returned as this page's key.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.item_pager_orison_detail, container, false)

            view.apply {
                mArabicTextView = findViewById(R.id.text_item_orison_detail_arabic)
                mLatinTextView = findViewById(R.id.text_item_orison_detail_latin)
                mShareButton = findViewById(R.id.button_item_orison_detail_share)
                mTitleTextView = findViewById(R.id.text_item_orison_detail_title)
                mTranslateTextView = findViewById(R.id.text_item_orison_detail_translate)
            }

            // The click listener captures this position's entry, so each page shares its own entry
            // even after the fields move on to another page.
            setupListener(mData[position])
            setupView(mData[position])

            container.addView(view)

            return view
        }

        override fun getCount(): Int = mData.count()

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so a page matches only its
            // own view.
            return view == `object`
        }

        fun add(data: ArrayList<OrisonDetail>) {
            // Earlier entries are dropped, so after two calls only the second list remains.
            if (mData.isNotEmpty()) {
                mData.clear()
            }
            mData.addAll(data)
        }
        
        private fun setupListener(item: OrisonDetail) {
            mShareButton.setOnClickListener {
                // Produces the quoted title, then the Arabic, Latin and translation texts
                // separated by blank lines, and ends with a signature line; a null field becomes
                // empty, but its blank-line separators remain.
                val message = "\"${item.title ?: ""}\"\n\n${item.contentArabic ?: ""}\n\n${item.contentLatin ?: ""}\n\n${item.translate ?: ""} \n\n - Halo Ustadz"
                ShareUtils.shareTextViaApplication(this@OrisonDetailActivity, content = message)
            }
        }

        private fun setupView(item: OrisonDetail) {

            item.apply {
                // A null or blank field is skipped, so that view keeps the text it had from the
                // layout.
                contentArabic?.let {
                    if (it.isNotBlank()) {
                        mArabicTextView.text = it
                    }
                }

                contentLatin?.let {
                    if(it.isNotBlank()) {
                        mLatinTextView.text = it
                    }
                }

                title?.let {
                    if (it.isNotBlank()) {
                        mTitleTextView.text = it
                    }
                }

                translate?.let {
                    if (it.isNotBlank()) {
                        mTranslateTextView.text = it
                    }
                }
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
                
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves the same as the back key.
            super.onBackPressed()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        // A zero inset removes the gap the toolbar adds between the navigation icon and the title.
        toolbar?.setContentInsetStartWithNavigation(0)
    }

    companion object {
        val TAG = OrisonDetailActivity::class.java.simpleName
        private const val I_ORISON_POSITION = "position"
        private const val I_ORISON_DETAIL = "orison"

        fun startIntent(context: Context): Intent {
            // Returns an explicit intent for this activity, with no extras attached.
            return Intent(context, OrisonDetailActivity::class.java)
        }
    }
}
