/*
 * Full-screen incoming-call activity that shows the caller name, rings with a looping sound and a
 * pulsing caller image, and lets the user answer or decline. Answering first asks the SDK which
 * permissions are missing. If any are, a request is made, the grant results set the audio and
 * video flags, and the next onResume answers automatically once the flags cover the call type. An
 * answer hands the call id to OngoingActivity and finishes this screen. A decline, a back press or
 * a remote end goes through the presenter, and a call end reopens MainActivity with the id.
 */
package com.zenranix.haloustadz.ui.call.incoming.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.call.incoming.presenter.IIncomingPresenter
import com.zenranix.haloustadz.ui.call.incoming.presenter.IncomingPresenter
import com.zenranix.haloustadz.ui.call.ongoing.view.OngoingActivity
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.animation.PulseAnimation
import com.dravevex.animation.ValueAnimation
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.melbevex.sdk.Melbevex

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.CompositeDisposable

class IncomingActivity : BaseActivity(), IIncomingView {

    companion object {
        val TAG = IncomingActivity::class.java.simpleName
        fun startIntent(context: Context): Intent =
                Intent(context, IncomingActivity::class.java)
    }

    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var vibrator: Vibrator
    /**
     * Set from the missing-permission check and from grant results; onResume answers as soon as
     * they cover the call type, so they start false to keep a fresh screen from answering on its
     * first resume.
     */
    private var isAudioPermissionsGranted: Boolean = false
    private var isVideoPermissionsGranted: Boolean = false

    private lateinit var presenter: IIncomingPresenter<IIncomingView>

    private lateinit var nameTextView: TextView
    private lateinit var statusCallTextView: TextView
    private lateinit var incomingCallImageView: CircleImageView
    private lateinit var declineFloatingActionButton: FloatingActionButton
    private lateinit var answerFloatingActionButton: FloatingActionButton

    override fun onResume() {
        super.onResume()
        // Attaching here looks up the call, so the video check below sees the real call type.
        presenter.onAttached()
        // For a video call with only audio granted, neither branch matches and the screen keeps
        // ringing until the camera is granted too.
        if (presenter.isVideoCall() && isAudioPermissionsGranted && isVideoPermissionsGranted) {
            answerCall(true)
        } else if (!presenter.isVideoCall() && isAudioPermissionsGranted) {
            answerCall(false)
        }
    }

    override fun onDestroy() {
        presenter.onDetached()
        stopVibration()
        stopRinging()
        // This runs on the UI thread, so runOnUiThread in stopRinging executes at once and the
        // player is stopped before it is released.
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        presenter.rejectCall()
        finish()
    }

    override fun onCallEnded(callId: String) {
        val intent = MainActivity.startIntent(this).putExtra("call_id", callId)
        startActivity(intent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Flags are only ever raised here, never cleared, so a denial leaves the value set by
        // permissionsGrantedForCall in place.
        if (grantResults.isNotEmpty()) {
            for (i in permissions.indices) {
                if (permissions[i] == Manifest.permission.RECORD_AUDIO &&
                    grantResults[i] == PackageManager.PERMISSION_GRANTED
                ) {
                    isAudioPermissionsGranted = true
                }
                if (permissions[i] == Manifest.permission.CAMERA &&
                    grantResults[i] == PackageManager.PERMISSION_GRANTED
                ) {
                    isVideoPermissionsGranted = true
                }
            }
        }
    }

    override fun initContentView(): Int = R.layout.activity_incoming_call

    /**
     * Must be read from the intent before initDependency builds the presenter, which captures it;
     * null means the presenter never looks up a call.
     */
    private var mCallId: String? = null

    override fun initValueFromIntent() {
        mCallId = intent.getStringExtra("call_id")
    }

    override fun initComponentView() {
        nameTextView = findViewById(R.id.text_incoming_call_name)
        statusCallTextView = findViewById(R.id.text_incoming_call_status_call)
        incomingCallImageView = findViewById(R.id.image_incoming_call_logo)
        declineFloatingActionButton = findViewById(R.id.button_incoming_call_decline)
        answerFloatingActionButton = findViewById(R.id.button_incoming_call_answer)
    }

    override fun initDependency() {
        presenter = IncomingPresenter(
                this, (application as HaloUstadzApplication).dataManager,
                CompositeDisposable(), SchedulerProvider(), mCallId)

        mediaPlayer = MediaPlayer.create(this, R.raw.phone_ringing)
        vibrator = CommonUtils.startVibration(this)!!
    }

    override fun setupListener() {}

    override fun setupView() {
        // These flags let the screen appear over the lock screen, dismiss a non-secure keyguard
        // and wake the display for the ring.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        startRinging()
        setupPulseAnimation(incomingCallImageView, 700)
        nameTextView.text = intent.getStringExtra("display_name")
    }

    override fun stopVibration() {
        CommonUtils.stopVibration(vibrator)
    }

    override fun startRinging() {
        this.runOnUiThread {
            // The isPlaying check keeps a repeated call from restarting the tone; looping is then
            // switched on so it rings until stopped.
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.apply {
                    start()
                    isLooping = true
                }
            }
        }
    }

    override fun stopRinging() {
        this.runOnUiThread {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        }
    }

    fun onDeclineButtonClick(view: View) {
        // Unlike the back press, this does not finish the activity; it closes only if the
        // presenter reports the call ended.
        presenter.rejectCall()
    }

    fun onAnswerButtonClick(view: View) {
        // Checks the permissions the call needs, the camera too for a video call. If any are
        // missing, a request is made and the answer happens on the later resume.
        val withVideo = presenter.isVideoCall()
        if (permissionsGrantedForCall(withVideo)) {
            answerCall(withVideo)
        }
    }

    /**
     * The presenter call only detaches the event listener; the ongoing screen gets the id, the
     * answer marker, the incoming flag and the video choice in its extras before this screen
     * finishes.
     */
    private fun answerCall(withVideo: Boolean) {
        presenter.answerCall()

        val intent = Intent(this, OngoingActivity::class.java)
            .putExtra("call_result", "call_answer")
            .putExtra("call_id", presenter.fetchCallId())
            .putExtra("call_incoming", true)
            .putExtra("with_video", withVideo)

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun openCategoryActivity() { /*not used*/ }

    private fun setupPulseAnimation(imageView: ImageView, duration: Int) {
        PulseAnimation.create()
            .with(imageView)
            .setDuration(duration)
            .setRepeatCount(ValueAnimation.INFINITE)
            .setRepeatMode(ValueAnimation.REVERSE)
            .start()
    }

    /**
     * Example: for an audio call where only RECORD_AUDIO is missing, the audio flag becomes false,
     * the video flag true, a request goes out and false is returned, so the answer waits for the
     * grant and the next resume.
     */
    private fun permissionsGrantedForCall(isVideoCall: Boolean): Boolean {
        val permissions: ArrayList<String> =
                Melbevex.getMissingPermissions(applicationContext, isVideoCall) as ArrayList<String>

        val isPermissionsGranted: Boolean

        if (permissions.isEmpty()) {
            isPermissionsGranted = true
            isAudioPermissionsGranted = true
            isVideoPermissionsGranted = true
        } else {
            isPermissionsGranted = false
            isAudioPermissionsGranted = !permissions.contains(Manifest.permission.RECORD_AUDIO)
            isVideoPermissionsGranted = !permissions.contains(Manifest.permission.CAMERA)
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 0 /* requestCode */)
        }
        return isPermissionsGranted
    }
}
