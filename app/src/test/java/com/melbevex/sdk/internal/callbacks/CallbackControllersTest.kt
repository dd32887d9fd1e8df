/*
 * Tests that the login and incoming-call callback controllers deliver a queued event to the
 * listener set when the task runs, not the one set when it was queued. Before swaps the shared
 * callback executor for one that only collects tasks, so the test decides when they run. After
 * restores the real executor so other tests are not affected.
 */
package com.melbevex.sdk.internal.callbacks

import com.melbevex.sdk.client.AuthParams
import com.melbevex.sdk.client.IClientIncomingCallListener
import com.melbevex.sdk.client.IClientLoginListener
import com.melbevex.sdk.client.LoginError
import com.melbevex.sdk.internal.SharedData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackControllersTest {

    private val tasks = ArrayList<Runnable>()
    private val executor = SharedData.getCallbackExecutor()

    @Before
    fun holdTheTasks() = SharedData.setCallbackExecutor { tasks.add(it) }

    @After
    fun restoreTheExecutor() = SharedData.setCallbackExecutor(executor)

    private fun runTheTasks() {
        // Runs the tasks in queue order, including any that a running task adds, until none are
        // left.
        while (tasks.isNotEmpty()) tasks.removeAt(0).run()
    }

    private fun loginListener(failures: MutableList<LoginError>) = object : IClientLoginListener {
        override fun onLoginSuccessful(displayName: String?, authParams: AuthParams?) {}
        override fun onLoginFailed(reason: LoginError) { failures.add(reason) }
        override fun onRefreshTokenFailed(reason: LoginError?) {}
        override fun onRefreshTokenSuccess(authParams: AuthParams?) {}
        override fun onOneTimeKeyGenerated(key: String?) {}
    }

    @Test
    fun eventsQueuedWhileTheListenerIsClearedReachTheNextListener() {
        val calls = ArrayList<String>()
        val incoming = IncomingCallCallbackController()
        incoming.setIncomingCallListener(IClientIncomingCallListener { _, _, _ -> calls.add("first") })
        incoming.addIncomingCallCallbackToQueue(OnIncomingCall(null, false, emptyMap()))
        // With no listener set, the first run delivers nothing and the event is kept. Setting the
        // second listener lets the next run deliver it, so "first" is never recorded.
        incoming.setIncomingCallListener(null)
        runTheTasks()
        incoming.setIncomingCallListener(IClientIncomingCallListener { _, _, _ -> calls.add("second") })
        runTheTasks()
        assertEquals(listOf("second"), calls)

        val first = ArrayList<LoginError>()
        val second = ArrayList<LoginError>()
        val login = LoginCallbackController()
        login.setLoginListener(loginListener(first))
        // Code 401 must reach the listener as LoginError.INVALID_PASSWORD.
        login.addLoginCallbackToQueue(OnLoginFailed(401))
        login.setLoginListener(null)
        runTheTasks()
        login.setLoginListener(loginListener(second))
        runTheTasks()
        assertEquals(listOf<LoginError>(), first)
        assertEquals(listOf(LoginError.INVALID_PASSWORD), second)
    }
}
