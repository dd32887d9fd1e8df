/*
 * Shows a searchable list of chaplains and lets the user open a chaplain's profile. The host
 * activity must implement MainFragmentInteractionListener, and item taps are forwarded to it.
 * initDependency builds the adapter and a ChaplainListPresenter that uses the application's data
 * manager. In onStart the presenter is attached, and it can push the fetched list back through
 * setupSchedule into the adapter. Text typed in the search box runs the adapter's filter, so the
 * visible rows narrow without another server call.
 */
package com.zenranix.haloustadz.ui.main.chaplain

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.EditText

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.ChaplainListAdapter
import com.zenranix.haloustadz.ui.main.MainFragmentInteractionListener
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class ChaplainListFragment : BaseFragment(), IChaplainListView {

    companion object {
        val TAG: String = ChaplainListFragment::class.java.simpleName

        fun newInstance(args: Bundle) = ChaplainListFragment().apply {
            arguments = args
        }
    }

    private lateinit var mPresenter: IChaplainListPresenter<IChaplainListView>
    private lateinit var mSearchEditText: EditText
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: ChaplainListAdapter
    private var mListener: MainFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is stored here and used later for item clicks, so a host that does not
        // implement it fails at attach time rather than on the first tap.
        if (context is MainFragmentInteractionListener)
            mListener = context
        else throw ClassCastException("$context must implement MainFragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This makes onCreateOptionsMenu get called for this fragment, and that is where the
        // shared menu is emptied.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items already placed in the menu are removed before super runs, so this screen shows no
        // options menu items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onStart() {
        super.onStart()

        // On every start the presenter is told it is attached, and it decides by itself whether to
        // fetch.
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        // The presenter is detached while the listener is still set, and the listener is cleared
        // afterwards so the finished activity is not kept.
        mPresenter.onDetached()
        mListener = null
        super.onDestroy()
    }

    override fun initComponentView(view: View) {
        mSearchEditText = view.findViewById(R.id.edit_chaplain_search)
        mRecyclerView = view.findViewById(R.id.recycler_chaplain)
    }

    override fun initDependency() {
        mAdapter = ChaplainListAdapter()

        // The presenter is only created when an activity is present, because the data manager
        // comes from that activity's application, cast to HaloUstadzApplication.
        activity?.let {
            mPresenter = ChaplainListPresenter(
                    this,
                    (it.application as HaloUstadzApplication)
                            .dataManager,
                    CompositeDisposable(),
                    SchedulerProvider()
            )
        }
    }

    override fun initValueFromArgs() {}

    override fun setupView() {
        val color = ContextCompat.getColor(fragmentContext, R.color.colorGray700)
        val drawable = ContextCompat.getDrawable(fragmentContext, R.drawable.ic_search)
        // The drawable is tinted before it is attached, so the search icon already shows in the
        // gray color.
        CommonUtils.setupTintDrawable(
                drawable,
                color
        )
        // The tinted icon goes in the right-hand (end) slot, and each other side is null.
        mSearchEditText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
        )

        val linearLayoutManager = LinearLayoutManager(fragmentContext)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        // Change animations are turned off so rows that change are redrawn in place instead of
        // cross-fading.
        val itemAnimator = mRecyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false

        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = mAdapter
    }

    override fun setupSchedule(chaplains: List<Chaplain>) {
        // The whole item list is replaced on each call, and earlier items are not kept.
        mAdapter.items = chaplains
    }

    override fun setupListener() {
        mSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each change to the text runs the adapter's filter on the full current text, not
                // only on the typed characters.
                mAdapter.filter.filter(s)
            }
        })

        mAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Chaplain> {
            override fun onItemClickListener(view: View, item: Chaplain, position: Int) {
                // The safe call means a tap after onDestroy has cleared the listener does nothing.
                mListener?.openChaplainProfileActivity(item)
            }

            // Returning false leaves long presses unhandled by this listener.
            override fun onLongItemClickListener(view: View, item: Chaplain, position: Int): Boolean = false
        })
    }

    /**
     * This layout must contain edit_chaplain_search and recycler_chaplain for initComponentView to
     * find them.
     */
    override fun initContentView(): Int = R.layout.fragment_chaplain
}
