/*
 * Shows a list of page addresses in a ViewPager, with one JavaScript-enabled WebView per page. A
 * subclass chooses the extra key holding the list, as DetailSarahDhikrActivity does with
 * "sarah_dhikr". The title extra fills the toolbar, whose up arrow acts as back.
 */
package com.zenranix.haloustadz.ui.web

import android.annotation.SuppressLint
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.zenranix.haloustadz.R

/**
 * Pages through the page addresses its intent carries under the key, one web page each, with
 * the title the intent gives.
 */
abstract class WebPagesActivity(private val pagesKey: String) : BaseActivity() {

    private lateinit var mToolbar: Toolbar
    private lateinit var mViewPager: ViewPager
    private var mTitle = ""
    private var mPages: List<String> = emptyList()

    override fun initContentView(): Int = R.layout.activity_web_pages

    @Suppress("UNCHECKED_CAST")
    override fun initValueFromIntent() {
        mTitle = intent.getStringExtra("title") ?: ""
        // A missing extra gives zero pages. The cast to List<String> is unchecked, so elements are
        // only checked when loadUrl reads them; an extra that is not a List throws
        // ClassCastException.
        mPages = intent.getSerializableExtra(pagesKey) as List<String>? ?: emptyList()
    }

    override fun initComponentView() {
        mToolbar = findViewById(R.id.toolbar)
        mViewPager = findViewById(R.id.viewpager_web_pages)
    }

    override fun initDependency() {}

    override fun setupListener() {}

    override fun setupView() {
        setSupportActionBar(mToolbar)
        supportActionBar?.apply {
            title = mTitle
            setDisplayHomeAsUpEnabled(true)
        }
        // Each page builds a fresh WebView that serves as both the view and the pager's key
        // object, which is why isViewFromObject compares identity and destroyItem removes that
        // same view.
        mViewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = mPages.size

            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            @SuppressLint("SetJavaScriptEnabled")
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val webView = WebView(container.context)
                // A plain WebViewClient keeps link navigation inside this WebView.
                webView.webViewClient = WebViewClient()
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(mPages[position])
                container.addView(webView)
                return webView
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }

            // Shows position and count, e.g. "2/5" for position 1 of 5 pages.
            override fun getPageTitle(position: Int): CharSequence = "${position + 1}/${mPages.size}"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
