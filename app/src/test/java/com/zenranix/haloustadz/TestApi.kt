package com.zenranix.haloustadz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import apistub.ApiServer
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.salat.interactor.SalatInteractor
import com.dravevex.boilerplate.model.user.UserPreferences
import com.squareup.picasso.PicassoProvider
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import java.util.UUID
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.Shadows.shadowOf

/**
 * The API's stand-in for the tests, started once on a free port, with the setting pointed at it.
 */
object TestApi {
    val server: ApiServer by lazy {
        // Port 0 lets the system pick a free port. The URL property is set once, the first time
        // the server is touched, and the server then serves every later test.
        ApiServer(0).start().also { System.setProperty(NetworkModule.API_URL_PROPERTY, it.url()) }
    }

    /**
     * Also installs Picasso's provider, as a device does from the manifest, and gives the
     * ringtone its length to the shadowed media player.
     */
    fun start(): ApiServer {
        // Picasso.get() takes its context from this provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The shadowed player needs media info for a source before it can prepare it: 1000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zenranix.haloustadz/${R.raw.phone_ringing}"),
            ShadowMediaPlayer.MediaInfo(1000, 0))
        return server
    }

    /**
     * A new account signed in and stored as the sign-in screen stores it, with the splash's
     * prayer times for today; the user's email is returned.
     */
    fun signIn(context: Context): String {
        start()
        // Eight characters of a random UUID make a new account on each call, as accounts stay on
        // the server across tests.
        val email = "user${UUID.randomUUID().toString().take(8)}@mail.example"
        val dataManager = (context.applicationContext as HaloUstadzApplication).dataManager
        // blockingFirst waits for the reply, and a failed request throws here.
        dataManager.signUpToServer("Ahmad", email, "0811", "secret1").blockingFirst()
        val response = dataManager.signInToServer(email, "secret1", "player").blockingFirst()
        dataManager.setUserAuthorizationSignedIn(response.token)
        // The !! fails at once if the server leaves out the id, name or username.
        dataManager.setUserSignedIn(UserPreferences.Builder().setId(response.user.id!!).setName(response.user.name!!)
            .setUsername(response.user.username!!).setEmail(email).setPhone("0811").setPassword("secret1").build())
        dataManager.setIsUserSignedIn(true)
        // The first result of today's fetch is stored; an empty result throws here.
        SalatInteractor(context).run { storeByLocationDay(fetchByLocationToday("", "-6.17017", "106.83139").blockingFirst().result[0]) }
        return email
    }

    fun signOut() = VoxManagerSingleton.getInstance().clientManager.logout()

    /**
     * Runs the block with the setting pointed at a port where nothing answers, as when the server
     * is down, then back at the stand-in.
     */
    fun whileServerDown(block: () -> Unit) {
        val url = server.url()
        // Nothing answers on port 9. The finally puts the URL back even if the block throws.
        System.setProperty(NetworkModule.API_URL_PROPERTY, "http://127.0.0.1:9")
        try {
            block()
        } finally {
            System.setProperty(NetworkModule.API_URL_PROPERTY, url)
        }
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The next activity the given one starts, once it has started it.
     */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        // Taking the started intent consumes it, so it is kept from inside the condition.
        waitFor { shadowOf(activity).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /**
     * The text the activity shares next through the share chooser.
     */
    fun sharedText(activity: Activity): String =
        nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

    /**
     * Runs the main looper until the condition holds, as requests come back on other threads.
     */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        // Each round idles the main looper so posted callbacks run on the test thread, then sleeps
        // 20 ms so other threads can deliver. The condition is checked after the last idle before
        // the timeout fails.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
