/*
 * Robolectric tests that drive the prayer, tafsir, reading and ninety-nine-names screens with data
 * fetched through the interactors, then check what each screen shows, starts and shares. Every
 * test runs between TestApi's signIn and signOut. Screens are opened with TestApi.open, and the
 * intent a screen starts is taken with nextStarted and opened in turn, so control passes from list
 * to detail the way a user's taps would. Rows are reached only after the RecyclerView has bound a
 * holder at the wanted position.
 */
package com.zenranix.haloustadz.ui

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.interpretation.interactor.InterpretationInteractor
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.data.news.interactor.ReadingInteractor
import com.dravevex.boilerplate.data.orison.OrisonChild
import com.dravevex.boilerplate.data.orison.OrisonParent
import com.dravevex.boilerplate.data.orison.interactor.OrisonInteractor
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.TestApi.nextStarted
import com.zenranix.haloustadz.TestApi.open
import com.zenranix.haloustadz.TestApi.sharedText
import com.zenranix.haloustadz.ui.asmaul.AsmaulHusnaActivity
import com.zenranix.haloustadz.ui.interpretation.detail.InterpretationDetailActivity
import com.zenranix.haloustadz.ui.interpretation.view.InterpretationActivity
import com.zenranix.haloustadz.ui.orison.detail.OrisonDetailActivity
import com.zenranix.haloustadz.ui.orison.view.OrisonActivity
import com.zenranix.haloustadz.ui.reading.view.ReadingActivity
import com.zenranix.haloustadz.ui.web.WebContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WorshipScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes to the application's DataManager at that moment rather than one
     * captured when the test was built.
     */
    private val dataManager: DataManager get() = (app as HaloUstadzApplication).dataManager
    /**
     * Recomputed on every read, so once setUserAuthorizationSignedIn stores a new value, later
     * reads in the same test see it.
     */
    private val auth get() = dataManager.getUserAuthorizationSignedIn()

    @Before
    fun signIn() {
        TestApi.signIn(app)
    }

    @After
    fun signOut() = TestApi.signOut()

    /**
     * Waits until the list has bound a view holder at the position, because layout and binding may
     * not have run yet when the activity opens; the !! holds because the wait has already seen it
     * non-null.
     */
    private fun item(activity: Activity, recycler: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(recycler)
        TestApi.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Passes groups as the "orison" extra and expands the group so its children get flat
     * positions. The packed group/child position is then turned into the flat index
     * performItemClick needs. For example, with group 0 expanded, its header is flat position 0
     * and child 1 is flat position 2.
     */
    private fun tapPrayer(groups: ArrayList<OrisonParent>, group: Int, child: Int): OrisonActivity {
        val screen = open(OrisonActivity::class.java, OrisonActivity.startIntent(app).putExtra("orison", groups))
        val list = screen.findViewById<ExpandableListView>(R.id.expandable_orison)
        list.expandGroup(group)
        list.performItemClick(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
        return screen
    }

    @Test
    fun aPrayerOpensOnItsPageWithTheTitleFollowingThePagesAndSharesIt() {
        // blockingFirst makes the fetch synchronous, so the list is filled before the screen
        // opens.
        val groups = OrisonInteractor(app).fetchAllFromServer(auth).blockingFirst().result
        val screen = tapPrayer(groups, 0, 1)
        // The count covers the group headers plus the visible children of the one expanded group.
        assertEquals(4, screen.findViewById<ExpandableListView>(R.id.expandable_orison).count)
        val intent = nextStarted(screen)
        // The child's index within its group, here 1, is what the detail screen receives as its
        // position.
        assertEquals(1, intent.getIntExtra("position", -1))
        val detail = open(OrisonDetailActivity::class.java, intent)
        assertEquals("Doa Masuk Masjid", detail.supportActionBar!!.title)
        val pager = detail.findViewById<ViewPager>(R.id.viewpager_orison_detail)
        // The pager's child views need not follow page order, so the page is found by its title
        // instead of by index.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_item_orison_detail_title).text == "Doa Masuk Masjid" }
        assertEquals("Allahummaftah li abwaba rahmatik", page.findViewById<TextView>(R.id.text_item_orison_detail_latin).text)
        assertEquals("اللَّهُمَّ افْتَحْ لِي أَبْوَابَ رَحْمَتِكَ", page.findViewById<TextView>(R.id.text_item_orison_detail_arabic).text)
        assertEquals("Ya Allah, bukakanlah untukku pintu-pintu rahmat-Mu.", page.findViewById<TextView>(R.id.text_item_orison_detail_translate).text)
        page.findViewById<View>(R.id.button_item_orison_detail_share).performClick()
        assertTrue(sharedText(detail).run { contains("\"Doa Masuk Masjid\"") && contains("Allahummaftah li abwaba rahmatik") })
        // Moving to page 0 must change the action bar title, so the title follows the current page
        // and not the tapped prayer.
        pager.currentItem = 0
        assertEquals("Doa Bangun Tidur", detail.supportActionBar!!.title)
    }

    @Test
    fun aFetchThatFailsOrComesBackEmptyOpensNothingAndTellsTheFailure() {
        // A group built locally with id 99 and a single child. After loading ends, tapping it must
        // start nothing and show no toast.
        val unknownGroup = arrayListOf(OrisonParent(99, "Doa Lain", arrayListOf(OrisonChild(991, "Doa"))))
        val empty = tapPrayer(unknownGroup, 0, 0)
        // Waits for loading to finish, so the null checks below aren't passing only because the
        // result hasn't arrived yet.
        TestApi.waitFor { !empty.isLoading() }
        assertNull(shadowOf(empty).nextStartedActivity)
        assertNull(ShadowToast.getTextOfLatestToast())

        // Overwrites the stored authorization so that the fetch made by the tap fails. The groups
        // themselves are still fetched with an empty token.
        dataManager.setUserAuthorizationSignedIn("expired")
        val groups = OrisonInteractor(app).fetchAllFromServer("").blockingFirst().result
        val failed = tapPrayer(groups, 0, 0)
        // The failure is seen only as the retrieve-data error toast.
        TestApi.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_retrieve_data) }
        assertNull(shadowOf(failed).nextStartedActivity)
    }

    @Test
    fun aTafsirOpensItsPagesForTheSignedInUser() {
        val list = InterpretationInteractor(app).fetchAllFromServer(auth).blockingFirst().result
        val user = dataManager.getUserSignedIn()
        // The signed-in user is passed with the list because the detail page addresses are built
        // from the user's username.
        val screen = open(InterpretationActivity::class.java, InterpretationActivity.startIntent(app)
            .putExtra("interpretation", list).putExtra("user", user))
        item(screen, R.id.recycler_interpretation, 0).performClick()
        val intent = nextStarted(screen)
        // Expects one address per page, numbered 1 through 3, each built from the username and the
        // item's slug.
        assertEquals((1..3).map { "https://halo.example/app/tafsir/${user.username}/an-naba/$it" }, intent.getSerializableExtra("interpretation"))
        val pages = open(InterpretationDetailActivity::class.java, intent)
        assertEquals("An-Naba'", pages.supportActionBar!!.title)
        // The pager holds exactly one page per address received.
        assertEquals(3, pages.findViewById<ViewPager>(R.id.viewpager_web_pages).adapter!!.count)
    }

    @Test
    fun theReadingsOpenAndShareAnItem() {
        val readings = ReadingInteractor(app).fetchAllInfoFromServer(auth).blockingFirst().result
        val given = open(ReadingActivity::class.java, ReadingActivity.startIntent(app).putExtra("reading", readings))
        item(given, R.id.recycler_reading, 0).performClick()
        // The first row starts WebContentActivity and passes its Reading as a serializable extra
        // whose id is 141.
        assertEquals(141, (nextStarted(given).also { assertEquals(WebContentActivity::class.java.name, it.component!!.className) }
            .getSerializableExtra("reading") as Reading).id)
        // The share control on the second row shares a quoted title followed by a link instead of
        // opening the item.
        item(given, R.id.recycler_reading, 1).findViewById<View>(R.id.layout_item_reading_vertical_share).performClick()
        assertTrue(sharedText(given).startsWith("\"Fitur Baru Halo Ustadz\" - https://halo.example/s/i142"))
    }

    @Test
    fun theNinetyNineNamesComeFromTheServer() {
        val screen = open(AsmaulHusnaActivity::class.java, AsmaulHusnaActivity.startIntent(app))
        // Waits until all 99 names have reached the adapter, since they are fetched after the
        // screen opens.
        TestApi.waitFor { screen.findViewById<RecyclerView>(R.id.recycler_asmaul_husna).adapter!!.itemCount == 99 }
        val first = item(screen, R.id.recycler_asmaul_husna, 0)
        // Reads the number, name, meaning and Arabic text of the first row in that order; the
        // number is shown with a closing parenthesis.
        assertEquals(listOf("1)", "Ar-Rahman", "Yang Maha Pengasih", "الرحمن"), listOf(R.id.text_item_asmaul_husna_number,
            R.id.text_item_asmaul_husna_name, R.id.text_item_asmaul_husna_meaning, R.id.text_item_asmaul_husna_arabic)
            .map { first.findViewById<TextView>(it).text.toString() })
    }
}
