/*
 * Screen-side actions the incoming-call presenter triggers: ringing control, and navigation after
 * a call ends.
 */
package com.zenranix.haloustadz.ui.call.incoming.view

import com.dravevex.boilerplate.base.ui.IBaseView

interface IIncomingView: IBaseView {
    fun startRinging()
    fun stopRinging()
    fun stopVibration()
    fun openCategoryActivity()
    fun onCallEnded(callId: String)
}
