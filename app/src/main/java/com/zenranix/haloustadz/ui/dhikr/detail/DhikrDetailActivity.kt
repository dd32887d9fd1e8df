/*
 * Shows a list of Dhikr items as swipeable pages in a ViewPager, with a circle page indicator and
 * previous/next buttons that step one page at a time. The list, the page to open first and the
 * toolbar title all come from intent extras. The adapter is refilled from that list on every
 * onStart. The pager then jumps to the requested page.
 */
package com.zenranix.haloustadz.ui.dhikr.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.ImageButton
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.DhikrDetailPagerAdapter
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.viewpagerindicator.CirclePageIndicator

class DhikrDetailActivity : BaseActivity() {

    companion object {

        fun startIntent(context: Context): Intent = Intent(context, DhikrDetailActivity::class.java)

        val TAG = DhikrDetailActivity::class.java.simpleName

    }

    /**
     * Stays empty when the "dhikr" extra is missing or is not an ArrayList, so the pager then
     * shows zero pages.
     */
    private var mDhikrs: MutableList<Dhikr> = mutableListOf()

    /**
     * Page index to open, from the "position" extra; defaults to 0 when absent.
     */
    private var mPositionDhikr = 0

    /**
     * Toolbar title from the "type" extra; becomes null when the extra is absent, leaving the
     * title blank.
     */
    private var mType: String? = ""

    private lateinit var mNextButton: ImageButton

    private lateinit var mPageIndicator: CirclePageIndicator

    private lateinit var mPagerAdapter: DhikrDetailPagerAdapter

    private lateinit var mPreviousButton: ImageButton

    private lateinit var mToolbar: Toolbar

    private lateinit var mViewPager: ViewPager

    override fun initContentView(): Int = R.layout.activity_dhikr_detail

    override fun initComponentView() {
        mNextButton = findViewById(R.id.button_dhikr_detail_next)
        mPageIndicator = findViewById(R.id.indicator_page_dhikr_detail)
        mPreviousButton = findViewById(R.id.button_dhikr_detail_previous)
        mToolbar = findViewById(R.id.toolbar)
        mViewPager = findViewById(R.id.viewpager_dhikr_detail)
    }

    override fun initDependency() {
        mPagerAdapter = DhikrDetailPagerAdapter()
    }

    override fun initValueFromIntent() {
        // A missing extra makes the non-null cast throw, which is caught here, so mDhikrs keeps
        // its empty list instead of crashing the screen.
        try {
            mDhikrs = intent.getSerializableExtra("dhikr") as ArrayList<Dhikr>
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mPositionDhikr = intent.getIntExtra("position", 0)
        mType = intent.getStringExtra("type")
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)

        supportActionBar.let {
            it?.title = mType
            it?.setDisplayShowHomeEnabled(true)
            it?.setDisplayHomeAsUpEnabled(true)
        }

        CommonUtils.setupTintDrawable(mPreviousButton.background, Color.parseColor("#454F63"))
        CommonUtils.setupTintDrawable(mNextButton.background, Color.parseColor("#51B034"))

        mViewPager.adapter = mPagerAdapter

        mPageIndicator.setViewPager(mViewPager)
    }

    override fun setupListener() {
        // On the first page the target is -1, which is skipped, so the pager stays put.
        mPreviousButton.setOnClickListener {
            val position = mViewPager.currentItem - 1

            if (position != -1) mViewPager.setCurrentItem(position, true)
        }

        // For example, with 3 pages while on index 2, the target 3 is not below 3, so nothing
        // happens.
        mNextButton.setOnClickListener {
            val position = mViewPager.currentItem + 1

            if (position < mPagerAdapter.count) mViewPager.setCurrentItem(position, true)
        }
    }

    /**
     * Loading here rather than once means each return to the screen rebuilds the pages and scrolls
     * back to mPositionDhikr.
     */
    override fun onStart() {
        super.onStart()

        displayDhikrContent()
    }

    /**
     * The toolbar's up arrow behaves like the back key, returning to whatever screen started this
     * one.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A zero start inset with navigation puts the title right beside the up arrow instead of after
     * the default gap.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        toolbar?.setContentInsetStartWithNavigation(0)
    }

    private fun displayDhikrContent() {
        // Clearing first keeps repeated onStart calls from appending the same Dhikr pages again.
        if (mPagerAdapter.count > 0) {
            mPagerAdapter.clear()
        }

        mPagerAdapter.add(mDhikrs)
        mViewPager.setCurrentItem(mPositionDhikr, true)
    }

}
