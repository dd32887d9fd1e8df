/*
 * Lists the interpretations passed in by the launching intent and, on a tap, opens a detail screen
 * with one page URL for each page of the tapped item. initValueFromIntent reads the extras into
 * fields. setupView then fills the adapter from the interpretation list, and the click listener
 * later indexes that same list by position, so the adapter's items and the field must stay in the
 * same order. The presenter is built by hand in initDependency, attached on each resume and
 * detached in onDestroy.
 */
package com.zenranix.haloustadz.ui.interpretation.view

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.InterpretationAdapter
import com.zenranix.haloustadz.ui.interpretation.detail.InterpretationDetailActivity
import com.zenranix.haloustadz.ui.interpretation.presenter.IInterpretationPresenter
import com.zenranix.haloustadz.ui.interpretation.presenter.InterpretationPresenter
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.interpretation.Interpretation
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable


class InterpretationActivity : BaseActivity(), IInterpretationView {

    companion object {
        val TAG: String = InterpretationActivity::class.java.simpleName

        fun startIntent(context: Context): Intent {
            return Intent(context, InterpretationActivity::class.java)
        }
    }

    private lateinit var mPresenter: IInterpretationPresenter<IInterpretationView>

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerAdapter: InterpretationAdapter
    private lateinit var mToolbar: Toolbar

    /**
     * Stays null when the extra is missing or not a list. The adapter then gets no items.
     */
    private var mInterpretationIntent: ArrayList<Interpretation>? = null
    private var mUserIntent: UserPreferences? = null

    override fun onResume() {
        super.onResume()
        // The presenter is attached again on each return to the foreground, while the matching
        // detach happens only in onDestroy.
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the system back button.
                onBackPressed()
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // A zero inset removes the gap between the navigation icon and the title.
        toolbar?.contentInsetStartWithNavigation = 0
    }

    override fun initComponentView() {
        mRecyclerView = findViewById(R.id.recycler_interpretation)
        mToolbar = findViewById(R.id.toolbar)
    }

    override fun initDependency() {
        val dataManager = (application as HaloUstadzApplication).dataManager
        // Each activity instance builds its own disposable container and scheduler provider for
        // its presenter.
        val compositeDisposable = CompositeDisposable()
        val schedulerProvider = SchedulerProvider()
        mPresenter = InterpretationPresenter(this, dataManager, compositeDisposable, schedulerProvider)
        mRecyclerAdapter = InterpretationAdapter()
    }

    override fun initValueFromIntent() {
        val intent = intent

        // A missing extra gives null without an exception. An extra of the wrong type is only
        // logged, and the field stays null.
        try {
            mInterpretationIntent =
                    intent.getSerializableExtra("interpretation") as ArrayList<Interpretation>?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        try {
            mUserIntent =
                    intent.getSerializableExtra("user") as UserPreferences?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)

        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A fixed size lets RecyclerView skip re-measuring itself when items change. The next line
        // turns off change animations, so updated rows redraw in place without a cross-fade.
        mRecyclerView.setHasFixedSize(true)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true

        mRecyclerView.layoutManager = layoutManager

        // Items are set before the adapter is attached. With no interpretation extra the list
        // shows empty.
        mInterpretationIntent?.let { mRecyclerAdapter.setItems(it) }
        mRecyclerView.adapter = mRecyclerAdapter
    }

    override fun setupListener() {
        mRecyclerAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Interpretation> {
            override fun onItemClickListener(view: View, item: Interpretation, position: Int) {
                // Uses the literal "username" when no user extra was passed or its username is
                // null.
                val username = mUserIntent?.username ?: "username"
                val uriList = ArrayList<String>()

                mInterpretationIntent?.let {
                    // The item is read from the intent list by position rather than from the
                    // clicked item argument, so this depends on the adapter showing that list in
                    // the same order.
                    val title = it[position].title
                    val appUrl = it[position].appUrl
                    val titleUrl = it[position].titleUrl
                    // A null page count counts as one page. Example: appUrl "A/", username "u",
                    // titleUrl "t" and totalPage 3 give "A/u/t/1", "A/u/t/2" and "A/u/t/3". A
                    // count of 0 gives an empty range, so no URLs are added but the detail screen
                    // still opens.
                    val totalPage = it[position].totalPage ?: 1

                    // One page URL per page of the selected interpretation
                    for (i in 1..totalPage)
                        uriList.add("$appUrl$username/$titleUrl/$i")

                    // The detail screen gets the URL list under "interpretation" and the title
                    // under "title".
                    startActivity(InterpretationDetailActivity.startIntent(this@InterpretationActivity).apply {
                        putExtra("interpretation", uriList)
                        putExtra("title", title)
                    })
                }
            }

            override fun onLongItemClickListener(view: View, item: Interpretation, position: Int): Boolean {
                // Returning true consumes long presses, so they trigger nothing else.
                return true
            }
        })
    }

    override fun initContentView(): Int {
        return R.layout.activity_interpretation
    }

}
