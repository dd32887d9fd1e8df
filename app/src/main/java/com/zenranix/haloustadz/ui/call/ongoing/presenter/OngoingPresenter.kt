/*
 * Drives one call looked up by id from the shared call manager: on attach it registers itself for
 * that call's events and either answers or starts the call, passing any CallException message to
 * the view as a failure. User actions toggle microphone sending, speaker or earpiece routing, and
 * hold, with each toggled state kept in presenter fields. Call events update the ringtone and
 * status text on the view, and disconnect or failure unregisters the listener. If no call matches
 * the id, attach does nothing and mute, hold and hangup do nothing, but speaker switching still
 * runs.
 */
package com.zenranix.haloustadz.ui.call.ongoing.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.call.ongoing.view.IOngoingView
import com.zenranix.haloustadz.utils.melbevex.ICallEventsListener
import com.zenranix.haloustadz.utils.melbevex.VoxCallManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.call.CallException
import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.ICallCompletionHandler
import com.melbevex.sdk.hardware.AudioDevice
import com.melbevex.sdk.hardware.IAudioDeviceManager

import io.reactivex.disposables.CompositeDisposable

class OngoingPresenter<V : IOngoingView>(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    callId: String,
    private val isIncoming: Boolean,
    private val withVideo: Boolean
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider),
    IOngoingPresenter<V>, ICallEventsListener {

    companion object {
        val TAG: String = OngoingPresenter::class.java.simpleName
    }

    private val callManager: VoxCallManager = VoxManagerSingleton.getInstance().callManager
    private val audioDeviceManager: IAudioDeviceManager = Melbevex.getAudioDeviceManager()
    /**
     * Looked up once at construction; it is null when the manager has no call with this id.
     */
    private val call: ICall? = this.callManager.getCallById(callId)
    /**
     * Flipped only when a hold request completes, so a failed request leaves it unchanged.
     */
    private var isCallHeld = false
    /**
     * Starts false, so the first toggle selects the speaker.
     */
    private var isAudioLoudSpeaker = false
    private var isAudioMuted = false

    override fun onAttached() {
        super.onAttached()
        if (call == null) return

        // Registered before answering or starting, so events the call raises afterwards reach this
        // presenter.
        setupVoxListener(true)
        if (isIncoming) {
            try {
                // A null exception message reaches the view as an empty string.
                call.answer(null, null, null)
            } catch (exception: CallException) {
                exception.printStackTrace()
                mView?.callFailed(exception.message ?: "")
            }
        } else {
            try {
                call.start(null)
            } catch (e: CallException) {
                e.printStackTrace()
                mView?.callFailed(e.message ?: "")
            }
        }
    }

    override fun muteAudio() {
        call?.let { call ->
            isAudioMuted = !isAudioMuted
            // Sending is the inverse of the mute flag: the first press sets the flag true, calls
            // sendAudio(false) and passes true to the view.
            call.sendAudio(!isAudioMuted)
            mView?.updateMicrophoneButton(isAudioMuted)
        }
    }

    override fun loudSpeakerAudio() {
        if (!isAudioLoudSpeaker) {
            isAudioLoudSpeaker = true
            audioDeviceManager.selectAudioDevice(AudioDevice.SPEAKER)
        } else {
            isAudioLoudSpeaker = false
            audioDeviceManager.selectAudioDevice(AudioDevice.EARPIECE)
        }
        mView?.updateSpeakerButton(isAudioLoudSpeaker)
    }

    override fun hold() {
        if (call == null) return

        // Requests the opposite of the current state: when not held this calls hold(true), and the
        // flag becomes true only in onComplete.
        call.hold(!isCallHeld, object : ICallCompletionHandler {
            override fun onComplete() {
                isCallHeld = !isCallHeld
            }

            // On failure the flag keeps its old value.
            override fun onFailure(exception: CallException) {}
        })
    }

    override fun stopCall() {
        call?.hangup(null)
    }

    override fun onCallConnected(headers: MutableMap<String, String>) {
        mView?.stopRingtoneRinging()
        mView?.updateCallStatus(R.string.prompt_value_call_ongoing)
    }

    override fun onCallDisconnected(headers: MutableMap<String, String>,
                                    answeredElsewhere: Boolean) {
        // Unregisters so that no further events for this call reach the presenter.
        setupVoxListener(false)
        mView?.callDisconnected()
    }

    override fun onCallRinging(headers: MutableMap<String, String>) {
        mView?.startRingtoneRinging()
        mView?.updateCallStatus(R.string.prompt_value_call_ringing)
    }

    override fun onCallFailed(code: Int, description: String, headers: MutableMap<String, String>) {
        setupVoxListener(false)
        mView?.let { view ->
            view.stopRingtoneRinging()
            when (code) {
                // For code 409 the ringtone is stopped and the listener removed, but the view is
                // not told of a failure.
                409 -> {
                    return
                }
                else -> {
                    view.callFailed(description)
                }
            }
        }
    }

    /**
     * Shows the same ongoing status that a connection sets.
     */
    override fun onCallAudioStarted() {
        mView?.updateCallStatus(R.string.prompt_value_call_ongoing)
    }

    /**
     * Adds this presenter as a listener when true and removes it when false, keyed by the call's
     * own id.
     */
    private fun setupVoxListener(connected: Boolean) {
        if (call == null) return

        if (connected) {
            callManager.addCallEventListener(call.callId, this)
        } else {
            callManager.removeCallEventListener(call.callId, this)
        }
    }
}
