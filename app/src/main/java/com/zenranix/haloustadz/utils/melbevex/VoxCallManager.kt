/*
 * Wraps a calling-service client. The manager registers itself as the incoming-call listener on
 * construction and as the listener of every call it tracks. Calls enter the map through createCall
 * or onIncomingCall. Each call event is forwarded to the ICallEventsListener list kept for that
 * call id, with null headers replaced by an empty map. A disconnect or failure untracks the call,
 * notifies its listeners and then drops their list. Listeners may be added by id at any time, even
 * before the call exists.
 */
package com.zenranix.haloustadz.utils.melbevex

import android.content.Context
import android.content.Intent
import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.ICallListener
import com.melbevex.sdk.call.VideoFlags
import com.melbevex.sdk.client.IClient
import com.melbevex.sdk.client.IClientIncomingCallListener
import com.zenranix.haloustadz.ui.call.incoming.view.IncomingActivity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the calls by id and hands each call's events to the listeners of that call id only. An
 * incoming call opens IncomingActivity with the caller's display name and the call id.
 */
class VoxCallManager(private val client: IClient, private val appContext: Context) : IClientIncomingCallListener, ICallListener {

    /**
     * Call id to call, for calls created or received but not yet disconnected or failed.
     */
    private val calls = ConcurrentHashMap<String, ICall>()
    /**
     * Per call id, a copy-on-write list, so a listener can remove itself while events are being
     * delivered.
     */
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<ICallEventsListener>>()

    init {
        client.setClientIncomingCallListener(this)
    }

    /**
     * The new call's id, or null when the client could not create it.
     */
    fun createCall(user: String, videoFlags: VideoFlags): String? {
        // Nothing is tracked when the client returns no call.
        val call = client.call(user, videoFlags) ?: return null
        track(call)
        return call.callId
    }

    fun getCallById(callId: String): ICall? = calls[callId]

    fun addCallEventListener(callId: String, listener: ICallEventsListener) {
        // The same listener added twice is called twice; each remove drops one copy.
        listeners.getOrPut(callId) { CopyOnWriteArrayList() }.add(listener)
    }

    fun removeCallEventListener(callId: String?, listener: ICallEventsListener) {
        // A null id removes nothing.
        callId?.let { listeners[it]?.remove(listener) }
    }

    fun endAllCalls() {
        // Calls stay in the map after hangup until their disconnect or failure event arrives.
        calls.values.forEach { it.hangup(null) }
    }

    private fun track(call: ICall) {
        calls[call.callId] = call
        call.addCallListener(this)
    }

    private fun forget(call: ICall) {
        calls.remove(call.callId)
        call.removeCallListener(this)
    }

    /**
     * An id with no listeners gives an empty list, so events for it are dropped.
     */
    private fun listenersOf(call: ICall): List<ICallEventsListener> = listeners[call.callId] ?: emptyList()

    override fun onIncomingCall(call: ICall, video: Boolean, headers: Map<String, String>?) {
        track(call)
        // Needs FLAG_ACTIVITY_NEW_TASK because it starts from the application context rather than
        // an activity. The display name is "" when the call has no endpoints.
        appContext.startActivity(IncomingActivity.startIntent(appContext)
            .putExtra("display_name", call.endpoints.firstOrNull()?.userDisplayName ?: "")
            .putExtra("call_id", call.callId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onCallConnected(call: ICall, headers: Map<String, String>?) {
        listenersOf(call).forEach { it.onCallConnected(headers ?: emptyMap()) }
    }

    override fun onCallDisconnected(call: ICall, headers: Map<String, String>?, answeredElsewhere: Boolean) {
        // The listener list is read before it is removed, so listeners still get this final event;
        // afterwards no list remains for this id.
        forget(call)
        listenersOf(call).forEach { it.onCallDisconnected(headers ?: emptyMap(), answeredElsewhere) }
        listeners.remove(call.callId)
    }

    override fun onCallRinging(call: ICall, headers: Map<String, String>?) {
        listenersOf(call).forEach { it.onCallRinging(headers ?: emptyMap()) }
    }

    override fun onCallFailed(call: ICall, code: Int, description: String?, headers: Map<String, String>?) {
        forget(call)
        // A null description is passed on as "".
        listenersOf(call).forEach { it.onCallFailed(code, description ?: "", headers ?: emptyMap()) }
        listeners.remove(call.callId)
    }

    override fun onCallAudioStarted(call: ICall) {
        listenersOf(call).forEach { it.onCallAudioStarted() }
    }
}
