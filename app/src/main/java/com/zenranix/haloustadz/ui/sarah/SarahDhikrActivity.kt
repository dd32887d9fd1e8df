/*
 * Shows a list of Sarah items passed in through the intent, and on a tap builds one page URL per
 * page of the chosen item and opens the detail screen with them. The list arrives once, in
 * initValueFromIntent, and is kept in mSarahIntent. setupView hands that list to the adapter, and
 * the click listener later indexes the same list by position. setupView and setupListener rely on
 * initDependency and initComponentView having run first, since the adapter and views are lateinit
 * and would throw if read before assignment.
 */
package com.zenranix.haloustadz.ui.sarah

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.SarahDhikrAdapter
import com.zenranix.haloustadz.ui.sarah.detail.DetailSarahDhikrActivity
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.sarah.Sarah
import com.wang.avi.AVLoadingIndicatorView
import java.io.Serializable
import java.util.ArrayList

class SarahDhikrActivity: BaseActivity() {

    private lateinit var mLoadingIndicator: AVLoadingIndicatorView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerAdapter: SarahDhikrAdapter
    private lateinit var mToolbar: Toolbar

    /**
     * Stays null when the extra cannot be cast; the adapter then gets no items and the list shows
     * empty.
     */
    private var mSarahIntent: ArrayList<Sarah>? = null

    companion object {
        val TAG: String = SarahDhikrActivity::class.java.simpleName

        fun startIntent(context: Context): Intent {
            return Intent(context, SarahDhikrActivity::class.java)
        }
    }

    override fun initValueFromIntent() {
        try {
            mSarahIntent = intent.getSerializableExtra("sarah_dhikr") as ArrayList<Sarah>
        } catch (ce: ClassCastException) {
            ce.printStackTrace()
        }
    }

    override fun initComponentView() {
        mLoadingIndicator = findViewById(R.id.indicator_sarah_dhikr_loading)
        mRecyclerView = findViewById(R.id.recycler_sarah_dhikr)
        mToolbar = findViewById(R.id.toolbar)
    }

    override fun initDependency() {
        mRecyclerAdapter = SarahDhikrAdapter()
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        /* Setup RecyclerView */
        mRecyclerView.setHasFixedSize(true)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Vertical linear list; the orientation is set explicitly, though LinearLayoutManager
        // already defaults to vertical.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true

        mRecyclerView.layoutManager = layoutManager

        /* Setup Adapter */
        mSarahIntent?.let {
            // Items are set before the adapter is attached, so the first layout already has the
            // data.
            mRecyclerAdapter.setItems(it)
        }
        mRecyclerView.adapter = mRecyclerAdapter
    }

    override fun setupListener() {
        mRecyclerAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Sarah> {
            override fun onItemClickListener(view: View, item: Sarah, position: Int) {
                // Example: appUrl "A", titleUrl "T", totalPage 3 gives "AT/1", "AT/2", "AT/3".
                val sarahUrls = mutableListOf<String>()
                mSarahIntent?.let {
                    val sarahTitle = it[position].title
                    val appUrl = it[position].appUrl
                    val titleUrl = it[position].titleUrl

                    // A null page count is treated as a single page; a count of 0 or less makes
                    // the range empty and sends an empty list.
                    val totalPage = it[position].totalPage ?: 1

                    for (page in 1..totalPage) {
                        Log.d(TAG, "Sarah Dhikr: $appUrl$titleUrl/$page")
                        sarahUrls.add("$appUrl$titleUrl/$page")
                    }
                    this@SarahDhikrActivity.apply {
                        startActivity(DetailSarahDhikrActivity.startIntent(this@SarahDhikrActivity).apply {
                            putExtra("title", sarahTitle)
                            // The MutableList is cast so putExtra picks the Serializable overload;
                            // DetailSarahDhikrActivity reads it back under the same "sarah_dhikr"
                            // key.
                            putExtra("sarah_dhikr", sarahUrls as Serializable)
                        })
                    }
                }
            }

            // Returning true consumes the long press with no action.
            override fun onLongItemClickListener(view: View, item: Sarah, position: Int): Boolean {
                return true
            }
        })
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Removes the extra start inset so the title sits right after the up arrow.
        toolbar?.contentInsetStartWithNavigation = 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow behaves exactly like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initContentView() = R.layout.activity_sarah_dhikr
}
