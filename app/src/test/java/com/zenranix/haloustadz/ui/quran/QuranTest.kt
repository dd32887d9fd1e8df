/*
 * Robolectric tests of the Quran screens. The chapter list is fetched from the server once and
 * then read from the local database, even when the API address no longer answers. Each chapter's
 * verses are stored and shown again offline, while a chapter never fetched reports an error.
 * Tapping a verse opens a dialog with its Arabic text and an audio player. Each test signs in,
 * captures the original API URL and clears every table first, and puts the URL back afterwards, so
 * serverDown never leaves later tests offline.
 */
package com.zenranix.haloustadz.ui.quran

import android.content.Intent
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.google.android.exoplayer2.ui.PlayerView
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.ui.main.home.view.HomeFragment
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.ui.quran.chapter.QuranActivity
import com.zenranix.haloustadz.ui.quran.verse.QuranVerseActivity
import com.zenranix.haloustadz.ui.quran.verse.dialog.QuranVerseDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuranTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dataManager get() = (app as HaloUstadzApplication).dataManager
    /**
     * Lazy, so the property is read once, on first access, and that first value is kept even after
     * serverDown changes the property.
     */
    private val api = lazy { System.getProperty(NetworkModule.API_URL_PROPERTY) }

    @Before
    fun signIn() {
        TestApi.signIn(app)
        // Forces the lazy read while the property still holds the original URL. If a test reached
        // serverDown first, restore would write the dead address back.
        api.value
        // Empties the database so the cache assertions start from zero stored chapters and verses.
        DatabaseModule.getInstance(app).clearAllTables()
    }

    @After
    fun restore() {
        System.setProperty(NetworkModule.API_URL_PROPERTY, api.value)
        TestApi.signOut()
    }

    private fun serverDown() = System.setProperty(NetworkModule.API_URL_PROPERTY, "http://127.0.0.1:9")

    private fun verses(number: String): QuranVerseActivity {
        val intent = QuranVerseActivity.startIntent(app).putExtra("chapter_number", number).putExtra("chapter", "Al-Fatihah").putExtra("chapter_translate", "Pembukaan")
        return Robolectric.buildActivity(QuranVerseActivity::class.java, intent).setup().get()
    }

    /**
     * Item count of the verse list's adapter; the !! throws if the activity has not set an adapter
     * yet.
     */
    private fun shown(screen: QuranVerseActivity) = screen.findViewById<RecyclerView>(R.id.recycler_quran_verse).adapter!!.itemCount

    @Test
    fun theChaptersComeFromTheServerOnceAndThenFromTheCache() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.startIntent(app)).setup().get()
        // The home fragment's view may not exist right after setup, so the test waits for it
        // before reaching the presenter.
        TestApi.waitFor { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)?.view != null }
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
        // Waits for the next activity start, checks that it is QuranActivity and returns the size
        // of its "chapter" extra. nextStartedActivity removes the start it returns, so each call
        // sees a newer one.
        val chapters = {
            var intent: Intent? = null
            TestApi.waitFor { shadowOf(main).nextStartedActivity.also { intent = it } != null }
            assertEquals(QuranActivity::class.java.name, intent!!.component!!.className)
            (intent!!.getSerializableExtra("chapter") as List<*>).size
        }
        assertEquals(0, dataManager.countChapters())
        home.mPresenter.onWorship1ItemRecyclerPressed()
        // The first press finds no stored chapters, gets two from the server and, as the next line
        // checks, stores both.
        assertEquals(2, chapters())
        assertEquals(2, dataManager.countChapters())

        serverDown()
        home.mPresenter.onWorship1ItemRecyclerPressed()
        // With the server unreachable the same two chapters still arrive, so they come from the
        // database.
        assertEquals(2, chapters())
    }

    @Test
    fun aChaptersVersesAreFetchedStoredAndReadBackForThatChapter() {
        val first = verses("1")
        TestApi.waitFor { shown(first) == 7 }
        // Chapter 1 counts as one stored entry although seven rows are shown; chapter 112, never
        // opened, counts zero.
        assertEquals(1, dataManager.countVersesByChapterNumber(1))
        assertEquals(0, dataManager.countVersesByChapterNumber(112))

        serverDown()
        val again = verses("1")
        TestApi.waitFor { shown(again) == 7 }
        // Chapter 112 was never fetched, so offline the screen must toast the retrieve error and
        // keep its list empty.
        val missing = verses("112")
        TestApi.waitFor { ShadowToast.showedToast(missing.getString(R.string.error_retrieve_data)) }
        assertEquals(0, shown(missing))
    }

    @Test
    fun aVersesDialogShowsItAndPreparesItsAudio() {
        val screen = verses("112")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_quran_verse)
        // The first row exists only once the verses have loaded and the list has laid out;
        // clicking earlier would find no holder.
        TestApi.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestApi.waitFor { (screen.supportFragmentManager.findFragmentByTag(QuranVerseDialog.TAG) as DialogFragment?)?.view != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag(QuranVerseDialog.TAG) as DialogFragment).view!!
        assertEquals("قُلْ هُوَ اللَّهُ أَحَدٌ", dialog.findViewById<TextView>(R.id.text_quran_verse_arabic).text.toString())
        val player = dialog.findViewById<PlayerView>(R.id.player_quran_verse_audio).player!!
        // Checks only that the player was given this verse's audio URI, by its ending, not that
        // anything plays.
        assertTrue(player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/audio/quran/112001.mp3"))
    }
}
