/*
 * Robolectric tests of the main activity itself. They cover tab switching and action bar titles,
 * the share menu, back handling with the donation dialog, sign-in to the calling service, the
 * profile tab's links and sign-out, and push notifications opened through OneSignal. The activity
 * is kept in an ActivityController, so a test can hand a new intent to the running instance.
 * nextStarted checks both the activity and the application for started intents, because pushes
 * start activities from the application.
 */
package com.zenranix.haloustadz.ui.main

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.DialogFragment
import android.widget.TextView
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.onesignal.OneSignal
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.ui.donation.DonationDialog
import com.zenranix.haloustadz.ui.entry.EntryActivity
import com.zenranix.haloustadz.ui.main.article.view.ArticleFragment
import com.zenranix.haloustadz.ui.main.chaplain.ChaplainListFragment
import com.zenranix.haloustadz.ui.main.home.view.HomeFragment
import com.zenranix.haloustadz.ui.main.media.view.MediaFragment
import com.zenranix.haloustadz.ui.main.profile.utils.ProfileUtilsActivity
import com.zenranix.haloustadz.ui.main.profile.view.ProfileFragment
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.ui.otd.OfTheDayDialog
import com.zenranix.haloustadz.ui.splash.view.SplashActivity
import com.zenranix.haloustadz.ui.web.WebContentActivity
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the address that signIn returns, which the profile tab must display.
     */
    private lateinit var email: String
    /**
     * Assigned only by open(). Reading `main` before open has run throws because the lateinit
     * property is still unset.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun signIn() {
        email = TestApi.signIn(app)
    }

    @After
    fun signOut() = TestApi.signOut()

    /**
     * Builds and sets up the activity through its full lifecycle, then waits until a fragment is
     * in content_main. The intent parameter lets a push's intent stand in for the normal start.
     */
    private fun open(intent: Intent = MainActivity.startIntent(app)) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        TestApi.waitFor { main.supportFragmentManager.findFragmentById(R.id.content_main) != null }
    }

    private fun select(item: Int) {
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        // The condition is already true, so any waiting comes only from what waitFor does before
        // its first check; callers read the new tab's fragment right after.
        TestApi.waitFor { true }
    }

    /**
     * Returns null when no fragment has the tag. A fragment with the tag that is not a
     * DialogFragment would make the cast throw.
     */
    private fun dialog(tag: String): DialogFragment? = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so each call takes one
        // intent. The activity's queue is checked first, then the application's. The intent is
        // kept in `next` so the value that ended the wait is the one returned.
        TestApi.waitFor { (shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity).also { next = it } != null }
        return next!!
    }

    @Test
    fun theFiveTabsShowTheirScreensWithTheirTitles() {
        open()
        // At launch the home tab is shown, and it is the only tab whose subtitle is checked.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_main) is HomeFragment)
        assertEquals(main.getString(R.string.navigation_home), main.supportActionBar!!.title)
        assertNotNull(main.supportActionBar!!.subtitle)
        // Each triple pairs a navigation item with the fragment type and the title resource the
        // action bar must show once that item is selected.
        for ((item, type, title) in listOf(Triple(R.id.navigation_chaplain, ChaplainListFragment::class.java, R.string.navigation_schedule_chaplain),
                Triple(R.id.navigation_article, ArticleFragment::class.java, R.string.navigation_article),
                Triple(R.id.navigation_media_collection, MediaFragment::class.java, R.string.navigation_media),
                Triple(R.id.navigation_profile, ProfileFragment::class.java, R.string.navigation_profile))) {
            select(item)
            assertTrue(type.isInstance(main.supportFragmentManager.findFragmentById(R.id.content_main)))
            assertEquals(main.getString(title), main.supportActionBar!!.title)
        }
    }

    @Test
    fun theShareMenuSharesTheAppsLink() {
        open()
        shadowOf(main).clickMenuItem(R.id.action_share)
        // The share action starts a chooser, and the send intent inside it carries the store link
        // as its text.
        val shared = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.zenranix.haloustadz", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backReturnsHomeThenShowsTheDonationDialogWhoseViewOpensThePageThenLeaves() {
        open()
        select(R.id.navigation_profile)
        // From the profile tab, back returns to home instead of leaving.
        main.onBackPressed()
        TestApi.waitFor { main.supportFragmentManager.findFragmentById(R.id.content_main) is HomeFragment }

        // On home, back opens the donation dialog rather than finishing.
        main.onBackPressed()
        TestApi.waitFor { dialog(DonationDialog.TAG)?.view != null }
        dialog(DonationDialog.TAG)!!.view!!.findViewById<TextView>(R.id.text_donation_view).performClick()
        val page = nextStarted()
        assertEquals(WebContentActivity::class.java.name, page.component!!.className)
        // The dialog's view link opens the web content page with a Donation extra whose appUrl is
        // the donation page.
        assertEquals("https://halo.example/donasi", (page.getSerializableExtra("donation") as com.dravevex.boilerplate.data.donation.Donation).appUrl)

        dialog(DonationDialog.TAG)!!.view!!.findViewById<TextView>(R.id.text_donation_close).performClick()
        TestApi.waitFor { dialog(DonationDialog.TAG) == null }
        // Closing the dialog does not finish the activity; only the next back press does.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theMainScreenSignsInToTheCallingServiceWhenItsConnectionIsDown() {
        val clientManager = VoxManagerSingleton.getInstance().clientManager
        // The shared client starts out disconnected in each test, so reaching SIGNED_IN shows that
        // opening the main screen performed the sign-in.
        assertEquals(VoxClientManager.State.DISCONNECTED, clientManager.getClientState())
        open()
        TestApi.waitFor { clientManager.getClientState() == VoxClientManager.State.SIGNED_IN }
    }

    @Test
    fun theProfileShowsTheUserOpensItsPagesAndLinksAndSignsOut() {
        open()
        select(R.id.navigation_profile)
        val profile = main.supportFragmentManager.findFragmentById(R.id.content_main)!!.view!!
        assertEquals(email, profile.findViewById<TextView>(R.id.text_profile_user_email).text.toString())

        profile.findViewById<TextView>(R.id.text_profile_terms_conditions).performClick()
        val terms = nextStarted()
        assertEquals(ProfileUtilsActivity::class.java.name, terms.component!!.className)
        assertEquals("Syarat dan ketentuan", terms.getStringExtra("profile_utils_title"))
        assertTrue(terms.getStringExtra("profile_utils_content")!!.startsWith("Syarat dan ketentuan Halo Ustadz"))

        profile.findViewById<TextView>(R.id.text_profile_donation).performClick()
        assertEquals(WebContentActivity::class.java.name, nextStarted().component!!.className)

        profile.findViewById<TextView>(R.id.text_profile_halo_facebook).performClick()
        assertEquals("http://facebook.com/sampleapp", nextStarted().dataString)

        // Signing out starts the entry screen, clears the signed-in flag in preferences and
        // disconnects the calling client.
        profile.findViewById<TextView>(R.id.text_profile_sign_out).performClick()
        assertEquals(EntryActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(PreferenceHelper(app).isUserSignedIn())
        assertEquals(VoxClientManager.State.DISCONNECTED, VoxManagerSingleton.getInstance().clientManager.getClientState())
    }

    /**
     * Builds the notification's data object from the pairs and opens the notification as if it had
     * been tapped.
     */
    private fun push(vararg data: Pair<String, String>) {
        OneSignal.openNotification(OneSignal.sendNotification("Halo", "Halo Ustadz", JSONObject(mapOf(*data))))
    }

    @Test
    fun anOfTheDayPushOpensTheMainScreenWithItsDialogAlsoWhenItRuns() {
        // The first push carries both a title and a detail URL. Opening it starts MainActivity
        // from the application, and that intent is then used to open the activity.
        push("type" to "haloOfTheDay", "haloOfTheDayTitle" to "Hadits hari ini", "haloOfTheDayUrlDetail" to "https://halo.example/otd")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        open(intent)
        TestApi.waitFor { dialog(OfTheDayDialog.TAG)?.view != null }
        dialog(OfTheDayDialog.TAG)!!.view!!.findViewById<TextView>(R.id.text_of_the_day_view).performClick()
        assertTrue(nextStarted().hasExtra("ofTheDay"))
        dialog(OfTheDayDialog.TAG)?.dismiss()
        TestApi.waitFor { dialog(OfTheDayDialog.TAG) == null }

        // The second push has no title and goes to the already running activity through newIntent.
        // The dialog must appear again, so the running case is handled as well as the fresh start.
        push("type" to "haloOfTheDay", "haloOfTheDayUrlDetail" to "https://halo.example/otd2")
        controller.newIntent(shadowOf(app).nextStartedActivity)
        TestApi.waitFor { dialog(OfTheDayDialog.TAG)?.view != null }
    }

    @Test
    fun theOtherPushesOpenTheStartAndTheLiveVideoAndEachReachesTheReceivedHandler() {
        push("type" to "haloUstadzOnline")
        // The online push starts the splash screen, and the live-video push opens a vnd.youtube:
        // URI built from its video id.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        push("type" to "haloYoutubeLive", "haloUrlYoutubeLive" to "abc123")
        assertEquals("vnd.youtube:abc123", shadowOf(app).nextStartedActivity.dataString)
        // Both pushes in this test must leave one entry each under the handler's log tag.
        assertEquals(2, ShadowLog.getLogsForTag("NotificationReceivedHandler").size)
    }
}
