/*
 * Screen that lists the verses of one chapter. It reads the chapter number, title and translated
 * title from the launching intent, builds a QuranVersePresenter for that chapter, and attaches it
 * in onStart so it loads the verses and passes them back through setupVerses into the RecyclerView
 * adapter. Tapping a verse opens QuranVerseDialog for it, and the presenter is detached in
 * onDestroy.
 */
package com.zenranix.haloustadz.ui.quran.verse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.adapter.QuranVerseAdapter
import com.zenranix.haloustadz.ui.quran.verse.dialog.QuranVerseDialog
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.base.ui.adapter.BaseRecyclerAdapter
import com.dravevex.boilerplate.data.database.model.verses.VerseResponse
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class QuranVerseActivity : BaseActivity(), IQuranVerseView {
    companion object {
        val TAG: String = QuranVerseActivity::class.java.simpleName

        /**
         * Builds a bare intent, so the caller has to add the chapter_number, chapter and
         * chapter_translate extras that initValueFromIntent reads.
         */
        fun startIntent(context: Context) = Intent(context, QuranVerseActivity::class.java)
    }

    private lateinit var presenter: IQuranVersePresenter<IQuranVerseView>
    private lateinit var verseAdapter: QuranVerseAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var verseRecyclerView: RecyclerView
    private lateinit var chapterNumber: String
    private lateinit var titleChapter: String
    private lateinit var translateChapter: String

    override fun onStart() {
        super.onStart()
        // Attaching starts the presenter's load, and setupVerses is called later once data
        // arrives.
        presenter.onAttached()
    }

    override fun onDestroy() {
        // Detached before the base activity's own teardown runs.
        presenter.onDetached()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is ignored while isLoading() is true, but the toolbar home button goes straight to
        // super.onBackPressed and is not held back.
        if (!isLoading())
            super.onBackPressed()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        if (toolbar != null)
            // Removes the default gap between the up arrow and the title.
            toolbar.contentInsetStartWithNavigation = 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun initComponentView() {
        toolbar = findViewById(R.id.toolbar)
        verseRecyclerView = findViewById(R.id.recycler_quran_verse)
    }

    override fun initDependency() {
        // Reads chapterNumber, so initValueFromIntent must have assigned it first, because reading
        // an unset lateinit property throws UninitializedPropertyAccessException.
        presenter = QuranVersePresenter(
            this,
            (application as HaloUstadzApplication).dataManager,
            CompositeDisposable(),
            SchedulerProvider(),
            chapterNumber
        )
        verseAdapter = QuranVerseAdapter()
    }

    override fun initValueFromIntent() {
        // A missing extra makes getStringExtra return null, and assigning that to a non-null
        // String throws. The catch prints the error and leaves that field and the ones after it
        // unset.
        try {
            chapterNumber = intent.getStringExtra("chapter_number")
            titleChapter = intent.getStringExtra("chapter")
            translateChapter = intent.getStringExtra("chapter_translate")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupView() {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            title = titleChapter
            subtitle = translateChapter
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        verseRecyclerView.setHasFixedSize(true)
        (verseRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.isSmoothScrollbarEnabled = true
        verseRecyclerView.layoutManager = linearLayoutManager
        verseRecyclerView.adapter = verseAdapter
    }

    override fun setupListener() {
        verseAdapter.setOnClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<VerseResponse> {
            override fun onItemClickListener(
                view: View,
                item: VerseResponse,
                position: Int
            ) {
                // The dialog receives the tapped verse as a Serializable under "verse", with type
                // 0.
                val bundle = Bundle()
                bundle.putSerializable("verse", item)
                bundle.putInt("type", 0)
                val dialog = QuranVerseDialog.newInstance(bundle)
                dialog.show(supportFragmentManager, QuranVerseDialog.TAG)
            }

            override fun onLongItemClickListener(
                view: View,
                item: VerseResponse,
                position: Int
            ): Boolean {
                // Returning true consumes the long press without acting on it.
                return true
            }
        })
    }

    override fun initContentView(): Int = R.layout.activity_quran_verse

    override fun setupVerses(vers: List<VerseResponse>) {
        // Posted to the UI thread because adapter changes must happen there, whatever thread the
        // presenter calls from. Existing rows are cleared before the new list is set.
        runOnUiThread {
            if (verseAdapter.itemCount != 0) verseAdapter.clear()
            verseAdapter.items = vers
        }
    }
}
