package com.zenranix.haloustadz.ui.main

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.zenranix.haloustadz.R
import java.io.Serializable

/**
 * One tab of the Article or Media tab: lists the items its arguments carry under the key, and
 * opens an item's page in WebContentActivity under the same key.
 */
abstract class ContentFragment<T : Serializable>(private val key: String) : BaseFragment() {

    /**
     * Subclasses set this in their own constructor, which runs after the base constructor, so it
     * is read only from lifecycle callbacks. A read from the base constructor would see null.
     */
    protected abstract val adapter: BaseRecyclerAdapter<T, *>
    private lateinit var mRecyclerView: RecyclerView
    private var mItems: List<T> = emptyList()
    private var mListener: MainFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null instead of failing, and
        // taps then do nothing.
        mListener = context as? MainFragmentInteractionListener
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun initContentView(): Int = R.layout.fragment_content

    @Suppress("UNCHECKED_CAST")
    override fun initValueFromArgs() {
        // A missing bundle or key gives an empty list. Only the outer List cast is checked;
        // element types are not.
        mItems = arguments?.getSerializable(key) as List<T>? ?: emptyList()
    }

    override fun initComponentView(view: View) {
        mRecyclerView = view.findViewById(R.id.recycler_content)
    }

    override fun initDependency() {}

    /**
     * Adapters with a read listener of their own override this to hand their item to open.
     */
    override fun setupListener() {
        adapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<T> {
            override fun onItemClickListener(view: View, item: T, position: Int) = open(item)

            override fun onLongItemClickListener(view: View, item: T, position: Int): Boolean = false
        })
    }

    /**
     * Read listeners pass a nullable item, so a null item or a missing host listener opens
     * nothing.
     */
    protected fun open(item: T?) {
        item?.let { mListener?.goToWebContentActivity(key, it) }
    }

    override fun setupView() {
        mRecyclerView.layoutManager = LinearLayoutManager(fragmentContext)
        mRecyclerView.adapter = adapter
        adapter.setItems(mItems)
    }
}
