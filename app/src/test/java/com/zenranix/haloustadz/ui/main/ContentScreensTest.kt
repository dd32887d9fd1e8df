/*
 * Robolectric tests for the content screens, run against the test server that TestApi signs in to.
 * They cover the article, media and chaplain tabs of the main activity, the web content page, a
 * chaplain's profile and fatwa screens, and the photo viewer. Each test signs in before it runs
 * and signs out afterwards. Helpers open the main activity and wait until a fragment fills the
 * content container, switch tabs through the bottom navigation, and collect the lists that a tab's
 * pager builds. Assertions compare list counts, titles, loaded URLs and the extras of the next
 * started intent with the server's fixture data.
 */
package com.zenranix.haloustadz.ui.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.donation.Donation
import com.dravevex.boilerplate.data.news.interactor.ReadingInteractor
import com.dravevex.boilerplate.data.otd.OfTheDayLite
import com.dravevex.boilerplate.data.recording.interactor.RecordingInteractor
import com.dravevex.boilerplate.data.youtube.interactor.YoutubeInteractor
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.google.android.exoplayer2.ui.PlayerView
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.TestApi.nextStarted
import com.zenranix.haloustadz.TestApi.open
import com.zenranix.haloustadz.TestApi.sharedText
import com.zenranix.haloustadz.ui.main.article.view.ArticleFragment
import com.zenranix.haloustadz.ui.main.chaplain.profile.ChaplainProfileActivity
import com.zenranix.haloustadz.ui.main.fatwa.FatwaFragment
import com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.ArticleActivity
import com.zenranix.haloustadz.ui.main.fatwa.detail.ArticleDetailActivity
import com.zenranix.haloustadz.ui.main.media.view.MediaFragment
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.ui.photoView.PhotoViewActivity
import com.zenranix.haloustadz.ui.web.WebContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {

    /**
     * This is the Robolectric application; it is cast to HaloUstadzApplication only to reach its
     * data manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every use reads the application's current data
     * manager.
     */
    private val dataManager: DataManager get() = (app as HaloUstadzApplication).dataManager
    /**
     * This getter is read again on every use, so once a test stores another authorization, such as
     * "expired", every later fetch sends that value.
     */
    private val auth get() = dataManager.getUserAuthorizationSignedIn()
    /**
     * The lazy delegate fetches the list once per test instance, on first use, after signIn has
     * run. It blocks for the first emission. Tests index 0 and 2, so the server must return at
     * least three chaplains.
     */
    private val chaplains: List<Chaplain> by lazy { dataManager.fetchChaplainFromServer(auth).blockingFirst().result }

    @Before
    fun signIn() {
        TestApi.signIn(app)
    }

    @After
    fun signOut() = TestApi.signOut()

    /**
     * Opens MainActivity and then waits until content_main holds a fragment, so callers never look
     * into an empty container.
     */
    private fun main(): MainActivity = open(MainActivity::class.java, MainActivity.startIntent(app)).also { main ->
        TestApi.waitFor { main.supportFragmentManager.findFragmentById(R.id.content_main) != null }
    }

    /**
     * Selecting the item through the navigation view takes the same path a user's tap would. The
     * `!!` throws if the container is still empty afterwards.
     */
    private fun tab(main: MainActivity, item: Int): Fragment {
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        // The condition is already true, so any waiting here comes only from what waitFor does
        // before its first check. The lookup below relies on the selected tab's fragment being in
        // place by then.
        TestApi.waitFor { true }
        return main.supportFragmentManager.findFragmentById(R.id.content_main)!!
    }

    /**
     * Returns zero while no adapter is attached, so waits can poll before the data arrives without
     * a null check.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * A holder exists only after the list has laid out that position, so the click waits for it
     * instead of failing on a not-yet-bound row.
     */
    private fun RecyclerView.clickItem(position: Int) {
        TestApi.waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The lists of a tab's content pages, in tab order, once its pager has made them.
     */
    private fun contentLists(tab: Fragment, pager: Int, tabs: Int): List<RecyclerView> {
        // "android:switcher:<pager id>:<position>" is the tag that FragmentPagerAdapter gives its
        // pages. The lambda repeats the lookups on every call because the pages and their views
        // appear over time; a view is null until its page is created.
        val pages = { (0 until tabs).map { tab.childFragmentManager.findFragmentByTag("android:switcher:$pager:$it")?.view } }
        TestApi.waitFor { pages().all { it != null } }
        // Every page is expected to contain a recycler_content list. The order of the result
        // follows the page positions 0 until tabs.
        return pages().map { it!!.findViewById<RecyclerView>(R.id.recycler_content) }
    }

    @Test
    fun theArticleTabListsArticlesPrayersAndHadithsOpensOnTheAskedPageAndAnItemOpensItsPage() {
        val main = main()
        // The tab is reached through MainActivity's own method, not the bottom navigation, and the
        // pager is then expected to open on index 1 of its 3 pages.
        main.goToContentOrisonFragment()
        TestApi.waitFor { main.supportFragmentManager.findFragmentById(R.id.content_main) is ArticleFragment }
        val tab = main.supportFragmentManager.findFragmentById(R.id.content_main)!!
        val lists = contentLists(tab, R.id.viewpager_article, 3)
        // Each of the three pages lists the two items the server returns for it.
        assertEquals(listOf(2, 2, 2), lists.map { it.count() })
        assertEquals(1, tab.view!!.findViewById<ViewPager>(R.id.viewpager_article).currentItem)
        // The third page holds the hadiths. Its first item carries id 71 in the fixtures, and that
        // value is checked in the extra of the next started activity.
        lists[2].clickItem(0)
        assertEquals(71, (nextStarted(main).getSerializableExtra("hadith") as com.dravevex.boilerplate.model.hadith.Hadith).id)
    }

    @Test
    fun theMediaTabListsVideosAndRecordingsAndAnItemOpensItsPage() {
        val main = main()
        val lists = contentLists(tab(main, R.id.navigation_media_collection) as MediaFragment, R.id.viewpager_media, 2)
        assertEquals(listOf(2, 2), lists.map { it.count() })
        lists[1].clickItem(0)
        assertEquals("Tafsir Al-Fatihah", (nextStarted(main).getSerializableExtra("recording") as com.dravevex.boilerplate.data.recording.Recording).title)
    }

    @Test
    fun eachKeyOfTheWebContentLoadsItsPageAndTitleAndSharesItsTextAndLink() {
        // Each triple holds the extra key the page reads, the payload it sends, and a text the
        // shared message must contain. An empty third value means the share button must not be
        // shown for that key.
        val items = listOf<Triple<String, Serializable, String>>(
            Triple("article", dataManager.fetchArticleV2FromServer(auth).blockingFirst().result[0], "https://halo.example/s/41"),
            Triple("hadith", dataManager.fetchHadithFromServer(auth).blockingFirst().result[0], "Sesungguhnya amal itu tergantung niatnya."),
            Triple("orison", dataManager.fetchOrisonFromServer(auth).blockingFirst().result[0], "Ya Allah, berkahilah rezeki"),
            Triple("reading", ReadingInteractor(app).fetchAllInfoFromServer(auth).blockingFirst().result[0], "https://halo.example/s/i141"),
            Triple("video", YoutubeInteractor(app).fetchAllFromServer(auth).blockingFirst().result[0], "https://halo.example/s/v81"),
            Triple("recording", RecordingInteractor(app).fetchAllFromServer(auth).blockingFirst().result[0], ""),
            Triple("donation", Donation(null, "https://halo.example/donasi"), ""),
            Triple("ofTheDay", OfTheDayLite("Niat", "https://halo.example/app/hadits/71", null), ""))
        // The pages and titles lists line up with items by index. For example, index 1, the
        // "hadith" key, must load the hadits/71 page and show the title "HR. Bukhari dan Muslim".
        val pages = listOf("https://halo.example/app/artikel/41", "https://halo.example/app/hadits/71", "https://halo.example/app/doa/61",
            "https://halo.example/app/info/141", "https://halo.example/app/video/81", "https://halo.example/app/recording/91",
            "https://halo.example/donasi", "https://halo.example/app/hadits/71")
        val titles = listOf("Ustadz Ahmad Fauzi", "HR. Bukhari dan Muslim", "Doa Sebelum Makan", "Jadwal Kajian Bulan Ini", "Kajian Subuh", "Tafsir Al-Fatihah",
            app.getString(R.string.donation_dialog_title), "Niat")
        for ((index, item) in items.withIndex()) {
            // Each activity gets exactly one of the keys, so the assertions show which page and
            // title that key alone selects.
            val web = open(WebContentActivity::class.java, WebContentActivity.startIntent(app).putExtra(item.first, item.second))
            assertEquals(pages[index], shadowOf(web.findViewById<WebView>(R.id.view_web_content)).lastLoadedUrl)
            // Every key must leave the web view refusing mixed content.
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.findViewById<WebView>(R.id.view_web_content).settings.mixedContentMode)
            assertEquals(titles[index], web.findViewById<TextView>(R.id.text_toolbar_title).text.toString())
            val share = web.findViewById<View>(R.id.button_web_content_share)
            if (item.third.isEmpty()) {
                assertFalse(share.isShown)
            } else {
                share.performClick()
                // The key is the assertion message, so a failure names the item that did not share
                // its text.
                assertTrue(item.first, sharedText(web).contains(item.third))
            }
        }
    }

    @Test
    fun theChaplainsTabSearchesByNameAndOpensAProfile() {
        val main = main()
        val list = tab(main, R.id.navigation_chaplain).view!!.findViewById<RecyclerView>(R.id.recycler_chaplain)
        // The list first waits for all three chaplains. The query "BUDI" is upper case while the
        // name is "Ustadz Budi Rahman", so narrowing to one entry shows that the search ignores
        // case.
        TestApi.waitFor { list.count() == 3 }
        main.findViewById<EditText>(R.id.edit_chaplain_search).setText("BUDI")
        TestApi.waitFor { list.count() == 1 }
        list.clickItem(0)
        val intent = nextStarted(main)
        assertEquals(ChaplainProfileActivity::class.java.name, intent.component!!.className)
        assertEquals("Ustadz Budi Rahman", (intent.getSerializableExtra("chaplain") as Chaplain).name)
    }

    /**
     * Opens the profile with the chaplain passed as a Serializable extra under "chaplain", the
     * same key the chaplain list sends.
     */
    private fun profile(chaplain: Chaplain) = open(ChaplainProfileActivity::class.java,
        ChaplainProfileActivity.startIntent(app).putExtra("chaplain", chaplain))

    @Test
    fun aChaplainsProfileShowsHisFieldsOfKnowledgeAndOnlineSchedule() {
        val profile = profile(chaplains[0])
        // Waiting on the name ensures the profile's details have loaded before the other fields
        // are read.
        TestApi.waitFor { profile.findViewById<TextView>(R.id.text_chaplain_profile_name_detail).text == "Ustadz Ahmad Fauzi" }
        assertEquals("S1 Syariah", profile.findViewById<TextView>(R.id.text_chaplain_profile_educational_background).text.toString())
        assertEquals(2, profile.findViewById<RecyclerView>(R.id.recycler_chaplain_profile_category_scientific).count())
        assertEquals(2, profile.findViewById<RecyclerView>(R.id.recycler_chaplain_profile_schedule_online).count())
    }

    @Test
    fun anExpiredTokenClosesTheProfileAndAFailedLoadLeavesItOpen() {
        // The chaplain is read before the authorization is replaced. The lazy fetch uses `auth`,
        // so reading it after the change would send "expired" to the server.
        val chaplain = chaplains[0]
        dataManager.setUserAuthorizationSignedIn("expired")
        val expired = profile(chaplain)
        // With the rejected authorization, the profile finishes itself and shows the
        // expired-authorization toast.
        TestApi.waitFor { expired.isFinishing }
        assertEquals(app.getString(R.string.error_authorization_expired), ShadowToast.getTextOfLatestToast())

        // Within whileServerDown, a failed fetch shows the retrieve-data toast. The profile must
        // stay open and must not remain in its loading state.
        TestApi.whileServerDown {
            val failed = profile(chaplain)
            TestApi.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_retrieve_data) }
            assertFalse(failed.isFinishing || failed.isLoading())
        }
    }

    @Test
    fun aChaplainsFatwasListTextAndAudioAndTheAudioDetailPlaysCopiesAndShares() {
        val fatwas = open(ArticleActivity::class.java, ArticleActivity.startIntent(app).putExtra("chaplain", chaplains[0]))
        // The list is looked up again on each call, because switching tabs may put a different
        // view in place.
        val list = { fatwas.findViewById<RecyclerView>(R.id.recycler_article) }
        // The first tab lists one fatwa, so the coming-soon label must stay hidden.
        TestApi.waitFor { list().count() == 1 }
        assertEquals(View.GONE, fatwas.findViewById<View>(R.id.text_article_coming_soon).visibility)
        fatwas.findViewById<TabLayout>(R.id.tab_article_chaplain).getTabAt(1)!!.select()
        // The second tab's list must again hold one item. The wait also requires that only one
        // fragment remains, so the click reaches the audio list and not the one that was replaced.
        TestApi.waitFor { list().count() == 1 && fatwas.supportFragmentManager.fragments.size == 1 }
        list().clickItem(0)
        val intent = nextStarted(fatwas)
        // This extra value marks the audio variant, which the detail screen handles as a
        // recording.
        assertEquals("article_chaplain_audio", intent.getStringExtra("article_chaplain"))

        // The detail screen is opened with the exact intent the list produced, so it sees the
        // extras the list set.
        val detail = open(ArticleDetailActivity::class.java, intent)
        val content = detail.findViewById<TextView>(R.id.text_article_detail_title)
        TestApi.waitFor { content.text == "Kajian Shalat Khusyuk" }
        val player = detail.findViewById<PlayerView>(R.id.player_article_detail_recording).player!!
        // The player's media URI is built from the test server's base URL plus the recording's
        // audio path.
        assertEquals("${TestApi.server.url()}/audio/31.mp3", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // A long click on the content copies its full text to the clipboard; the first clip item
        // must match what is shown.
        detail.findViewById<View>(R.id.text_article_detail_content).performLongClick()
        assertEquals(detail.findViewById<TextView>(R.id.text_article_detail_content).text.toString(),
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        detail.findViewById<View>(R.id.button_article_detail_share).performClick()
        // The shared text is the quoted title, then " - ", a newline and the recording's link.
        assertEquals("\"Kajian Shalat Khusyuk\" - \nhttps://halo.example/recording/31", nextStarted(detail).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theFatwasPageClosesItsLoadingAndSaysSoWhenTheServerIsDown() {
        val main = main()
        TestApi.whileServerDown {
            val fatwas = FatwaFragment()
            // commitNow attaches the fragment synchronously, so its load starts while the server
            // is still down.
            main.supportFragmentManager.beginTransaction().replace(R.id.content_main, fatwas).commitNow()
            TestApi.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_retrieve_data) }
            // After the failure the fragment must have left its loading state.
            assertFalse(fatwas.isLoading())
        }
    }

    @Test
    fun aChaplainWithoutFatwasShowsComingSoon() {
        // The third chaplain in the fixtures has no fatwas, so the coming-soon label becomes
        // visible.
        val fatwas = open(ArticleActivity::class.java, ArticleActivity.startIntent(app).putExtra("chaplain", chaplains[2]))
        TestApi.waitFor { fatwas.findViewById<View>(R.id.text_article_coming_soon).visibility == View.VISIBLE }
    }

    @Test
    fun thePhotoViewShowsItsImageOrThePlaceholder() {
        // The image URL points at the test server, so the real loading path runs. The wait passes
        // once the drawable is no longer the placeholder resource.
        val photo = open(PhotoViewActivity::class.java, PhotoViewActivity.startIntent(app).putExtra("image", "${TestApi.server.url()}/images/photo.png"))
        val view = photo.findViewById<ImageView>(R.id.view_photo_view_src)
        // Picasso delivers its results in batches after a delay on the clock Robolectric holds.
        TestApi.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); shadowOf(view.drawable).createdFromResId != R.drawable.img_google_placeholder }
        // Without an "image" extra, the view keeps the placeholder drawable.
        val empty = open(PhotoViewActivity::class.java, PhotoViewActivity.startIntent(app))
        assertEquals(R.drawable.img_google_placeholder, shadowOf(empty.findViewById<ImageView>(R.id.view_photo_view_src).drawable).createdFromResId)
    }
}
