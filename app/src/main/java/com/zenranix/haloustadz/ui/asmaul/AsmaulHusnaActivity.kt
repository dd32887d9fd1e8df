/*
 * Screen that shows the AsmaulHusna entries in a vertical RecyclerView, filled by a presenter that
 * fetches them. setupView relies on the toolbar and RecyclerView from initComponentView and on the
 * adapter from initDependency, so those must already have run. The presenter is attached in
 * onStart and detached in onDestroy, and because attaching starts a fetch, every return to the
 * foreground fetches the list again. The presenter drives the view through setupAsmaulHusna with
 * the fetched list and closeActivity on failure.
 */
package com.zenranix.haloustadz.ui.asmaul

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.AsmaulHusnaAdapter
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.model.worship.AsmaulHusna
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class AsmaulHusnaActivity : BaseActivity(), IAsmaulHusnaView {

    private lateinit var presenter: IAsmaulHusnaPresenter<IAsmaulHusnaView>
    private lateinit var asmaulHusnaAdapter: AsmaulHusnaAdapter
    private lateinit var toolbar: Toolbar

    private lateinit var asmaulHusnaRecyclerView: RecyclerView

    companion object {

        /**
         * Builds an intent with no extras, which matches initValueFromIntent reading nothing.
         */
        fun startIntent(context: Context): Intent {
            return Intent(context, AsmaulHusnaActivity::class.java)
        }

        val TAG: String = AsmaulHusnaActivity::class.java.simpleName
    }

    override fun onStart() {
        super.onStart()
        presenter.onAttached()
    }

    override fun onDestroy() {
        presenter.onDetached()
        super.onDestroy()
    }

    /**
     * Zeroing the start inset removes the gap between the up arrow and the title.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        toolbar?.setContentInsetStartWithNavigation(0)
    }

    override fun initValueFromIntent() {

    }

    override fun initComponentView() {
        toolbar = findViewById(R.id.toolbar)
        asmaulHusnaRecyclerView = findViewById(R.id.recycler_asmaul_husna)
    }

    override fun initContentView(): Int {
        return R.layout.activity_asmaul_husna
    }

    override fun initDependency() {
        asmaulHusnaAdapter = AsmaulHusnaAdapter()

        // Requires the running application to be HaloUstadzApplication, otherwise the cast throws.
        val dataManager = (application as HaloUstadzApplication).dataManager
        // Each activity creates its own disposable container and hands it to the presenter, which
        // adds its subscriptions there.
        val compositeDisposable = CompositeDisposable()
        val schedulerProvider = SchedulerProvider()

        presenter = AsmaulHusnaPresenter(
                this,
                dataManager,
                compositeDisposable,
                schedulerProvider
        )
    }

    override fun setupView() {
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.isSmoothScrollbarEnabled = true

        asmaulHusnaRecyclerView.layoutManager = linearLayoutManager
        // Row changes are not expected to resize the list itself, so the RecyclerView can skip
        // relayout when the adapter content changes.
        asmaulHusnaRecyclerView.setHasFixedSize(true)
        (asmaulHusnaRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        asmaulHusnaRecyclerView.adapter = this@AsmaulHusnaActivity.asmaulHusnaAdapter
    }

    override fun setupListener() {

    }

    /**
     * Called by the presenter with the fetched list, which replaces the adapter's items.
     */
    override fun setupAsmaulHusna(asmaulHusnas: List<AsmaulHusna>) {
        asmaulHusnaAdapter.setItems(asmaulHusnas)
    }

    /**
     * Goes through the back handling to finish the screen after the presenter reports an error.
     */
    override fun closeActivity() {
        super.onBackPressed()
    }
}
