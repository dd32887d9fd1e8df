/*
 * Robolectric tests for outgoing and incoming voice and video calls, run against the call SDK
 * through VoxManagerSingleton. Before each test, the app user is signed in, a proximity sensor is
 * added to the shadow SensorManager, and the call client logs in and is awaited until SIGNED_IN.
 * Outgoing calls go from MainActivity, through the audio permission request, to OngoingActivity,
 * whose status text is polled for the ringing and ongoing strings. Incoming calls are raised with
 * the client's ring and land on IncomingActivity, whose decline and answer handlers the tests call
 * directly.
 */
package com.zenranix.haloustadz.ui.call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.call.VideoFlags
import com.melbevex.sdk.hardware.AudioDevice
import com.melbevex.sdk.internal.Call
import com.melbevex.sdk.internal.Client
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.service.call.CallSensorService
import com.zenranix.haloustadz.ui.call.incoming.view.IncomingActivity
import com.zenranix.haloustadz.ui.call.ongoing.view.OngoingActivity
import com.zenranix.haloustadz.ui.main.home.view.HomeFragment
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class CallsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use reads the singleton's current managers.
     */
    private val callManager get() = VoxManagerSingleton.getInstance().callManager
    private val clientManager get() = VoxManagerSingleton.getInstance().clientManager
    /**
     * The id 11 matches the user part used by createCall and ring below.
     */
    private val chaplain = Chaplain(id = 11, name = "Ustadz Ahmad Fauzi", status = "1")

    @Before
    fun signIn() {
        TestApi.signIn(app)
        // Registers a proximity sensor so that CallSensorService has one to find; the
        // outgoing-call test expects that service started.
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        clientManager.login("", "ahmad@voice.tenant.example", "secret1")
        TestApi.waitFor { clientManager.getClientState() == VoxClientManager.State.SIGNED_IN }
    }

    @After
    fun signOut() = TestApi.signOut()

    private fun status(activity: OngoingActivity) = activity.findViewById<TextView>(R.id.text_ongoing_call_status).text.toString()

    private fun ongoing(intent: Intent) = Robolectric.buildActivity(OngoingActivity::class.java, intent).setup().get()

    @Test
    fun callingAnOnlineChaplainAsksForThePermissionThenRingsConnectsAndHangsUp() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.startIntent(app)).setup().get()
        // Waits for the home fragment's view before placing the call.
        TestApi.waitFor { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)?.view != null }
        main.makeCallToChaplain(chaplain)
        // Without RECORD_AUDIO, the call first asks for it. Robolectric records the request as a
        // started activity whose action ends in REQUEST_PERMISSIONS.
        TestApi.waitFor { shadowOf(main).lastRequestedPermission != null }
        assertTrue(shadowOf(main).nextStartedActivity.action!!.endsWith("REQUEST_PERMISSIONS"))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The grant is made on the shadow and the result is delivered by hand, since no permission
        // dialog runs to call back.
        main.onRequestPermissionsResult(0, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        var intent: Intent? = null
        // Captures the started intent inside the wait, because nextStartedActivity removes it once
        // read.
        TestApi.waitFor { shadowOf(main).nextStartedActivity.also { intent = it } != null }
        assertEquals(OngoingActivity::class.java.name, intent!!.component!!.className)

        val screen = ongoing(intent!!)
        assertEquals("Ustadz Ahmad Fauzi", screen.findViewById<TextView>(R.id.text_ongoing_call_username).text.toString())
        // Ringing is awaited before ongoing, so both states must appear in that order.
        TestApi.waitFor { status(screen) == screen.getString(R.string.prompt_value_call_ringing) }
        TestApi.waitFor { status(screen) == screen.getString(R.string.prompt_value_call_ongoing) }
        // Cast to the SDK's internal Call to read whether audio is being sent.
        val call = callManager.getCallById(intent!!.getStringExtra("call_id")!!) as Call

        screen.findViewById<View>(R.id.button_ongoing_call_speaker).performClick()
        assertEquals(AudioDevice.SPEAKER, Melbevex.getAudioDeviceManager().activeDevice)
        // Tapping the mic button mutes the call, so isSendingAudio becomes false.
        screen.findViewById<View>(R.id.button_ongoing_call_mic).performClick()
        assertFalse(call.isSendingAudio)
        // Reads the activity's private callSensorService field through reflection.
        val sensor = OngoingActivity::class.java.getDeclaredField("callSensorService").apply { isAccessible = true }.get(screen) as CallSensorService
        assertTrue(sensor.isStarted)

        screen.findViewById<View>(R.id.button_ongoing_call_hang_up).performClick()
        TestApi.waitFor { shadowOf(screen).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun aFailedCallShowsItsMessageAndReturnsOnce() {
        // Creates a call with video off directly in the call manager and opens the ongoing screen
        // on it; the test expects the failure dialog to appear.
        val id = callManager.createCall("11", VideoFlags(false, false))!!
        val screen = ongoing(OngoingActivity.startIntent(app).putExtra("call_id", id).putExtra("chaplain", chaplain).putExtra("call_result", "call_calling"))
        TestApi.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestApi.waitFor { true }
        // Exactly one MainActivity start must be recorded: the first read returns it and the
        // second read below finds nothing.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aCallIdThatIsGoneLeavesTheScreenQuiet() {
        // The call manager does not know this id, so the screen must never reach the ongoing
        // status.
        val screen = ongoing(OngoingActivity.startIntent(app).putExtra("call_id", "gone").putExtra("chaplain", chaplain).putExtra("call_result", "call_calling"))
        TestApi.waitFor { true }
        assertFalse(status(screen) == screen.getString(R.string.prompt_value_call_ongoing))
    }

    /**
     * Raises an incoming call from the client and waits for the app to start IncomingActivity,
     * which is seen on the application's shadow because no activity started it. It then builds
     * that screen, checks the caller name, and returns the call with the screen.
     */
    private fun ring(video: Boolean = false): Pair<Call, IncomingActivity> {
        val call = (Melbevex.getClientInstance(null, null, null) as Client).ring("11@recording.sampleaccount.melbevex.com", "Ustadz Ahmad Fauzi", video)!!
        var intent: Intent? = null
        TestApi.waitFor { shadowOf(app).nextStartedActivity?.also { intent = it }?.component?.className == IncomingActivity::class.java.name }
        val screen = Robolectric.buildActivity(IncomingActivity::class.java, intent).setup().get()
        assertEquals("Ustadz Ahmad Fauzi", screen.findViewById<TextView>(R.id.text_incoming_call_name).text.toString())
        return Pair(call, screen)
    }

    @Test
    fun anIncomingCallIsDeclinedAnsweredOrEndedByTheCaller() {
        val (declined, first) = ring()
        first.onDeclineButtonClick(first.findViewById(R.id.button_incoming_call_decline))
        TestApi.waitFor { first.isFinishing }
        // Declining must remove the call from the call manager.
        assertEquals(null, callManager.getCallById(declined.callId))

        // Granted before answering, so the answer goes straight to the ongoing screen instead of a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (answered, second) = ring()
        second.onAnswerButtonClick(second.findViewById(R.id.button_incoming_call_answer))
        val intent = shadowOf(second).nextStartedActivity
        assertEquals(answered.callId, intent.getStringExtra("call_id"))
        assertTrue(intent.getBooleanExtra("call_incoming", false))
        // call_result is added here to match what the answer path hands to the ongoing screen.
        val screen = ongoing(intent.putExtra("call_result", "call_answer"))
        TestApi.waitFor { status(screen) == screen.getString(R.string.prompt_value_call_ongoing) }

        val (ended, third) = ring()
        // A hang-up from the caller's side must finish the incoming screen without any tap.
        ended.hangupRemote()
        TestApi.waitFor { third.isFinishing }

        // The camera permission lets a video call be answered with video, which shows as a true
        // with_video extra.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val fourth = ring(video = true).second
        fourth.onAnswerButtonClick(fourth.findViewById(R.id.button_incoming_call_answer))
        assertTrue(shadowOf(fourth).nextStartedActivity.getBooleanExtra("with_video", false))
    }
}
