/*
 * Robolectric tests of the client and call managers held by VoxManagerSingleton. Login success and
 * failure reach the client listener and set the client state, and calls can be created only after
 * signing in. Each call's events go only to the listeners registered for its id, and endAllCalls
 * disconnects every open call. An incoming call rung through the SDK's internal client starts
 * IncomingActivity. The managers are shared singletons, so each test logs out afterwards.
 * Listeners only append strings to events, which the tests compare.
 */
package com.zenranix.haloustadz.utils.melbevex

import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.call.VideoFlags
import com.melbevex.sdk.client.LoginError
import com.melbevex.sdk.internal.Client
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.ui.call.incoming.view.IncomingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class VoxManagersTest {

    private val clientManager = VoxManagerSingleton.getInstance().clientManager
    private val callManager = VoxManagerSingleton.getInstance().callManager
    /**
     * A thread-safe list, since the test thread polls it while callbacks may append from another
     * thread.
     */
    private val events = CopyOnWriteArrayList<String>()

    private val clientListener = object : IClientManagerListener {
        override fun onLoginSuccess(displayName: String) { events.add("success $displayName") }
        override fun onLoginFailed(reason: LoginError) { events.add("failed $reason") }
    }

    private fun callListener(name: String) = object : ICallEventsListener {
        override fun onCallConnected(headers: Map<String, String>) { events.add("$name connected") }
        override fun onCallDisconnected(headers: Map<String, String>, answeredElsewhere: Boolean) { events.add("$name disconnected") }
        override fun onCallFailed(code: Int, description: String, headers: Map<String, String>) { events.add("$name failed $code") }
        override fun onCallRinging(headers: Map<String, String>) { events.add("$name ringing") }
    }

    /**
     * Logs out after each test so the shared client manager carries no session into the next.
     */
    @After
    fun signOut() = clientManager.logout()

    private fun signIn() {
        clientManager.addListener(clientListener)
        clientManager.login("", "ahmad@voice.tenant.example", "secret1")
        // Login answers only through the listener, so the test waits for its first event.
        TestApi.waitFor { events.isNotEmpty() }
    }

    @Test
    fun loginConnectsFirstThenSignsInAndLogoutDisconnects() {
        signIn()
        assertEquals(listOf("success ahmad"), events)
        assertEquals(VoxClientManager.State.SIGNED_IN, clientManager.getClientState())

        clientManager.logout()
        assertEquals(VoxClientManager.State.DISCONNECTED, clientManager.getClientState())
    }

    @Test
    fun aLoginWithoutDomainFailsAsInvalidUsername() {
        clientManager.addListener(clientListener)
        clientManager.login("", "ahmad", "secret1")
        TestApi.waitFor { events.isNotEmpty() }
        assertEquals(listOf("failed INVALID_USERNAME"), events)
        // The failure comes after connecting, so the state stays CONNECTED instead of going back
        // to DISCONNECTED.
        assertEquals(VoxClientManager.State.CONNECTED, clientManager.getClientState())
    }

    @Test
    fun aCallCannotBeCreatedBeforeSigningIn() {
        // createCall gives null, not an exception, while nobody is signed in.
        assertNull(callManager.createCall("11@recording.sampleaccount.melbevex.com", VideoFlags(false, false)))
    }

    @Test
    fun eachCallsEventsReachOnlyThatCallsListenersAndEndAllCallsHangsUp() {
        signIn()
        // Drops the login event so the list holds only call events.
        events.clear()
        val first = callManager.createCall("11@recording.sampleaccount.melbevex.com", VideoFlags(false, false))!!
        val second = callManager.createCall("12@recording.sampleaccount.melbevex.com", VideoFlags(false, false))!!
        callManager.addCallEventListener(first, callListener("first"))
        callManager.addCallEventListener(second, callListener("second"))

        // Only the first call is started, so the second call's listener should hear nothing until
        // endAllCalls.
        callManager.getCallById(first)!!.start(null)
        TestApi.waitFor { events.contains("first connected") }
        // Ringing comes before connected, and no event from the second call falls in between.
        assertEquals(listOf("first ringing", "first connected"), events)

        callManager.endAllCalls()
        TestApi.waitFor { events.size == 4 }
        // The first two entries are the first call's ringing and connected. The two disconnects
        // are compared as a set, since their order is not fixed here.
        assertEquals(setOf("first disconnected", "second disconnected"), events.drop(2).toSet())
        // An ended call is no longer found by its id.
        assertNull(callManager.getCallById(first))
    }

    @Test
    fun aCallToAnIdWithoutDomainFails() {
        signIn()
        events.clear()
        // A target without a domain still yields a call id; the failure, code 404, shows only once
        // the call starts.
        val id = callManager.createCall("11", VideoFlags(false, false))!!
        callManager.addCallEventListener(id, callListener("call"))
        callManager.getCallById(id)!!.start(null)
        TestApi.waitFor { events.isNotEmpty() }
        assertEquals(listOf("call failed 404"), events)
    }

    @Test
    fun anIncomingCallOpensTheIncomingScreenWithTheCallerAndTheCallId() {
        signIn()
        // The SDK's client instance is cast to its internal Client so that a call can be rung into
        // the app.
        val client = Melbevex.getClientInstance(null, null, null) as Client
        val call = client.ring("11@recording.sampleaccount.melbevex.com", "Ustadz Ahmad Fauzi")!!

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peek leaves the start queued, so the next line can still take it.
        TestApi.waitFor { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(IncomingActivity::class.java.name, intent.component!!.className)
        assertEquals("Ustadz Ahmad Fauzi", intent.getStringExtra("display_name"))
        assertEquals(call.callId, intent.getStringExtra("call_id"))
        // The incoming call is tracked by the call manager under the same id passed to the screen.
        assertNotNull(callManager.getCallById(call.callId))
    }
}
