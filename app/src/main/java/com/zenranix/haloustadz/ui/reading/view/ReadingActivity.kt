/*
 * Shows a vertical, scrollable list of reading items that arrive as a serializable extra in the
 * launching intent. The presenter is built in initDependency and attached on every resume, and it
 * is detached in onDestroy. The list data flows from the intent field into the adapter during
 * setupView, so initDependency and initValueFromIntent must have run by then. Item clicks either
 * open the web content screen with the chosen item or hand a short text built from its title and
 * share URL to the system share flow.
 */
package com.zenranix.haloustadz.ui.reading.view

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.view.View

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.ReadingVerticalAdapter
import com.zenranix.haloustadz.ui.reading.presenter.IReadingPresenter
import com.zenranix.haloustadz.ui.reading.presenter.ReadingPresenter
import com.zenranix.haloustadz.ui.web.WebContentActivity
import com.dravevex.boilerplate.ShareUtils
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class ReadingActivity : BaseActivity(), IReadingView {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mPresenter: IReadingPresenter<IReadingView>
    private lateinit var mRecyclerAdapter: ReadingVerticalAdapter
    private lateinit var mToolbar: Toolbar
    /**
     * Null when the launching intent has no "reading" extra or the extra fails the cast. In that
     * case setupView leaves the adapter empty.
     */
    private var mReadingIntent: List<Reading>? = null

    override fun onResume() {
        super.onResume()
        mPresenter.onAttached()
        // Logs one content-view analytics event on each resume, not once per activity creation.
        Answers.getInstance().logContentView(ContentViewEvent()
                .putContentName("Reading All: Viewed")
                .putContentType("Reading Documentation"))
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        super.onDestroy()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // A zero inset removes the gap that the toolbar keeps between the up arrow and the title.
        toolbar?.contentInsetStartWithNavigation = 0
    }

    // ================================================================================
    // Main
    // ================================================================================

    override fun initComponentView() {
        mRecyclerView = findViewById(R.id.recycler_reading)
        mToolbar = findViewById(R.id.toolbar)
    }

    override fun initDependency() {
        // The presenter gets its own CompositeDisposable and scheduler provider, so nothing is
        // shared with other screens.
        mPresenter = ReadingPresenter(this, (application as HaloUstadzApplication).dataManager,
                CompositeDisposable(), SchedulerProvider())
        mRecyclerAdapter = ReadingVerticalAdapter()
    }

    override fun initValueFromIntent() {
        val intent = this.intent
        try {
            // The cast checks only the outer list type. If the extra is some other type, the
            // exception is printed and the field stays null.
            mReadingIntent = intent.getSerializableExtra("reading") as MutableList<Reading>?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun setupView() {
        this.apply {
            setSupportActionBar(mToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        this.mRecyclerView.apply {
            setHasFixedSize(true)
            // Nested scrolling is switched off, so the list scrolls by itself rather than in step
            // with a parent scroll container.
            this.isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            val linearLayoutManager = LinearLayoutManager(this@ReadingActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
                isSmoothScrollbarEnabled = true
            }

            layoutManager = linearLayoutManager
        }

        this.mReadingIntent?.let {
            // Clearing first means a second call replaces the rows instead of stacking new items
            // on top of earlier ones.
            if (mRecyclerAdapter.itemCount != 0) {
                mRecyclerAdapter.clear()
            }
            mRecyclerAdapter.items = it
        }

        // The adapter is attached only after its items are set, so the first layout already has
        // the data.
        this.mRecyclerView.adapter = mRecyclerAdapter
    }

    override fun setupListener() {
        this.mRecyclerAdapter.addReadItemListener(object : ReadingVerticalAdapter.OnReadItemClickListener {
            override fun onReadItemClickListener(view: View, reading: Reading?, position: Int) {
                reading?.let {
                    val intent = WebContentActivity.startIntent(this@ReadingActivity)
                    // The single tapped item is passed on under the same "reading" key that this
                    // screen reads its list from.
                    intent.putExtra("reading", reading)
                    startActivity(intent)
                }
            }
        })

        this.mRecyclerAdapter.addShareItemListener(object : ReadingVerticalAdapter.OnShareItemClickListener {
            override fun onShareItemClickListener(view: View, reading: Reading?, position: Int) {
                reading?.let {
                    val title = reading.title ?: ""
                    val shareUrl = reading.shareUrl ?: ""
                    // A null title or URL becomes empty text. For example, title Sabar and URL u
                    // give "Sabar" - u, then a blank line, then - Halo Ustadz.
                    val message = "\"$title\" - $shareUrl \n\n - Halo Ustadz"
                    ShareUtils.shareTextViaApplication(this@ReadingActivity, content = message)
                }
            }
        })
    }

    // ================================================================================
    // Other
    // ================================================================================

    companion object {

        val TAG: String = ReadingActivity::class.java.simpleName

        /**
         * The returned intent carries no extras, so callers must add the "reading" list
         * themselves.
         */
        fun startIntent(context: Context) : Intent {
            return Intent(context, ReadingActivity::class.java)
        }
    }

    override fun initContentView(): Int {
        return R.layout.activity_reading
    }
}
