/*
 * Shows a screen with three tabs (articles, daily orisons and hadiths) and a loading layout that
 * is swapped with the pager. The presenter is built in initDependency, attached in onResume and
 * detached in onDestroy, and it drives the screen through IArticleView. The bind methods fill
 * three lists, and preparedContentFragment passes those lists in bundles to one content fragment
 * per tab. It then selects the tab named by the "redirect" argument.
 */
package com.zenranix.haloustadz.ui.main.article.view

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
import com.zenranix.haloustadz.ui.main.article.content.ContentArticleFragment
import com.zenranix.haloustadz.ui.main.article.content.ContentHadithFragment
import com.zenranix.haloustadz.ui.main.article.content.ContentOrisonFragment
import com.zenranix.haloustadz.ui.main.article.presenter.ArticlePresenter
import com.zenranix.haloustadz.ui.main.article.presenter.IArticlePresenter
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.orison.Orison
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

class ArticleFragment : BaseFragment(), IArticleView {

    companion object {

        /**
         * The arguments may carry a "redirect" string, which initValueFromArgs reads to choose the
         * tab that opens first.
         */
        fun newInstance(args: Bundle): ArticleFragment {
            val fragment = ArticleFragment()
            fragment.arguments = args
            return fragment
        }

        val TAG: String = ArticleFragment::class.java.simpleName
    }

    private lateinit var mContainerLoadingLayout: LinearLayout
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager

    private lateinit var mViewPagerAdapter: ArticleViewPagerAdapter

    private lateinit var mPresenter: IArticlePresenter<IArticleView>

    /**
     * Compared with "article", "orison" and "hadith" in preparedContentFragment. A null or
     * unmatched value leaves the pager on its default tab.
     */
    private var mRedirectArgs: String? = null

    /**
     * These are vals that are filled in place, so the object put into each content bundle is this
     * same ArrayList instance.
     */
    private val mOrisons: MutableList<Orison> = arrayListOf()
    private val mArticles: MutableList<ArticleV2> = arrayListOf()
    private val mHadiths: MutableList<Hadith> = arrayListOf()

    override fun onResume() {
        super.onResume()
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        super.onDestroy()
    }

    override fun initComponentView(view: View) {
        mContainerLoadingLayout = view.findViewById(R.id.layout_article_container_loading)
        mTabLayout = view.findViewById(R.id.tab_article)
        mViewPager = view.findViewById(R.id.viewpager_article)
    }

    override fun initDependency() {
        // The presenter is built only while the fragment has an activity, whose application
        // supplies the dataManager.
        activity?.let {
            val app = it.application as HaloUstadzApplication
            mPresenter = ArticlePresenter(
                this,
                app.dataManager,
                CompositeDisposable(),
                SchedulerProvider()
            )
        }
        // Uses childFragmentManager because the tab pages are nested inside this fragment.
        mViewPagerAdapter = ArticleViewPagerAdapter(childFragmentManager)
    }

    override fun initValueFromArgs() {
        arguments?.let {
            mRedirectArgs = it.getString("redirect")
        }
    }

    override fun initContentView(): Int = R.layout.fragment_article_v2

    override fun setupListener() {
        // do nothing
    }

    override fun setupView() {
        mViewPager.adapter = mViewPagerAdapter
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun bindArticle(data: List<ArticleV2>) {
        // Clearing first makes each bind replace the contents instead of appending to them. The
        // emptiness check only skips a clear that would do nothing.
        if (mArticles.isNotEmpty()) {
            mArticles.clear()
        }

        mArticles.addAll(data)
    }

    override fun bindHadith(data: List<Hadith>) {
        if (mHadiths.isNotEmpty()) {
            mHadiths.clear()
        }

        mHadiths.addAll(data)
    }

    override fun bindOrison(data: List<Orison>) {
        if (mOrisons.isNotEmpty()) {
            mOrisons.clear()
        }

        mOrisons.addAll(data)
    }

    override fun hideLoading() {
        // Posting to the UI thread lets the presenter call this from any thread. The visibility
        // check makes a repeated call a no-op, and without an activity nothing runs.
        activity?.runOnUiThread {
            if (mContainerLoadingLayout.visibility == View.VISIBLE) {
                mContainerLoadingLayout.visibility = View.GONE
                mViewPager.visibility = View.VISIBLE
            }
        }
    }

    override fun preparedContentFragment() {
        // Bundle argument for article content
        val bundleArticle = Bundle().apply {
            // The cast succeeds because arrayListOf returns an ArrayList, which implements
            // Serializable.
            putSerializable("article", mArticles as Serializable)
        }

        /**
         * Article Fragment
         */
        mViewPagerAdapter.addFragment(
            ContentArticleFragment.newInstance(bundleArticle),
            getString(R.string.article)
        )

        // Bundle argument for orison content
        val bundleOrison = Bundle().apply {
            putSerializable("orison", mOrisons as Serializable)
        }

        /**
         * Orison Fragment
         */
        mViewPagerAdapter.addFragment(
            ContentOrisonFragment.newInstance(bundleOrison),
            getString(R.string.orison_daily)
        )

        // Bundle argument for hadith content
        val bundleHadith = Bundle().apply {
            putSerializable("hadith", mHadiths as Serializable)
        }

        /**
         * Hadith Fragment
         */
        mViewPagerAdapter.addFragment(
            ContentHadithFragment.newInstance(bundleHadith),
            getString(R.string.hadith)
        )

        // Tells the ViewPager, and through it the TabLayout, that pages were added, so the tabs
        // exist before one is selected below.
        mViewPagerAdapter.notifyDataSetChanged()
        // Tab positions follow the order of the addFragment calls above: article is 0, orison is 1
        // and hadith is 2. Any other value, including null, selects nothing.
        when (mRedirectArgs) {
            "article" -> {
                mTabLayout.getTabAt(0)?.select()
            }
            "orison" -> {
                mTabLayout.getTabAt(1)?.select()
            }
            "hadith" -> {
                mTabLayout.getTabAt(2)?.select()
            }
        }
    }

    override fun showLoading() {
        activity?.runOnUiThread {
            // Mirrors hideLoading: the GONE check keeps a repeated call from toggling anything.
            if (mContainerLoadingLayout.visibility == View.GONE) {
                mContainerLoadingLayout.visibility = View.VISIBLE
                mViewPager.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps pages and their titles in two parallel lists, and the pager reads both lists by the
     * same position.
     */
    inner class ArticleViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList: ArrayList<Fragment> = ArrayList()
        private val mFragmentTitleList: ArrayList<String> = ArrayList()

        override fun getItem(position: Int): Fragment = mFragmentList[position]

        override fun getCount(): Int = mFragmentList.size

        override fun getPageTitle(position: Int): CharSequence = mFragmentTitleList[position]

        /**
         * Adding to both lists together keeps them the same length, so getPageTitle(i) always
         * names getItem(i).
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }
}
