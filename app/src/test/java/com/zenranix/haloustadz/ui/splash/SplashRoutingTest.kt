/*
 * Robolectric tests of the splash screen's routing. Without location permission it asks for it and
 * starts nothing else. Once permission is granted it stores the day's prayer times for the device
 * location, or for default coordinates when there is none. It then goes to the entry screen, or to
 * the main screen for a signed-in user. A refused token or an unreachable server gives an error
 * toast, but the splash still moves on.
 */
package com.zenranix.haloustadz.ui.splash

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.dravevex.boilerplate.data.salat.interactor.SalatInteractor
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.ui.entry.EntryActivity
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.ui.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class SplashRoutingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApi.start()
    }

    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Waits until the splash starts an activity and returns its class name. Each
     * nextStartedActivity call removes what it returns, so a later call sees only newer starts.
     */
    private fun nextScreen(splash: SplashActivity): String {
        var next: String? = null
        TestApi.waitFor { shadowOf(splash).nextStartedActivity?.component?.className.also { next = it } != null }
        return next!!
    }

    @Test
    fun aFreshInstallIsAskedForTheLocationThenFetchesTodaysTimesThereAndGoesToTheEntryScreen() {
        // Coordinates differ from the default ones, so the stored latitude shows which location
        // was used.
        val device = Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.9; longitude = 107.6; time = 1 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, device)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        assertTrue(shadowOf(splash).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // The permission request appears as a started activity with this action. Reading it
        // consumes it, so the null below means nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).nextStartedActivity.action)
        TestApi.waitFor { true }
        // Until permission is granted the splash must not go on to any screen.
        assertNull(shadowOf(splash).nextStartedActivity)

        grantLocation()
        // Pausing and resuming makes the splash check the permission again, now granted.
        controller.pause().resume()
        assertEquals(EntryActivity::class.java.name, nextScreen(splash))
        // The stored day carries the device's latitude, not the default -6.17017 seen in the next
        // test.
        assertEquals("-6.9", SalatInteractor(app).fetchByLocationDay().latitude)
    }

    @Test
    fun withoutADeviceLocationTheDefaultOneIsUsedAndASignedInUserGoesToTheMainScreen() {
        grantLocation()
        PreferenceHelper(app).setIsUserSignedIn(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
        // No last known location is set here, so the default coordinates are stored.
        assertEquals("-6.17017", SalatInteractor(app).fetchByLocationDay().latitude)
    }

    @Test
    fun aRefusedOrFailedPrayerTimesRequestIsReportedAndTheSplashGoesOn() {
        grantLocation()
        // The user stays marked signed in, but with an authorization the prayer-times request is
        // expected to be refused with.
        PreferenceHelper(app).run { setIsUserSignedIn(true); setUserAuthorizationSignedIn("expired") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
        assertEquals(app.getString(R.string.error_retrieve_data), ShadowToast.getTextOfLatestToast())

        // The same routing must hold when no answer comes at all.
        TestApi.whileServerDown {
            assertEquals(MainActivity::class.java.name, nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        }
    }
}
