/*
 * Shows a list of dhikr entries passed in the launching intent, using the intent's type string as
 * the toolbar title. The init hooks fill in the views, the presenter and the data, and setupView
 * then wires them together, so it depends on those hooks having run first. Tapping an item opens
 * DhikrDetailActivity with the title, the whole list and the tapped position, but only for three
 * known titles. The presenter is attached on every start and detached on destroy.
 */
package com.zenranix.haloustadz.ui.dhikr.view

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
import com.zenranix.haloustadz.ui.adapter.DhikrAdapter
import com.zenranix.haloustadz.ui.dhikr.detail.DhikrDetailActivity
import com.zenranix.haloustadz.ui.dhikr.presenter.DhikrPresenter
import com.zenranix.haloustadz.ui.dhikr.presenter.IDhikrPresenter
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.data.dhikr.interactor.DhikrInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class DhikrActivity : BaseActivity(), IDhikrView {

    companion object {
        /**
         * Callers must add the dhikr_type and dhikr_collection extras that initValueFromIntent
         * reads.
         */
        fun startIntent(context: Context): Intent = Intent(context, DhikrActivity::class.java)

        val TAG: String = DhikrActivity::class.java.simpleName
    }

    private lateinit var mPresenter: IDhikrPresenter<IDhikrView>

    private lateinit var mDhikrAdapter: DhikrAdapter

    private lateinit var mToolbar: Toolbar
    private lateinit var mDhikrRecyclerView: RecyclerView

    private lateinit var mDhikrs: ArrayList<Dhikr>
    private var mTypePray: String = ""

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the presenter can be attached more than once in one
        // activity's life.
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like back, returning to whatever screen launched
                // this one.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Setting this to zero removes the extra start inset shown when a navigation icon is
        // present, so the title sits right after the up arrow.
        toolbar?.setContentInsetStartWithNavigation(0)
    }

    override fun initContentView() = R.layout.activity_dhikr

    override fun initComponentView() {
        mDhikrRecyclerView = findViewById(R.id.recycler_dhikr)
        mToolbar = findViewById(R.id.toolbar)
    }

    override fun initDependency() {
        mDhikrAdapter = DhikrAdapter()

        mPresenter = DhikrPresenter(
            this,
            (application as HaloUstadzApplication).dataManager,
            CompositeDisposable(),
            SchedulerProvider(),
            DhikrInteractor(this)
        )
    }

    override fun initValueFromIntent() {
        // The dhikr_type extra is required: if it is absent, the !! throws a NullPointerException.
        mTypePray = intent.getStringExtra("dhikr_type")!!
        // A ClassCastException from the unchecked cast is caught and printed, and mDhikrs is
        // assigned only when the cast succeeds.
        try {
            @Suppress("UNCHECKED_CAST")
            val dhikrs = intent.getSerializableExtra("dhikr_collection") as ArrayList<Dhikr>
            mDhikrs = dhikrs
        }catch (e: ClassCastException){ e.printStackTrace() }
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)
        supportActionBar?.title = mTypePray
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        /* mDhikrRecyclerView */
        mDhikrRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            isSmoothScrollbarEnabled = true
        }
        mDhikrRecyclerView.setHasFixedSize(true)
        (mDhikrRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        /* Adapter */
        if (mDhikrAdapter.itemCount != 0) mDhikrAdapter.clear()
        // Any items the adapter already held were cleared just before this, so it shows only the
        // intent's list.
        mDhikrAdapter.setItems(mDhikrs)
        mDhikrRecyclerView.adapter = mDhikrAdapter
    }

    override fun setupListener() {
        mDhikrAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Dhikr> {
            override fun onItemClickListener(view: View, item: Dhikr, position: Int) {
                // The title doubles as the category: only these three values open the detail
                // screen, and a null title or any other value makes the tap do nothing. For
                // example, a title of Dzikir Petang sends that string, mDhikrs and the tapped
                // position.
                when (supportActionBar?.title?.toString() ?: return) {
                    "Dzikir Pagi", "Dzikir Shalat Fardhu", "Dzikir Petang"
                    -> goToDhikrDetailActivity(supportActionBar?.title.toString(), mDhikrs, position)
                    else -> return
                }
            }
            // Returning true consumes long presses without doing anything.
            override fun onLongItemClickListener(view: View, item: Dhikr, position: Int): Boolean = true
        })
    }

    private fun goToDhikrDetailActivity(type: String, dhikrs: ArrayList<Dhikr>, position: Int) {
        val intent = DhikrDetailActivity.startIntent(this)
        intent.putExtra("type", type)
        // The full list is sent, not just the tapped item, with position marking which entry was
        // tapped.
        intent.putExtra("dhikr", dhikrs)
        intent.putExtra("position", position)
        startActivity(intent)
    }
}
