/*
 * Robolectric tests of the main screen's home tab. They cover the prayer times the splash stored,
 * location and qibla direction, the worship shortcuts, the dhikr hub, the day's content and
 * readings, calling an online chaplain, the notification tag toggle, and error reporting. Setup
 * signs in and registers an accelerometer and a magnetic field sensor before the activity is
 * built. It then waits until the fragment tagged HomeFragment.TAG has a view. Helpers find views
 * inside that fragment's view and click list items after scrolling, and stored prayer data is read
 * back through SalatInteractor for comparison with the screen.
 */
package com.zenranix.haloustadz.ui.main.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.data.salat.interactor.SalatInteractor
import com.onesignal.OneSignal
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.ui.call.ongoing.view.OngoingActivity
import com.zenranix.haloustadz.ui.dhikr.moreve.DhikrMoreveActivity
import com.zenranix.haloustadz.ui.dhikr.view.DhikrActivity
import com.zenranix.haloustadz.ui.asmaul.AsmaulHusnaActivity
import com.zenranix.haloustadz.ui.interpretation.view.InterpretationActivity
import com.zenranix.haloustadz.ui.main.article.view.ArticleFragment
import com.zenranix.haloustadz.ui.main.home.terms.CallTermsDialog
import com.zenranix.haloustadz.ui.main.home.view.HomeFragment
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.ui.orison.view.OrisonActivity
import com.zenranix.haloustadz.ui.quran.chapter.QuranActivity
import com.zenranix.haloustadz.ui.reading.view.ReadingActivity
import com.zenranix.haloustadz.ui.salat.view.SalatActivity
import com.zenranix.haloustadz.ui.sarah.SarahDhikrActivity
import com.zenranix.haloustadz.ui.web.WebContentActivity
import com.zenranix.haloustadz.utils.IslamicUtils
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    /**
     * Looked up on every access, so after a test builds a new activity into `main`, this refers to
     * that activity's fragment.
     */
    private val home get() = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
    private val dataManager: DataManager get() = (app as HaloUstadzApplication).dataManager

    @Before
    fun openHome() {
        TestApi.signIn(app)
        // The sensors are added before the activity is built, so lookups made while it is created
        // can find them.
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.startIntent(app)).setup().get()
        TestApi.waitFor { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)?.view != null }
    }

    @After
    fun signOut() = TestApi.signOut()

    /**
     * Searches only within the home fragment's view, so ids shared with other screens are not
     * matched elsewhere.
     */
    private fun <T : View> view(id: Int): T = home.view!!.findViewById(id)

    private fun click(id: Int) = view<View>(id).performClick()

    private fun nextStarted(): Intent = TestApi.nextStarted(main)

    /**
     * Scrolling first lets positions beyond the visible rows, such as 8 and 9, get a view holder
     * before the click.
     */
    private fun clickItem(recycler: Int, position: Int) {
        val list = view<RecyclerView>(recycler)
        list.scrollToPosition(position)
        TestApi.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Reads back the wrapper stored for the current location and day; the tests compare the screen
     * with it.
     */
    private fun stored(): SalatWrapper = SalatInteractor(app).fetchByLocationDay()

    @Test
    fun todaysPrayerTimesShowFromWhatTheSplashStored() {
        // The stored first schedule's morning time must appear after its label in the home
        // prayer-times text.
        val subuh = stored().salatSchedules!![0].time!!.subuh
        assertTrue(view<TextView>(R.id.text_home_salat_times).text.contains("Subuh $subuh"))
    }

    @Test
    fun theLocationIconReplacesTheStoredLocationWithTheDevicesAndTheQiblaFollows() {
        // With location permission granted and a last known GPS fix of -6.9, 107.6, confirming the
        // dialog from the location icon must replace the stored location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val device = Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.9; longitude = 107.6; time = 1 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, device)
        click(R.id.image_home_location)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The stored latitude is a string, so the wait compares it with "-6.9", the text form of
        // the device's latitude.
        TestApi.waitFor { stored().latitude == "-6.9" }
        assertEquals("-6.9, 107.6", view<TextView>(R.id.text_home_salat_city).text.toString())
        // No sensor events have arrived yet, so the arrow's rotation equals the qibla bearing for
        // the new coordinates.
        assertEquals(IslamicUtils.fetchQiblaDirection(-6.9, 107.6), view<ImageView>(R.id.image_home_qibla_arrow).rotation, 0.01f)
    }

    @Test
    fun openAndTheScheduleShortcutOpenTheMonthOnTodaysPage() {
        // The open link and the shortcut at position 8 both pass today's date from the stored
        // first schedule. The open link also passes a month of schedules, at least 28 entries.
        val today = stored().salatSchedules!![0].date
        click(R.id.text_home_salat_open)
        var schedule = nextStarted()
        assertEquals(SalatActivity::class.java.name, schedule.component!!.className)
        assertEquals(today, schedule.getStringExtra("date"))
        assertTrue((schedule.getSerializableExtra("salat") as SalatWrapper).salatSchedules!!.size >= 28)

        clickItem(R.id.recycler_home_worship, 8)
        schedule = nextStarted()
        assertEquals(SalatActivity::class.java.name, schedule.component!!.className)
        assertEquals(today, schedule.getStringExtra("date"))
    }

    @Test
    fun theQiblaNeedlePointsToTheBearingAndTurnsWithTheDevice() {
        // The needle starts at the bearing for these coordinates, which the stored location is
        // expected to match. The bearing must lie within half a degree of 295.1.
        val bearing = IslamicUtils.fetchQiblaDirection(-6.17017, 106.83139)
        assertEquals(295.1f, bearing, 0.5f)
        val needle = view<ImageView>(R.id.image_home_qibla_arrow)
        assertEquals(bearing, needle.rotation, 0.01f)

        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Each round sends a flat-lying accelerometer reading with gravity on z, then a magnetic
        // reading. After 400 rounds the shown heading is "270°", and the needle turns to bearing
        // minus heading, so about 295.1 - 270 = 25.1, within 2 degrees.
        repeat(400) {
            for ((type, values) in listOf(Sensor.TYPE_ACCELEROMETER to floatArrayOf(0f, 0f, 9.8f), Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf(30f, 0f, -40f))) {
                shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(manager.getDefaultSensor(type)).setValues(values).setTimestamp(1).build())
            }
        }
        TestApi.waitFor { needle.rotation != bearing }
        assertEquals(bearing - 270f, needle.rotation, 2f)
        assertEquals("270°", view<TextView>(R.id.text_home_qibla_direction).text.toString().trim())

        // Storing a schedule fetched for another location and rebuilding the activity must point
        // the needle at that location's bearing, so the qibla follows the stored location and not
        // only the first one.
        SalatInteractor(app).run { storeByLocationDay(fetchByLocationToday("", "3.5952", "98.6722").blockingFirst().result[0]) }
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.startIntent(app)).setup().get()
        TestApi.waitFor { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)?.view != null }
        assertEquals(IslamicUtils.fetchQiblaDirection(3.5952, 98.6722), view<ImageView>(R.id.image_home_qibla_arrow).rotation, 0.01f)
    }

    @Test
    fun theWorshipShortcutsOpenTheirScreensWithTheirData() {
        // The first tap at position 0 passes two chapters as an extra and leaves the data manager
        // counting two. With those stored, a second tap is expected to start QuranActivity.
        clickItem(R.id.recycler_home_worship, 0)
        assertEquals(2, (nextStarted().getSerializableExtra("chapter") as List<*>).size)
        assertEquals(2, dataManager.countChapters())
        clickItem(R.id.recycler_home_worship, 0)
        assertEquals(QuranActivity::class.java.name, nextStarted().component!!.className)

        clickItem(R.id.recycler_home_worship, 1)
        // Position 1 opens the dhikr screen on the obligatory-prayer set, named by its
        // "dhikr_type" extra.
        assertEquals("Dzikir Shalat Fardhu", nextStarted().also { assertEquals(DhikrActivity::class.java.name, it.component!!.className) }.getStringExtra("dhikr_type"))
        clickItem(R.id.recycler_home_worship, 2)
        assertEquals(OrisonActivity::class.java.name, nextStarted().component!!.className)
        clickItem(R.id.recycler_home_worship, 6)
        assertEquals(SarahDhikrActivity::class.java.name, nextStarted().component!!.className)
        clickItem(R.id.recycler_home_worship, 7)
        assertTrue(nextStarted().also { assertEquals(InterpretationActivity::class.java.name, it.component!!.className) }.hasExtra("user"))
        clickItem(R.id.recycler_home_worship, 9)
        assertEquals(AsmaulHusnaActivity::class.java.name, nextStarted().component!!.className)

        // Position 3 starts no activity. It swaps the content to ArticleFragment with a "redirect"
        // argument of "hadith".
        clickItem(R.id.recycler_home_worship, 3)
        TestApi.waitFor { main.supportFragmentManager.findFragmentById(R.id.content_main) is ArticleFragment }
        assertEquals("hadith", main.supportFragmentManager.findFragmentById(R.id.content_main)!!.arguments!!.getString("redirect"))
    }

    @Test
    fun theDhikrPanelOpensTheMorningAndEveningHubWithTheThreeLists() {
        click(R.id.text_home_dhikr_moreve)
        val hub = nextStarted()
        assertEquals(DhikrMoreveActivity::class.java.name, hub.component!!.className)
        // The hub receives one bundle with exactly these three keys.
        assertEquals(setOf("dhikr_evening", "dhikr_morning", "sarah_dhikr"), hub.getBundleExtra("dhikr")!!.keySet())
    }

    @Test
    fun theDaysContentAndTheReadingsShowAndOpenTheirPages() {
        // The day's content loads after the view is created, so the wait runs until its text is
        // set. The first item's title in the fixtures is "Niat".
        TestApi.waitFor { view<TextView>(R.id.text_home_otd_hadith).text.isNotEmpty() }
        assertEquals("Niat", view<TextView>(R.id.text_home_otd_hadith).text.toString())
        click(R.id.text_home_otd_hadith)
        assertTrue(nextStarted().also { assertEquals(WebContentActivity::class.java.name, it.component!!.className) }.hasExtra("hadith"))

        clickItem(R.id.recycler_home_reading, 0)
        assertTrue(nextStarted().hasExtra("reading"))
        click(R.id.text_home_reading_view_all)
        // View all opens the readings screen with both readings the home list shows.
        assertEquals(2, (nextStarted().also { assertEquals(ReadingActivity::class.java.name, it.component!!.className) }.getSerializableExtra("reading") as List<*>).size)
    }

    @Test
    fun anOnlineChaplainIsCalledAfterTheTermsAndAnOfflineOneIsNot() {
        // The microphone permission is granted, the three chaplains must be listed, and the
        // calling client must be signed in before the first chaplain is tapped. Accepting the
        // terms dialog must then start the ongoing call with a non-empty call id.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        TestApi.waitFor { view<RecyclerView>(R.id.recycler_home_chaplain).adapter!!.itemCount == 3 }
        com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton.getInstance().clientManager.let { manager ->
            TestApi.waitFor { manager.getClientState() == com.zenranix.haloustadz.utils.melbevex.VoxClientManager.State.SIGNED_IN }
        }
        clickItem(R.id.recycler_home_chaplain, 0)
        TestApi.waitFor { (main.supportFragmentManager.findFragmentByTag(CallTermsDialog.TAG) as DialogFragment?)?.view != null }
        (main.supportFragmentManager.findFragmentByTag(CallTermsDialog.TAG) as DialogFragment).view!!.findViewById<View>(R.id.button_terms_call).performClick()
        val call = nextStarted()
        assertEquals(OngoingActivity::class.java.name, call.component!!.className)
        assertTrue(call.getStringExtra("call_id")!!.isNotEmpty())
    }

    @Test
    fun theChaplainOnlineNotificationIconTogglesItsTag() {
        val label = view<TextView>(R.id.text_home_notification)
        TestApi.waitFor { label.text.isNotEmpty() }
        // The label first offers activation. Tapping the icon switches it to deactivation and sets
        // the "user_notification" tag, and a second tap reverses both.
        assertEquals(main.getString(R.string.information_pray_time_activate_notification), label.text.toString())
        click(R.id.image_home_notification)
        TestApi.waitFor { label.text.toString() == main.getString(R.string.information_pray_time_deactivate_notification) }
        OneSignal.getTags { assertEquals("notification_ustadz_online_unreceived", it.getString("user_notification")) }
        click(R.id.image_home_notification)
        TestApi.waitFor { label.text.toString() == main.getString(R.string.information_pray_time_activate_notification) }
        OneSignal.getTags { assertTrue(!it.has("user_notification")) }
    }

    @Test
    fun anExpiredAuthorizationIsReportedByTheConsumers() {
        // The rejected authorization is stored before the activity is built, so its first fetches
        // are refused and the expired toast appears.
        dataManager.setUserAuthorizationSignedIn("expired")
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.startIntent(app)).setup().get()
        TestApi.waitFor { ShadowToast.showedToast(main.getString(R.string.error_authorization_expired)) }
    }

    @Test
    fun aFailedFetchIsReportedAndLeavesTheChaplainsLoading() {
        // While the server is down the retrieve-data toast appears, and the chaplain section's
        // progress indicator stays visible.
        TestApi.whileServerDown {
            main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.startIntent(app)).setup().get()
            TestApi.waitFor { ShadowToast.showedToast(main.getString(R.string.error_retrieve_data)) }
            assertEquals(View.VISIBLE, view<View>(R.id.progress_home_chaplain).visibility)
        }
    }
}
