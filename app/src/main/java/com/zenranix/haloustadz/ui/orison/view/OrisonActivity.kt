/*
 * Shows the orison groups that arrive in the launching intent in an expandable list and opens the
 * detail screen when a child row is tapped. A tap hands the child's whole group, not the child,
 * plus the child index to the presenter. The presenter fetches data and calls
 * goToOrisonDetailActivity back on success. The BaseActivity hooks must run in dependency order:
 * initComponentView and initValueFromIntent before setupView, and initDependency before
 * setupListener, because each later hook reads fields the earlier ones set.
 */
package com.zenranix.haloustadz.ui.orison.view

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.ExpandableListView

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.OrisonExpandableAdapter
import com.zenranix.haloustadz.ui.orison.detail.OrisonDetailActivity
import com.zenranix.haloustadz.ui.orison.presenter.IOrisonPresenter
import com.zenranix.haloustadz.ui.orison.presenter.OrisonPresenter
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.orison.OrisonParent
import com.dravevex.boilerplate.data.orison.interactor.OrisonInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

class OrisonActivity : BaseActivity(), IOrisonView {

    /**
     * Null when the intent carries no list or a value of another type. In that case the list is
     * left with no groups.
     */
    private var mOrisonIntent: ArrayList<OrisonParent>? = null
    private lateinit var mPresenter: IOrisonPresenter<IOrisonView>
    private lateinit var mExpandableAdapter: OrisonExpandableAdapter

    private lateinit var mExpandableListView: ExpandableListView
    private lateinit var mToolbar: Toolbar

    companion object {
        val TAG: String = OrisonActivity::class.java.simpleName

        fun startIntent(context: Context): Intent {
            return Intent(context, OrisonActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // onAttached runs on every resume, while onDetached runs only once, in onDestroy.
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {

                // The toolbar up arrow behaves exactly like the back button.
                super.onBackPressed()

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Setting the inset to 0 removes the gap between the navigation icon and the title.
        toolbar?.apply { setContentInsetStartWithNavigation(0) }
    }

    override fun initContentView(): Int {
        return R.layout.activity_orison
    }

    override fun initComponentView() {
        mExpandableListView = findViewById(R.id.expandable_orison)
        mToolbar = findViewById(R.id.toolbar)
    }

    override fun initDependency() {
        mExpandableAdapter = OrisonExpandableAdapter(this)
        // Each activity builds its own presenter with a fresh CompositeDisposable, so disposal is
        // scoped to this screen.
        mPresenter = OrisonPresenter(
                this,
                (application as HaloUstadzApplication).dataManager,
                CompositeDisposable(),
                SchedulerProvider(),
                OrisonInteractor(this)
        )
    }

    override fun initValueFromIntent() {
        val intent = intent

        try {
            // The generic cast is unchecked. Only a non-ArrayList extra throws here, and that
            // leaves the field null.
            mOrisonIntent = intent.getSerializableExtra("orison") as ArrayList<OrisonParent>?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun setupView() {
        setSupportActionBar(mToolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Passing null removes the default expand arrow from the group rows.
        mExpandableListView.setGroupIndicator(null)
        mOrisonIntent?.apply { mExpandableAdapter.setGroups(this) }
        mExpandableListView.setAdapter(mExpandableAdapter)
    }

    override fun setupListener() {
        // Returning false leaves the click unhandled, so the list still expands and collapses
        // groups itself.
        mExpandableListView.setOnGroupClickListener { _, _, _, _ -> false }

        // The group position selects the parent to send, and the child position becomes the index
        // passed to the detail screen. For example, tapping the third child of group 0 sends
        // mOrisonIntent[0] with position 2.
        mExpandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            mPresenter.onChildItemListPressed(
                    mOrisonIntent?.get(groupPosition) as Serializable,
                    childPosition
            )
            // Returning false reports the click as not consumed.
            false
        }
    }

    override fun goToOrisonDetailActivity(data: Serializable, position: Int) {
        val intent = OrisonDetailActivity.startIntent(this)
        intent.apply {
            // Here data is the fetched result list from the presenter, not the parent that was
            // tapped.
            putExtra("orison", data)
            putExtra("position", position)
        }
        startActivity(intent)
    }
}
