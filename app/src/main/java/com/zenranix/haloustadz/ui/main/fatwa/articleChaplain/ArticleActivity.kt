/*
 * Shows a chaplain's name in the toolbar and two tabs. Selecting a tab swaps in an
 * ArticleContentFragment built with that tab's type and the chaplain. The fragment calls back
 * through ArticleInteractionListener to open a detail screen or to close.
 */
package com.zenranix.haloustadz.ui.main.fatwa.articleChaplain

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.content.ArticleContentFragment
import com.zenranix.haloustadz.ui.main.fatwa.detail.ArticleDetailActivity

/**
 * A chaplain's fatwas: his articles as text in the first tab and as audio in the second.
 */
class ArticleActivity : BaseActivity(), ArticleInteractionListener {
    companion object {
        /**
         * Indexed by tab position: 0 is the text type for the article tab and 1 the audio type for
         * the recording tab, matching the order of addTab in setupView.
         */
        private val TYPES = listOf("article_chaplain_text", "article_chaplain_audio")

        fun startIntent(context: Context): Intent = Intent(context, ArticleActivity::class.java)
    }

    private lateinit var mToolbar: Toolbar
    private lateinit var mTabLayout: TabLayout
    private var mChaplain: Chaplain? = null

    override fun initContentView(): Int = R.layout.activity_article

    override fun initValueFromIntent() {
        // Null when the intent carries no chaplain; the title and the fragment's argument are then
        // null too.
        mChaplain = intent.getSerializableExtra("chaplain") as Chaplain?
    }

    override fun initComponentView() {
        mToolbar = findViewById(R.id.toolbar)
        mTabLayout = findViewById(R.id.tab_article_chaplain)
    }

    override fun initDependency() {}

    override fun setupListener() {
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val fragment = ArticleContentFragment.newInstance(Bundle().apply {
                    putString("article_chaplain", TYPES[tab.position])
                    putSerializable("chaplain", mChaplain)
                })
                // replace keeps a single content fragment in the container; reselecting a tab does
                // nothing, so its fragment stays.
                supportFragmentManager.beginTransaction().replace(R.id.content_article_chaplain, fragment).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)
        supportActionBar?.apply {
            title = mChaplain?.name
            setDisplayHomeAsUpEnabled(true)
        }
        // Adding the first tab to an empty TabLayout selects it, which fires the listener added in
        // setupListener and loads the text tab.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.article))
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.recording))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The type is passed on, so the detail screen gets the same text or audio type the list was
     * built with.
     */
    override fun openArticleDetailActivity(type: String?, article: Article) {
        startActivity(ArticleDetailActivity.startIntent(this).putExtra("article_chaplain", type).putExtra("article", article))
    }

    override fun closeActivity() = finish()
}
