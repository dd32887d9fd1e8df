/*
 * Starts the splash screen on a fresh install with location permission granted and waits until it
 * opens EntryActivity. It first checks that the running application is HaloUstadzApplication from
 * the manifest.
 */
package com.zenranix.haloustadz

import android.Manifest
import android.location.Location
import android.location.LocationManager
import com.zenranix.haloustadz.ui.entry.EntryActivity
import com.zenranix.haloustadz.ui.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() {
        TestApi.start()
    }

    @Test
    fun theAppStartsOnTheSplashAndLeadsANewUserToTheEntryScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(HaloUstadzApplication::class.java, app.javaClass)
        // Granting both location permissions up front keeps the splash from stopping at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // nextStartedActivity takes the intent off the queue. The loop keeps idling until one
        // appears, then checks that it targets EntryActivity.
        TestApi.waitFor { shadowOf(splash).nextStartedActivity?.also { assertEquals(EntryActivity::class.java.name, it.component?.className) } != null }
    }
}
