/*
 * Drives the incoming-call screen for the SDK call whose id it is built with. On attach it finds
 * the call in the shared call manager and registers for that call's events. A disconnect, a
 * failure or a failed reject unregisters it and passes the call id to the view. Answering only
 * drops that listener on a background scheduler and then silences the view, while rejecting
 * refuses the call as busy.
 */
package com.zenranix.haloustadz.ui.call.incoming.presenter

import com.zenranix.haloustadz.ui.call.incoming.view.IIncomingView
import com.zenranix.haloustadz.utils.melbevex.ICallEventsListener
import com.zenranix.haloustadz.utils.melbevex.VoxCallManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.melbevex.sdk.call.CallException
import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.RejectMode

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

class IncomingPresenter<V : IIncomingView>(
    view: V, dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    private val mCallId: String?,
) : BasePresenter<V>(
    view, dataManager, compositeDisposable, schedulerProvider),
    IIncomingPresenter<V>, ICallEventsListener {

    companion object {
        val TAG = IncomingPresenter::class.java.simpleName
    }

    private var callManager: VoxCallManager? = null
    /**
     * Null until onAttached finds the call, and null again after detach; the query methods below
     * fall back to defaults while it is null.
     */
    private var call: ICall? = null
    private var headers: HashMap<String, String>? = null

    init {
        callManager = VoxManagerSingleton.getInstance().callManager
    }

    override fun onAttached() {
        super.onAttached()
        // The call is the one the incoming intent names; its events come here until answered.
        if (mCallId != null) {
            callManager?.let {
                call = it.getCallById(mCallId)
                callManager?.addCallEventListener(mCallId, this)
            }
        }
    }

    override fun onDetached() {
        call = null
        callManager = null
        super.onDetached()
    }


    /**
     * With no call found, the screen treats it as an audio call and reports an empty id.
     */
    override fun isVideoCall(): Boolean = call?.isVideoEnabled ?: false

    override fun fetchCallId(): String = call?.callId ?: ""

    override fun answerCall() {
        mView?.let { view ->
            call?.let { call ->
                compositeDisposable.add(Completable.fromAction {
                    // Runs on the io scheduler and unregisters, so disconnect or failure events no
                    // longer route through stop() to this screen.
                    callManager?.removeCallEventListener(this@IncomingPresenter.call?.callId, this)
                }
                        .compose(schedulerProvider
                                .ioToMainCompletableScheduler())
                        .subscribe({
                            view.stopRinging()
                            view.stopVibration()
                        }, { throwable ->
                            throwable?.printStackTrace()
                            // Silencing happens on error too, so a failed removal does not leave
                            // the phone ringing.
                            view.stopRinging()
                            view.stopVibration()
                        }))
            }
        }
    }


    override fun rejectCall() {
        mView?.let { view ->
            call?.let { currentCall ->
                try {
                    currentCall.reject(RejectMode.BUSY, headers)
                } catch (e: CallException) {
                    e.printStackTrace()
                    // A failed reject is handled like the call ending: stop() unregisters and
                    // sends the view to onCallEnded before the finally block runs.
                    stop()
                } finally {
                    view.apply {
                        stopVibration()
                        stopRinging()
                        openCategoryActivity()
                    }
                }
            }
        }
    }

    override fun onCallConnected(headers: Map<String, String>) { /*not used*/
    }

    override fun onCallDisconnected(headers: Map<String, String>, answeredElsewhere: Boolean) {
        stop()
    }

    override fun onCallFailed(code: Int, description: String, headers: Map<String, String>) {
        stop()
    }

    /**
     * Needs both the view and the call; if either is gone, nothing is unregistered and the view is
     * not told.
     */
    private fun stop() {
        mView?.let { view ->
            call?.let { c ->
                callManager?.removeCallEventListener(c.callId, this)
                view.onCallEnded(c.callId)
            }
        }
    }
}
