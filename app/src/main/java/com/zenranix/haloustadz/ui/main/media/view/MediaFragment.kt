/*
 * Shows a media screen with a video tab and a recording tab, fed by an IMediaPresenter that loads
 * both lists. initComponentView finds the views, initDependency builds the presenter and the pager
 * adapter, and setupView joins the adapter to the tab bar. The presenter is attached in onResume
 * and detached in onDestroy. Loaded lists arrive through bindYoutubes and bindRecordings, and
 * preparedContentFragment then turns each list into one page. A loading container takes the
 * pager's place while loading.
 */
package com.zenranix.haloustadz.ui.main.media.view

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.media.content.ContentRecordingFragment
import com.zenranix.haloustadz.ui.main.media.content.ContentVideoFragment
import com.zenranix.haloustadz.ui.main.media.presenter.IMediaPresenter
import com.zenranix.haloustadz.ui.main.media.presenter.MediaPresenter
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.data.recording.interactor.RecordingInteractor
import com.dravevex.boilerplate.data.youtube.Youtube
import com.dravevex.boilerplate.data.youtube.interactor.YoutubeInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

class MediaFragment : BaseFragment(), IMediaView {

    companion object {
        val TAG: String = MediaFragment::class.java.simpleName

        /**
         * The arguments are kept on the fragment, but initValueFromArgs reads nothing from them.
         */
        fun newInstance(args: Bundle): MediaFragment {
            val fragment = MediaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mContainerLoadingLayout: LinearLayout
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager

    private lateinit var mViewPagerAdapter: MediaViewPagerAdapter

    private lateinit var mPresenter: IMediaPresenter<IMediaView>

    /**
     * The bind calls refill these lists in place, and the same list objects are later placed into
     * the page bundles.
     */
    private val mRecordings: MutableList<Recording> = mutableListOf()
    private val mYoutubes: MutableList<Youtube> = mutableListOf()

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen calls onAttached again, while
        // onDetached is called only once, in onDestroy.
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        super.onDestroy()
    }

    /* FRAGMENT_VIEW */
    override fun initContentView(): Int {
        return R.layout.fragment_media
    }

    override fun initComponentView(view: View) = with(view) {
        mContainerLoadingLayout = findViewById(R.id.layout_media_container_loading)
        mTabLayout = findViewById(R.id.tab_media)
        mViewPager= findViewById(R.id.viewpager_media)
    }

    override fun initValueFromArgs() {
    }

    override fun initDependency() {
        // mPresenter is assigned only when an activity is present, and onResume reads it, so this
        // must run while the fragment is attached.
        activity?.run {
            mPresenter = MediaPresenter(
                    this@MediaFragment,
                    (application as HaloUstadzApplication).dataManager,
                    CompositeDisposable(),
                    SchedulerProvider(),
                    RecordingInteractor(this),
                    YoutubeInteractor(this)
            )
        }

        // childFragmentManager makes the pages belong to this fragment rather than to the
        // activity.
        mViewPagerAdapter = MediaViewPagerAdapter(childFragmentManager)
    }

    override fun setupView() {
        mViewPager.adapter = mViewPagerAdapter
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun setupListener() {}

    override fun showLoading() {
        // runOnUiThread lets the presenter call this from any thread. The visibility check makes a
        // second showLoading in a row change nothing.
        activity?.runOnUiThread {
            if (mContainerLoadingLayout.visibility == View.GONE) {
                mContainerLoadingLayout.visibility = View.VISIBLE
                mViewPager.visibility = View.GONE
            }
        }
    }

    override fun hideLoading() {
        activity?.runOnUiThread {
            if (mContainerLoadingLayout.visibility == View.VISIBLE) {
                mContainerLoadingLayout.visibility = View.GONE
                mViewPager.visibility = View.VISIBLE
            }
        }
    }

    /* MEDIA_VIEW_CALLBACK */
    override fun bindRecordings(data: List<Recording>) {
        // The contents are replaced, not merged, so passing an empty list leaves it empty.
        if (mRecordings.isNotEmpty()) mRecordings.clear()
        mRecordings.addAll(data)
    }

    override fun bindYoutubes(data: List<Youtube>) {
        if (mYoutubes.isNotEmpty()) mYoutubes.clear()
        mYoutubes.addAll(data)
    }

    override fun preparedContentFragment() {
        // The cast works because mutableListOf creates an ArrayList, which is Serializable.
        val videoBundle = Bundle().apply{ putSerializable("video", mYoutubes as Serializable) }
        val videoFragment = ContentVideoFragment.newInstance(videoBundle)
        // Videos are added first, so video is page 0 and recording is page 1. Each call appends,
        // so a second call adds two more pages.
        mViewPagerAdapter.addFragment(videoFragment, getString(R.string.video))

        val recordingBundle = Bundle().apply{ putSerializable("recording", mRecordings as Serializable) }
        val recordingFragment = ContentRecordingFragment.newInstance(recordingBundle)
        mViewPagerAdapter.addFragment(recordingFragment, getString(R.string.recording))

        // The pager reads getCount again and shows the pages that were added.
        mViewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Pages and titles are kept in parallel lists, where index i in both lists describes the same
     * page.
     */
    inner class MediaViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int = mFragmentList.size

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        /**
         * Both lists grow together so they stay the same length, which getPageTitle relies on for
         * each position that getCount allows.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }
}
