/*
 * Shows a chaplain's articles in a vertical list, or a coming-soon label when the list comes back
 * empty. A type string and a serialized Chaplain are read from the arguments and used to build an
 * ArticleContentPresenter, which starts in onStart and calls back setupArticles or closeActivity.
 * Item taps and close requests go to the host activity through ArticleInteractionListener.
 */
package com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.content

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.widget.TextView

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.ArticleAdapter
import com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.ArticleInteractionListener
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class ArticleContentFragment : BaseFragment(), IArticleContentView {

    companion object {
        val TAG: String = ArticleContentFragment::class.java.simpleName
        private const val KEY_ARTICLE_CHAPLAIN = "article_chaplain"
        private const val KEY_CHAPLAIN = "chaplain"

        /**
         * The bundle must hold a String under "article_chaplain" and a Serializable Chaplain under
         * "chaplain", because the key constants are private.
         */
        fun newInstance(args: Bundle): ArticleContentFragment {
            val fragment = ArticleContentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /***Presenter***/
    private lateinit var presenter: IArticleContentPresenter<IArticleContentView>

    /***Value from arguments***/
    private var articleChaplain: String? = null
    /**
     * Both are set in initValueFromArgs, and initDependency builds the presenter only when both
     * are non-null.
     */
    private var chaplain: Chaplain? = null

    /***View***/
    private lateinit var comingSoonTextView: TextView
    private lateinit var articleRecyclerView: RecyclerView

    /***Adapter***/
    private lateinit var articleAdapter: ArticleAdapter

    /***Listener Interaction***/
    private var listener: ArticleInteractionListener? = null

    /**
     * The host activity must implement ArticleInteractionListener; any other context makes
     * attaching throw ClassCastException.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is ArticleInteractionListener) {
            listener = context
        } else {
            throw ClassCastException("${context!!} must implements ArticleInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter starts on every onStart, and its own attached flag decides whether a fetch
        // runs.
        presenter.onAttached()
    }

    override fun onDestroy() {
        presenter.onDetached()
        super.onDestroy()
    }

    override fun onDetach() {
        // Once the fragment detaches, later taps and close requests are dropped by the null-safe
        // listener calls.
        listener = null
        super.onDetach()
    }

    override fun initContentView(): Int {
        return R.layout.fragment_article_content
    }

    override fun initComponentView(view: View) {
        comingSoonTextView = view.findViewById(R.id.text_article_coming_soon) as TextView
        articleRecyclerView = view.findViewById(R.id.recycler_article) as RecyclerView
    }

    /**
     * Depends on values from initValueFromArgs; the data manager comes from the
     * HaloUstadzApplication, and each presenter gets its own CompositeDisposable.
     */
    override fun initDependency() {
        activity?.let { activity ->
            articleChaplain?.let { articleChaplain ->
                chaplain?.let { chaplain ->
                    val dataManager = (activity.application as HaloUstadzApplication).dataManager
                    val compositeDisposable = CompositeDisposable()
                    val schedulerProvider = SchedulerProvider()
                    presenter = ArticleContentPresenter(this, dataManager,
                            compositeDisposable, schedulerProvider, articleChaplain, chaplain)
                }
            }
        }
        // The adapter is created even when the presenter is not, so setupView and setupListener
        // can still bind it.
        articleAdapter = ArticleAdapter()
    }

    override fun initValueFromArgs() {
        arguments?.let {
            articleChaplain = it.getString(KEY_ARTICLE_CHAPLAIN)
            try {
                // A missing or non-Chaplain value fails this cast; the exception is caught and
                // printed, and chaplain stays null.
                chaplain = it.getSerializable(KEY_CHAPLAIN) as Chaplain
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setupView() {
        val layoutManager = LinearLayoutManager(fragmentContext)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        articleRecyclerView.setHasFixedSize(true)
        (articleRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        articleRecyclerView.layoutManager = layoutManager
        articleRecyclerView.adapter = articleAdapter
    }

    override fun setupListener() {
        articleAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Article> {
            override fun onItemClickListener(view: View, item: Article, position: Int) {
                // The type string goes along with the tapped article, so the host can open the
                // matching detail screen.
                listener?.openArticleDetailActivity(articleChaplain, item)
            }

            override fun onLongItemClickListener(view: View, item: Article, position: Int): Boolean {
                return false
            }
        })
    }


    /***Interface Method***/

    override fun setupArticles(articles: List<Article>) {
        // A non-empty list fills the adapter. An empty one only reveals the coming-soon label and
        // leaves the list unchanged.
        if (articles.isNotEmpty()) {
            articleAdapter.setItems(articles)
        } else {
            comingSoonTextView.visibility = View.VISIBLE
        }
    }

    override fun closeActivity() {
        listener?.closeActivity()
    }

}
