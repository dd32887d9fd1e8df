/*
 * Presenter contract for the ongoing-call screen, adding the user actions of muting, speaker
 * switching, hold and hangup.
 */
package com.zenranix.haloustadz.ui.call.ongoing.presenter

import com.zenranix.haloustadz.ui.call.ongoing.view.IOngoingView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IOngoingPresenter<V : IOngoingView> : IBasePresenter<V> {
    fun muteAudio()
    fun loudSpeakerAudio()
    fun hold()
    fun stopCall()
}
