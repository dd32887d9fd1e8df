/*
 * Handles the chaplain status reply before placing a call. The loading dialog is hidden first.
 * Only an "online" message, compared in lower case, goes on to create a call through the
 * presenter's mCallManager with VideoFlags(false, false). A null call id shows the call-failed
 * toast. A created call opens the ongoing call screen for the chaplain only if
 * checkPermissionsGrantedForCall(false) passes; otherwise a permission toast is shown.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.model.ResultResponse
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.chaplain.ChaplainStatus
import com.melbevex.sdk.call.VideoFlags

import io.reactivex.functions.Consumer

class MakeCallResponseConsumer(private val homeView: IHomeView,
                               private val callee: String,
                               private val presenter: HomePresenter,
                               private val authorization: String,
                               private val chaplainId: String,
                               private val chaplain: Chaplain): Consumer<ResultResponse<ChaplainStatus>> {
    override fun accept(response: ResultResponse<ChaplainStatus>?) {
        homeView.hideLoadingDialog()
        if (response != null){
            // Any other message, a null message or a null response ends here with only the dialog
            // hidden.
            when (response.message?.toLowerCase()){
                "online" -> {
                    val callId = presenter.mCallManager.createCall(callee, VideoFlags(false, false))

                    if (callId != null) {
                        if (homeView.checkPermissionsGrantedForCall(false)) {
                            homeView.openOngoingCallActivity(chaplain, callId, false)
                        } else {
                            homeView.toastMessage("Permission is not granted for call")
                        }
                    } else {
                        homeView.toastMessage(R.string.information_call_failed)
                    }
                }
            }
        }
    }
}
