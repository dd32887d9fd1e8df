/*
 * Lists Quran chapters and opens the verse screen for a tapped chapter. The chapters come from the
 * "chapter" intent extra, which initValueFromIntent reads. setupView then pushes them into
 * QuranChapterAdapter through setupChapters, and the presenter can also call setupChapters through
 * IQuranView. initDependency builds the adapter and a QuranPresenter over the application's
 * DataManager; the presenter is attached in onStart and detached in onDestroy. A tap turns the
 * ChapterResponse into three string extras for QuranVerseActivity.
 */
package com.zenranix.haloustadz.ui.quran.chapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.Spinner
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.QuranChapterAdapter
import com.zenranix.haloustadz.ui.quran.verse.QuranVerseActivity
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import android.view.View

class QuranActivity : BaseActivity(), IQuranView {

    private lateinit var toolbar: Toolbar
    private lateinit var textTypeSpinner: Spinner
    private lateinit var chapterRecyclerView: RecyclerView

    private lateinit var presenter: IQuranPresenter<IQuranView>

    private lateinit var chapterAdapter: QuranChapterAdapter

    /**
     * Null when the extra is absent or not an ArrayList; setupView then leaves the list empty.
     */
    private var mChaptersIntent: List<ChapterResponse>? = null

    override fun onStart() {
        super.onStart()
        // Needs initDependency to have built the presenter first, or lateinit throws.
        presenter.onAttached()
    }

    override fun onDestroy() {
        presenter.onDetached()
        super.onDestroy()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // A zero inset removes the gap between the up arrow and the title.
        if (toolbar != null) toolbar.setContentInsetStartWithNavigation(0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like the system back button.
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun initComponentView() {
        toolbar = findViewById(R.id.toolbar)
        textTypeSpinner = findViewById(R.id.spinner_quran_text_type)
        chapterRecyclerView = findViewById(R.id.recycler_quran_chapter)
    }

    override fun initDependency() {
        chapterAdapter = QuranChapterAdapter()
        // Works only when the application object is a HaloUstadzApplication; otherwise the cast
        // throws.
        presenter = QuranPresenter(this,
                (application as HaloUstadzApplication).dataManager,
                CompositeDisposable(),
                SchedulerProvider())
    }

    override fun initValueFromIntent() {
        try {
            // The cast checks only that the extra is an ArrayList and does not check its element
            // types. A list of other objects passes here and fails later, when its items are used
            // as ChapterResponse.
            mChaptersIntent = intent.getSerializableExtra("chapter") as ArrayList<ChapterResponse>?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun setupView() {
        setSupportActionBar(toolbar)

        supportActionBar?.also { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }

        chapterRecyclerView.apply {
            clipToPadding = true
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@QuranActivity).apply {
                isSmoothScrollbarEnabled = true
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = chapterAdapter
        }

        if (mChaptersIntent != null) setupChapters(mChaptersIntent as List<ChapterResponse>)
    }

    override fun setupListener() {
        chapterAdapter.setOnClickListener(object : BaseRecyclerAdapter.OnItemClickListener<ChapterResponse> {
            override fun onItemClickListener(view: View, item: ChapterResponse, position: Int) {
                // Null names become empty strings, so every extra is a non-null String; for
                // example, chapter 2 is sent as "2".
                val chapterNumber = item.chapterNumber.toString()
                val titleChapter = item.nameSimple ?: ""
                val translateChapter = item.translateName ?: ""
                openQuranVerseActivity(titleChapter, translateChapter, chapterNumber)
            }

            override fun onLongItemClickListener(view: View, item: ChapterResponse, position: Int): Boolean = false
        })
    }

    override fun closeActivity() {
        super.onBackPressed()
    }

    override fun setupChapters(chapterData: List<ChapterResponse>) {
        // This method is reached both from setupView and through IQuranView, so a second call
        // starts from an emptied adapter.
        if (chapterAdapter.itemCount > 0) chapterAdapter.clear()
        chapterAdapter.setItems(chapterData)
    }

    private fun openQuranVerseActivity(titleChapter: String = "", translateChapter: String = "", chapterNumber: String = "") {
        val intent = QuranVerseActivity.startIntent(this)
        // Here the "chapter" key carries the chapter name, unlike the chapter list this activity
        // reads under the same key.
        intent.putExtra("chapter", titleChapter)
        intent.putExtra("chapter_number", chapterNumber)
        intent.putExtra("chapter_translate", translateChapter)
        startActivity(intent)
    }

    override fun initContentView(): Int = R.layout.activity_quran

    companion object {
        val TAG: String = QuranActivity::class.java.simpleName

        /**
         * Callers attach the chapter list under "chapter" as a serializable ArrayList.
         */
        fun startIntent(context: Context): Intent = Intent(context, QuranActivity::class.java)
    }
}
