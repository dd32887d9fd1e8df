/*
 * Shows a web page in a screen with a toolbar, for resetting a password, and shows a progress bar
 * while each page loads. The overridden init hooks find the views, set up the toolbar and start
 * loading the page. They also install a WebViewClient whose page-start and page-finish callbacks
 * show and hide the progress bar. The lifecycle overrides pass resume, pause and destroy on to the
 * WebView.
 */
package com.zenranix.haloustadz.ui.entry.forgot

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.ui.BaseActivity
import android.support.v7.widget.Toolbar

class ForgotPasswordActivity : BaseActivity() {

    companion object {

        val TAG = ForgotPasswordActivity::class.java.simpleName

        /**
         * Builds the Intent but does not start it; the caller starts it, as the sign-in fragment's
         * forgot-password link does.
         */
        fun startIntent(context: Context): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
        }
    }

    private lateinit var mToolbar: Toolbar
    private lateinit var mForgotPasswordProgressBar: ProgressBar
    /**
     * Assigned in initComponentView; a lifecycle callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mForgotPasswordWebView: WebView

    override fun onResume() {
        super.onResume()
        mForgotPasswordWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mForgotPasswordWebView.onPause()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        mForgotPasswordWebView.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow, enabled in setupView, acts like the back button, and
            // returning true consumes the event.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Setting the inset to zero removes the extra start gap beside the navigation icon, so the
        // title sits next to the up arrow.
        toolbar?.contentInsetStartWithNavigation = 0
    }

    override fun initContentView(): Int {
        return R.layout.activity_forgot_password
    }

    override fun initComponentView() {
        mToolbar = findViewById(R.id.toolbar)
        mForgotPasswordProgressBar = findViewById(R.id.progress_forgot_password)
        mForgotPasswordWebView = findViewById(R.id.view_forgot_password)
    }

    override fun initDependency() {

    }

    override fun initValueFromIntent() {

    }

    override fun setupView() {
        setSupportActionBar(mToolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The progress callbacks only react to this load once setupListener has installed the
        // WebViewClient.
        mForgotPasswordWebView.loadUrl("https://app.example/")
    }

    override fun setupListener() {

        mForgotPasswordWebView.webViewClient = object : WebViewClient() {
            // The parameters are nullable and unused; only the page-start event matters here.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgressBar()
            }

            override fun onPageFinished(view: WebView, url: String) {
                hideProgressBar()
            }
        }
    }

    private fun isShowProgressBar(): Boolean {
        return mForgotPasswordProgressBar.visibility == View.VISIBLE
    }

    private fun showProgressBar() {
        // Hiding first and then showing leaves the bar visible, and the work is run on the UI
        // thread before any view is changed.
        runOnUiThread {
            hideProgressBar()
            mForgotPasswordProgressBar.visibility = View.VISIBLE
        }
    }

    private fun hideProgressBar() {
        runOnUiThread {
            // The bar is only changed to GONE when it is currently VISIBLE, so repeated finish
            // callbacks do nothing.
            if (isShowProgressBar()) {
                mForgotPasswordProgressBar.visibility = View.GONE
            }
        }
    }
}
