/*
 * Shows one profile text page. initValueFromIntent takes the title and content from extras,
 * initComponentView finds the toolbar and text view, and setupView puts the title in the action
 * bar and renders the content as HTML. The title and content must be read before setupView uses
 * them.
 */
package com.zenranix.haloustadz.ui.main.profile.utils

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MenuItem
import android.widget.TextView
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.zenranix.haloustadz.R

/**
 * One profile page (terms and conditions, privacy, about): its title and its text.
 */
class ProfileUtilsActivity : BaseActivity() {
    companion object {
        fun startIntent(context: Context): Intent = Intent(context, ProfileUtilsActivity::class.java)
    }

    private lateinit var mToolbar: Toolbar
    private lateinit var mContentTextView: TextView
    private var mTitle = ""
    private var mContent = ""

    override fun initContentView(): Int = R.layout.activity_profile_utils

    override fun initValueFromIntent() {
        // Missing extras leave both as empty strings, so the page shows with no title and no text.
        mTitle = intent.getStringExtra("profile_utils_title") ?: ""
        mContent = intent.getStringExtra("profile_utils_content") ?: ""
    }

    override fun initComponentView() {
        mToolbar = findViewById(R.id.toolbar)
        mContentTextView = findViewById(R.id.text_profile_utils_content)
    }

    override fun initDependency() {}

    override fun setupListener() {}

    @Suppress("DEPRECATION")
    override fun setupView() {
        setSupportActionBar(mToolbar)
        supportActionBar?.apply {
            title = mTitle
            setDisplayHomeAsUpEnabled(true)
        }
        // HTML drops plain line breaks, so each newline becomes <br> first; "a\nb" then shows on
        // two lines.
        mContentTextView.text = Html.fromHtml(mContent.replace("\n", "<br>"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
