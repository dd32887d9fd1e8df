/*
 * Shows two lists in one swipe-to-refresh screen: a four-column grid of chaplains and a vertical
 * list of articles, each filled by the presenter through bindChaplains and setupArticles. The base
 * fragment's init hooks create the presenter and adapters, find the views, configure them and wire
 * listeners. The presenter is attached in onStart and detached in onDestroy. A pull-to-refresh
 * asks the presenter to reload both lists, and a shared counter keeps the spinner visible until
 * every pending load has called hideRefreshLayout. Item taps go to the host activity through
 * MainFragmentInteractionListener.
 */
package com.zenranix.haloustadz.ui.main.fatwa

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.ArticleAdapter
import com.zenranix.haloustadz.ui.adapter.ArticleChaplainAdapter
import com.zenranix.haloustadz.ui.main.MainFragmentInteractionListener
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

@Deprecated(message = "Unused anymore")
class FatwaFragment : BaseFragment(), IFatwaView {

    companion object {
        val TAG : String = FatwaFragment::class.java.simpleName

        /**
         * Stores the given bundle as the fragment arguments, which initValueFromArgs currently
         * leaves unread.
         */
        fun newInstance(args: Bundle) : FatwaFragment {
            val fragment = FatwaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in initDependency only when the fragment has an activity; if it was never assigned,
     * onStart, onDestroy or a refresh would throw UninitializedPropertyAccessException.
     */
    private lateinit var presenter: IFatwaPresenter<IFatwaView>

    private lateinit var chaplainAdapter: ArticleChaplainAdapter
    private lateinit var articleAdapter: ArticleAdapter

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var chaplainRecyclerView: RecyclerView
    private lateinit var articleRecyclerView: RecyclerView

    private var listener: MainFragmentInteractionListener? = null

    override fun initContentView():  Int = R.layout.fragment_article

    override fun initValueFromArgs() {}

    /**
     * The host must implement MainFragmentInteractionListener, otherwise attaching fails with
     * ClassCastException; a null context fails earlier with a NullPointerException from the
     * non-null assertion.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MainFragmentInteractionListener) {
            listener = context
        } else {
            throw ClassCastException("${context!!} must implement MainFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called for this fragment at all.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Clearing the menu removes any items already placed in it, so this screen shows an empty
        // options menu.
        menu?.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onStart() {
        super.onStart()
        presenter.onAttached()
    }

    override fun onDestroy() {
        presenter.onDetached()
        // Releasing the host here turns item clicks that arrive after destruction into no-ops
        // instead of calls on a stale activity.
        listener = null
        super.onDestroy()
    }

    override fun initComponentView(view: View) {
        refreshLayout = view.findViewById(R.id.container_article)
        chaplainRecyclerView = view.findViewById(R.id.recycler_article_chaplain)
        articleRecyclerView = view.findViewById(R.id.recycler_article)
    }

    override fun initDependency() {
        activity?.let {
            // The presenter gets its own CompositeDisposable and the application-wide data
            // manager, so its subscriptions belong to this fragment's presenter only.
            presenter = FatwaPresenter(
                view = this,
                dataManager = (it.application as HaloUstadzApplication).dataManager,
                compositeDisposable = CompositeDisposable(),
                schedulerProvider = SchedulerProvider()
            )
        }
        articleAdapter = ArticleAdapter()
        chaplainAdapter = ArticleChaplainAdapter()
    }

    override fun setupView() {
        refreshLayout.isNestedScrollingEnabled = false
        chaplainRecyclerView.apply {
            setHasFixedSize(true)
            // Four columns per row; for example, nine chaplains lay out as rows of 4, 4 and 1.
            layoutManager = GridLayoutManager(fragmentContext, 4).apply {
                isSmoothScrollbarEnabled = true
                orientation = LinearLayoutManager.VERTICAL
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            isNestedScrollingEnabled = false
            adapter = chaplainAdapter
        }

        articleRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(fragmentContext).apply {
                isSmoothScrollbarEnabled = true
                orientation = LinearLayoutManager.VERTICAL
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            isNestedScrollingEnabled = false
            adapter = articleAdapter
        }

    }

    override fun setupListener() {
        // Both reloads start together; the counter behind showRefreshLayout and hideRefreshLayout
        // lets their loading states overlap without one hiding the other's spinner.
        refreshLayout.setOnRefreshListener {
            with(presenter) {
                mergeArticlesFromServerToView()
                mergeChaplainsFromServerToView()
            }
        }

        chaplainAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Chaplain> {
            override fun onItemClickListener(view: View, item: Chaplain, position: Int) {
                listener?.openArticleChaplainActivity(item)
            }

            override fun onLongItemClickListener(view: View, item: Chaplain, position: Int): Boolean {
                return false
            }
        })

        articleAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Article> {
            override fun onItemClickListener(view: View, item: Article, position: Int) {
                // The fixed first argument is passed unchanged to the host for every article tap.
                listener?.openArticleDetailActivity("article_chaplain_text", item)
            }

            override fun onLongItemClickListener(view: View, item: Article, position: Int): Boolean {
                return false
            }
        })

    }

    // Refreshes still loading; the two lists reload in parallel.
    private var refreshCount = 0

    override fun bindChaplains(chaplains: List<Chaplain>) {
        // Clearing when the adapter is not empty means each bind starts from an empty adapter,
        // whatever setItems does with existing items.
        if (chaplainAdapter.itemCount != 0) chaplainAdapter.clear()
        chaplainAdapter.setItems(chaplains)
    }

    override fun setupArticles(articles: List<Article>) {
        if (articleAdapter.itemCount != 0) articleAdapter.clear()
        articleAdapter.setItems(articles)
    }

    override fun showRefreshLayout() {
        // Each call adds one pending load; after two calls the count is 2, the first
        // hideRefreshLayout leaves it at 1 with the spinner still showing, and the second brings
        // it to 0 and stops it.
        refreshCount++
        refreshLayout.isRefreshing = true
    }

    override fun hideRefreshLayout() {
        // The spinner stops once every refresh that showed it is done; calling this when idle
        // does nothing.
        if (refreshCount > 0) refreshCount--
        if (refreshCount == 0 && refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
    }

}
