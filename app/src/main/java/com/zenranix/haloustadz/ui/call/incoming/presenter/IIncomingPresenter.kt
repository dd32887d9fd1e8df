/*
 * Contract for the incoming-call screen's presenter: it reports the call type and id, and answers
 * or rejects the ringing call.
 */
package com.zenranix.haloustadz.ui.call.incoming.presenter

import com.zenranix.haloustadz.ui.call.incoming.view.IIncomingView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IIncomingPresenter<V : IIncomingView> : IBasePresenter<V> {
    fun isVideoCall(): Boolean
    fun fetchCallId(): String
    fun answerCall()
    fun rejectCall()
}
