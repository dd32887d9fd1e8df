/*
 * View contract the ongoing-call presenter drives: ringtone control, button and status updates,
 * and end-of-call reporting; resStatus takes a string resource id.
 */
package com.zenranix.haloustadz.ui.call.ongoing.view

import com.dravevex.boilerplate.base.ui.IBaseView

interface IOngoingView : IBaseView {
    fun openMainActivity(duration: Long)
    fun startRingtoneRinging()
    fun stopRingtoneRinging()
    fun updateMicrophoneButton(isAudioSent: Boolean)
    fun updateSpeakerButton(isLoudSpeaker: Boolean)
    fun updateCallStatus(resStatus: Int)
    fun callDisconnected()
    fun callFailed(error: String)
}
