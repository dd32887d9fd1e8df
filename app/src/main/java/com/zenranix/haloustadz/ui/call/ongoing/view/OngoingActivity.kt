/*
 * Shows an ongoing call screen: it reads the call id, direction and video flag from the launching
 * intent and hands them to an OngoingPresenter. The presenter drives the call and calls back into
 * this view to change the status text, the microphone and speaker icons, the ringtone, or to leave
 * the screen. The activity owns the ringtone MediaPlayer and the CallSensorService; both are
 * created in initDependency, started in setupView and onStart, and stopped in onDestroy. Its
 * update methods wrap their work in runOnUiThread, so the presenter may call them from other
 * threads.
 */
package com.zenranix.haloustadz.ui.call.ongoing.view

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.support.annotation.StringRes
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.service.call.CallSensorService
import com.zenranix.haloustadz.ui.call.ongoing.presenter.IOngoingPresenter
import com.zenranix.haloustadz.ui.call.ongoing.presenter.OngoingPresenter
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class OngoingActivity : BaseActivity(), IOngoingView {
    // Back navigation is disabled while a call is ongoing
    override fun onBackPressed() {
    }
    override fun initContentView(): Int = R.layout.activity_ongoing_call

    /**
     * Stays null when the "chaplain" extra is missing or is not a Chaplain, because
     * initValueFromIntent catches the failed cast; setupView then shows a default name.
     */
    private var mChaplainIntent: Chaplain? = null

    private lateinit var presenter: IOngoingPresenter<IOngoingView>
    private lateinit var usernameTextView: TextView
    private lateinit var statusCallTextView: TextView
    private lateinit var hangUpFloatingActionButton: FloatingActionButton
    private lateinit var audioManager: AudioManager
    private lateinit var speakerButton: ImageButton
    private lateinit var microphoneButton: ImageButton
    /**
     * Created once in initDependency and released only in onDestroy, so it is reused for every
     * start and stop of the ringtone.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var callSensorService: CallSensorService

    override fun onStart() {
        super.onStart()
        // presenter and callSensorService are lateinit, so initDependency must have run before
        // onStart, or this throws.
        presenter.onAttached()
        callSensorService.startCallSensor()
    }

    override fun onDestroy() {
        presenter.onDetached()
        callSensorService.stopCallSensor()
        // onDestroy runs on the main thread, where runOnUiThread runs its block at once, so the
        // player is stopped before release below.
        stopRingtoneRinging()
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun initComponentView() {
        usernameTextView = findViewById(R.id.text_ongoing_call_username)
        statusCallTextView = findViewById(R.id.text_ongoing_call_status)
        hangUpFloatingActionButton = findViewById(R.id.button_ongoing_call_hang_up)
        speakerButton = findViewById(R.id.button_ongoing_call_speaker)
        microphoneButton = findViewById(R.id.button_ongoing_call_mic)
    }

    override fun initDependency() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mediaPlayer = MediaPlayer.create(this, R.raw.phone_ringing)
        callSensorService = CallSensorService(this)
        // call_incoming and with_video fall back to false when the intent lacks them.
        presenter = OngoingPresenter(
            this,
            (application as HaloUstadzApplication).dataManager,
            CompositeDisposable(), SchedulerProvider(),
            intent.getStringExtra("call_id"),
            intent.getBooleanExtra("call_incoming", false),
            intent.getBooleanExtra("with_video", false))
    }

    override fun initValueFromIntent() {
        try {
            // The cast throws when the extra is absent or of another type; the catch only logs it
            // and leaves the field null.
            mChaplainIntent = intent.getSerializableExtra("chaplain") as Chaplain
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun setupView() {
        // Speakerphone off and normal mode are set before the ringtone starts.
        audioManager.isSpeakerphoneOn = false
        audioManager.mode = AudioManager.MODE_NORMAL
        startRingtoneRinging()

        // Only "call_calling" fills in the name; "call_answer" and any other value leave the name
        // view as it is.
        when (statusCallResult()) {
            "call_calling" -> {
                val defaultName = String.format(getString(R.string.information_error_value),
                    " nama ustadz")
                // A null or empty name, including a null mChaplainIntent, shows defaultName
                // instead.
                usernameTextView.text =
                    if (mChaplainIntent?.name.isNullOrEmpty()) defaultName else mChaplainIntent?.name
            }

            "call_answer" -> {
            }
        }
    }

    override fun setupListener() {
        // Only hang-up is attached here; the speaker, microphone and video handlers below are not
        // set in setupListener.
        hangUpFloatingActionButton.setOnClickListener { onHangUpButtonClick(it) }
    }

    override fun updateCallStatus(@StringRes resStatus: Int) {
        runOnUiThread { statusCallTextView.text = getString(resStatus) }
    }

    /**
     * Shows ic_mic when isAudioSent is false and ic_mic_off when it is true, both tinted white.
     */
    override fun updateMicrophoneButton(isAudioSent: Boolean) {
        runOnUiThread {
            val whiteColor = ContextCompat.getColor(this, R.color.colorWhite)
            if (!isAudioSent) {
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_mic)
                CommonUtils.setupTintDrawable(drawable, whiteColor)

                microphoneButton.setImageDrawable(drawable)
            } else {
                val drawableOff = ContextCompat.getDrawable(this, R.drawable.ic_mic_off)
                CommonUtils.setupTintDrawable(drawableOff, whiteColor)

                microphoneButton.setImageDrawable(drawableOff)
            }
        }
    }

    /**
     * Shows ic_volume_up when the loud speaker is on, otherwise ic_volume_off, both tinted white.
     */
    override fun updateSpeakerButton(isLoudSpeaker: Boolean) {
        runOnUiThread {
            val whiteColor = ContextCompat.getColor(this, R.color.colorWhite)
            if (isLoudSpeaker) {
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_volume_up)
                CommonUtils.setupTintDrawable(drawable, whiteColor)
                speakerButton.setImageDrawable(drawable)
            } else {
                val drawableOff = ContextCompat.getDrawable(this, R.drawable.ic_volume_off)
                CommonUtils.setupTintDrawable(drawableOff, whiteColor)
                speakerButton.setImageDrawable(drawableOff)
            }
        }
    }

    override fun callDisconnected() {
        toastMessage(R.string.information_call_disconnected)
        // A duration of 0 is passed for a disconnected call.
        openMainActivity(0)
    }

    override fun callFailed(error: String) {
        runOnUiThread {
            // The message is "Karena" followed by the lowercased error; setCancelable(false) stops
            // back presses and outside taps from dismissing the dialog.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.information_call_failed))
                .setMessage(String.format("%s %s", "Karena", error.toLowerCase()))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.oke), null)
                // Oke dismisses the dialog, and the dismissal returns to the main screen once.
                .setOnDismissListener({ openMainActivity(0) })
                .show()
        }
    }

    override fun openMainActivity(duration: Long) {
        val intent = MainActivity.startIntent(this@OngoingActivity)
        // NEW_TASK with CLEAR_TASK clears the current task so MainActivity becomes its root, and
        // finish closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // MainActivity receives the duration under "call_duration".
        intent.putExtra("call_duration", duration)
        startActivity(intent)
        finish()
    }

    override fun startRingtoneRinging() {
        runOnUiThread {
            // The isPlaying check keeps a second call from restarting the sound; looping keeps it
            // repeating until stopRingtoneRinging.
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.start()
                mediaPlayer.isLooping = true
            }
        }
    }

    override fun stopRingtoneRinging() {
        runOnUiThread {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        }
    }

    /**
     * None of the click handlers use their view argument.
     */
    fun onHangUpButtonClick(view: View) = presenter.stopCall()

    fun onSpeakerCallButton(view: View) = presenter.loudSpeakerAudio()

    /**
     * The video button only shows a coming-soon toast.
     */
    fun onVideoCallButtonClick(view: View) = toastMessage(R.string.utils_application_coming_soon)

    fun onMicrophoneCallButton(view: View) = presenter.muteAudio()

    /**
     * Reads the "call_result" extra that picks the branch in setupView.
     */
    private fun statusCallResult(): String = intent.getStringExtra("call_result")

    companion object {
        val TAG: String = OngoingActivity::class.java.simpleName

        // Returns an intent with no extras; callers add "call_id", "call_incoming", "with_video",
        // "chaplain" and "call_result", which this activity reads.
        fun startIntent(context: Context) = Intent(context, OngoingActivity::class.java)
    }
}
