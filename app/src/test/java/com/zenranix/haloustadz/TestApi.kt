package com.zenranix.haloustadz

import android.os.Looper
import apistub.ApiServer
import com.dravevex.boilerplate.data.network.NetworkModule
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The API's stand-in for the tests, started once on a free port, with the setting pointed at it.
 */
object TestApi {
    val server: ApiServer by lazy {
        ApiServer(0).start().also { System.setProperty(NetworkModule.API_URL_PROPERTY, it.url()) }
    }

    fun start() = server

    /**
     * Runs the main looper until the condition holds, as requests come back on other threads.
     */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
