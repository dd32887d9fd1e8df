/*
 * Shows a swipeable, day-by-day prayer schedule that arrives in the launching Intent, opening on
 * the day whose date matches a second extra. The base activity's hooks split the work.
 * initComponentView finds the views, initDependency builds the presenter and the pager adapter,
 * and initValueFromIntent reads the "date" and "salat" extras. setupView then uses all of these:
 * it loads the wrapper's schedules into ViewPagerAdapter, binds the pager and indicator, and picks
 * the starting page. Each page fills in both dates and the eight times, and highlights the next
 * upcoming salat with a matching poster.
 */
package com.zenranix.haloustadz.ui.salat.view

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.salat.presenter.ISalatPresenter
import com.zenranix.haloustadz.ui.salat.presenter.SalatPresenter
import com.zenranix.haloustadz.utils.CommonUtils
import com.zenranix.haloustadz.utils.IslamicUtils
import com.zenranix.haloustadz.utils.constant.DataConstant
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.salat.SalatSchedule
import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.data.salat.interactor.SalatInteractor
import com.dravevex.boilerplate.extension.loadImage
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.viewpagerindicator.UnderlinePageIndicator

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

class SalatActivity : BaseActivity(), ISalatView {
    private lateinit var mViewPager: ViewPager
    private lateinit var mIndicatorViewPager: UnderlinePageIndicator
    private lateinit var mToolbar: Toolbar

    private lateinit var mPresenter: ISalatPresenter<ISalatView>
    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    /**
     * Compared case-insensitively with each schedule's date to choose the starting page; when it
     * is null, no date matches and the pager stays on its first page.
     */
    private var mDateIntent: String? = null
    /**
     * Stays null when the "salat" extra is absent or of another type; then there is no subtitle
     * and the pager has no pages.
     */
    private var mSalatWrapperIntent: SalatWrapper? = null

    override fun initContentView(): Int {
        return R.layout.activity_salat
    }

    override fun initComponentView() {
        mIndicatorViewPager = findViewById(R.id.indicator_salat_viewpager)
        mToolbar = findViewById(R.id.toolbar)
        mViewPager = findViewById(R.id.viewpager_salat)
    }

    override fun initDependency() {
        mPresenter = SalatPresenter(
                this,
                (application as HaloUstadzApplication).dataManager,
                CompositeDisposable(),
                SchedulerProvider(),
                SalatInteractor(this)
        )
        mViewPagerAdapter = ViewPagerAdapter()
    }

    override fun initValueFromIntent() {
        intent.apply {
            mDateIntent = getStringExtra("date")
            try {
                // A missing extra casts to null; a value of another type throws
                // ClassCastException, which is caught so the field simply keeps null.
                mSalatWrapperIntent = getSerializableExtra("salat") as SalatWrapper?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)
        supportActionBar?.apply {
            // The city becomes the toolbar subtitle only when both the wrapper and its city are
            // non-null.
            mSalatWrapperIntent?.let {
                it.city?.let { city ->
                    subtitle = city
                }
            }

            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Schedules go into the adapter before it is attached, because add does not notify the
        // pager of changed data.
        mSalatWrapperIntent?.salatSchedules?.let { schedules ->
            mViewPagerAdapter.add(schedules)
        }
        mViewPager.adapter = mViewPagerAdapter
        // Bound only after the pager has its adapter, since the indicator reads its pages from it.
        mIndicatorViewPager.setViewPager(mViewPager)

        mSalatWrapperIntent?.salatSchedules?.let { schedules ->
            val scheduleSize = schedules.size
            // The loop does not stop at a match, so if several schedules share the date, the last
            // one becomes the current page.
            for (i in 0 until scheduleSize) {
                val scheduleDate = schedules[i].date

                if (scheduleDate != null && scheduleDate.equals(mDateIntent, true)) {
                    mViewPager.setCurrentItem(i, true)
                }
            }
        }
    }

    override fun setupListener() {

    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Removes the gap between the up arrow and the title.
        toolbar?.setContentInsetStartWithNavigation(0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves exactly like the back button.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Gives one page per SalatSchedule in mData. The view fields are overwritten every time a page
     * is created, so they point at the newest page only. That is enough because setupListener and
     * setupView use them straight away, inside the same instantiateItem call.
     */
    inner class ViewPagerAdapter : PagerAdapter() {
        private val mData: ArrayList<SalatSchedule> = ArrayList()

        private lateinit var mAsharTimeTextView: TextView
        private lateinit var mContainerTimeLayout: RelativeLayout
        private lateinit var mDzuhurTimeTextView: TextView
        private lateinit var mHijriDateTextView: TextView
        private lateinit var mIsyaTimeTextView: TextView
        private lateinit var mMaghribTimeTextView: TextView
        private lateinit var mMasehiDateTextView: TextView
        private lateinit var mMidnightTimeTextView: TextView
        private lateinit var mNextDateImageView: ImageView
        private lateinit var mPosterImageView: ImageView
        private lateinit var mPreviousDateImageView: ImageView
        private lateinit var mSalatNowTextView: TextView
        private lateinit var mSubuhTimeTextView: TextView
        private lateinit var mSyuruqTimeTextView: TextView
        private lateinit var mThirdNightTimeTextView: TextView

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The object handed back by instantiateItem is the page view itself, so identity is
            // the match.
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).apply {
                // Inflated without attaching so that the page is added to the container only once,
                // below.
                val inflatedLayout = inflate(R.layout.item_pager_salat, container, false)

                mAsharTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_ashar)
                mContainerTimeLayout = inflatedLayout.findViewById(R.id.layout_item_pager_salat_container_time)
                mDzuhurTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_dzuhur)
                mHijriDateTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_date_hijri)
                mIsyaTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_isya)
                mMaghribTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_maghrib)
                mMasehiDateTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_date_masehi)
                mMidnightTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_midnight)
                mNextDateImageView = inflatedLayout.findViewById(R.id.image_item_pager_salat_next_date)
                mPosterImageView = inflatedLayout.findViewById(R.id.image_item_pager_salat_poster)
                mPreviousDateImageView = inflatedLayout.findViewById(R.id.image_item_pager_salat_previous_date)
                mSalatNowTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_now)
                mSubuhTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_subuh)
                mSyuruqTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_syuruq)
                mThirdNightTimeTextView = inflatedLayout.findViewById(R.id.text_item_pager_salat_time_third_night)

                setupListener()

                // The position comes from the pager within 0 until count; an index outside mData
                // would throw.
                mData[position].let { item ->
                    setupView(item)
                }

                container.addView(inflatedLayout)

                return inflatedLayout
            }
        }

        override fun getCount(): Int {
            return mData.size
        }

        private fun setupListener() {
            mNextDateImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Moves one page forward. Assigning currentItem already moves the pager, and
                    // the next call asks again for that same page with a smooth scroll.
                    if (mViewPager.currentItem != count) {
                        mViewPager.apply {
                            currentItem += 1
                            setCurrentItem(currentItem, true)
                        }
                    }
                }
            })

            mPreviousDateImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Page 0 has no previous day, so the click does nothing there.
                    if (mViewPager.currentItem != 0) {
                        mViewPager.apply {
                            currentItem -= 1
                            setCurrentItem(currentItem, true)
                        }
                    }
                }
            })
        }

        /**
         * Fills one page from its schedule and picks which salat is coming up next. That choice
         * comes from comparing the current time with the listed times, both counted in minutes
         * since midnight.
         */
        private fun setupView(item: SalatSchedule) {
            val backgroundColor = ContextCompat.getColor(this@SalatActivity, R.color.colorBackgroundCard)
            val textColor = ContextCompat.getColor(this@SalatActivity, R.color.colorWhite)

            CommonUtils.setupTintDrawable(mContainerTimeLayout.background, backgroundColor)
            CommonUtils.setupTintDrawable(mSalatNowTextView.background, textColor)

            // The order here fixes the indices used as keys in salatTime and passed to the poster
            // lookup: 0 is Subuh, 7 is the third of the night.
            val salatTitle: ArrayList<String> = ArrayList()
            salatTitle.add(getString(R.string.salat_time_subuh))
            salatTitle.add(getString(R.string.salat_time_syuruq))
            salatTitle.add(getString(R.string.salat_time_dzuhur))
            salatTitle.add(getString(R.string.salat_time_ashar))
            salatTitle.add(getString(R.string.salat_time_maghrib))
            salatTitle.add(getString(R.string.salat_time_isya))
            salatTitle.add(getString(R.string.salat_time_midnight))
            salatTitle.add(getString(R.string.salat_time_third_night))

            // Each time is kept under its salat's index in salatTitle, so a missing time shifts
            // no other salat.
            val salatTime: LinkedHashMap<Int, String> = LinkedHashMap()
            // The current time becomes minutes since midnight; for example, "14:05" gives 60 * 14
            // + 5 = 845.0.
            val nowDateTime = CommonUtils.getDateTime("HH:mm")

            val nowTimeSplit = nowDateTime.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val nowTimeValue = 60 * nowTimeSplit[0].toDouble() + nowTimeSplit[1].toDouble()

            // Stays 0 (Subuh) when no listed time is still ahead, as late at night after the last
            // entry, or when the schedule has no times.
            var selectedIndex = 0

            item.date?.let { nonNullDate ->
                val dateSplit = nonNullDate.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The date is read as day-month-year separated by "-". The month part is 1-based
                // and is made 0-based for the Hijri conversion: a month part of "04" passes 3,
                // while a part of 0 is passed unchanged.
                val year = dateSplit[2].toInt()
                val month = if (dateSplit[1].toInt() != 0) dateSplit[1].toInt() - 1 else dateSplit[1].toInt()
                val day = dateSplit[0].toInt()

                mHijriDateTextView.text = IslamicUtils.getIslamicDate(day, month, year)
                mMasehiDateTextView.text = nonNullDate
            }

            item.time?.let { nonNullTime ->
                nonNullTime.subuh?.let { nonNullSubuh ->
                    salatTime[0] = nonNullSubuh
                    mSubuhTimeTextView.text = nonNullSubuh
                }
                nonNullTime.syuruq?.let { nonNullSyuruq ->
                    salatTime[1] = nonNullSyuruq
                    mSyuruqTimeTextView.text = nonNullSyuruq
                }
                nonNullTime.dzuhur?.let { nonNullDzuhur ->
                    salatTime[2] = nonNullDzuhur
                    mDzuhurTimeTextView.text = nonNullDzuhur
                }
                nonNullTime.ashar?.let { nonNullAshar ->
                    salatTime[3] = nonNullAshar
                    mAsharTimeTextView.text = nonNullAshar
                }
                nonNullTime.maghrib?.let { nonNullMaghrib ->
                    salatTime[4] = nonNullMaghrib
                    mMaghribTimeTextView.text = nonNullMaghrib
                }
                nonNullTime.isya?.let { nonNullIsya ->
                    salatTime[5] = nonNullIsya
                    mIsyaTimeTextView.text = nonNullIsya
                }
                nonNullTime.midnight?.let { nonNullMidnight ->
                    salatTime[6] = nonNullMidnight
                    mMidnightTimeTextView.text = nonNullMidnight
                }
                nonNullTime.thirdNight?.let { nonNullThirdNight ->
                    salatTime[7] = nonNullThirdNight
                    mThirdNightTimeTextView.text = nonNullThirdNight
                }
            }

            // Pick the first salat time that is still ahead of the current time
            for ((index, s) in salatTime) {
                val split = s.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Each "HH:mm" time is turned into minutes, so "15:20" gives 920. The test is
                // strict, so a salat at exactly the current minute counts as already passed.
                // Entries are read in insertion order, which is ascending index order, so the
                // earliest salat still ahead wins.
                val value = 60 * split[0].toInt() + split[1].toInt()

                if (nowTimeValue < value) {
                    selectedIndex = index
                    break
                }
            }

            // The title and the poster both use the chosen index.
            mSalatNowTextView.text = salatTitle[selectedIndex]
            mPosterImageView.loadImage(DataConstant.mosquesDrawableConstant(selectedIndex))
        }

        /**
         * Replaces the adapter's contents with the given list and does not notify the pager, so it
         * must be called before the adapter is attached, as setupView does.
         */
        fun add(data: ArrayList<SalatSchedule>) {
            mData.run {
                if (!mData.isEmpty()) {
                    mData.clear()
                }
                mData.addAll(data)
            }
        }
    }

    companion object {

        /**
         * The activity's simple class name, for use as a log tag.
         */
        val TAG = SalatActivity::class.java.simpleName

        /**
         * Builds an Intent with no extras; unless the caller adds "date" and "salat", the activity
         * shows no subtitle and no pages.
         */
        fun startIntent(context: Context): Intent {
            return Intent(context, SalatActivity::class.java)
        }
    }

}
