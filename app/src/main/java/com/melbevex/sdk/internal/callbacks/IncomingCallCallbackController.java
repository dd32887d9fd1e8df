/*
 * Buffers incoming-call events until a listener is set, then delivers them on the shared callback
 * executor. Producers call addIncomingCallCallbackToQueue, and setting a non-null listener flushes
 * anything queued before it existed. Both entry points schedule the same drain task, which polls
 * OnIncomingCall events and unpacks their call, video flag and headers into the listener.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.client.IClientIncomingCallListener;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class IncomingCallCallbackController {
    private IClientIncomingCallListener incomingCallListener;
    private ConcurrentLinkedQueue<Callback> incomingCallCallbackQueue = new ConcurrentLinkedQueue<>();
    /**
     * Obtained once from SharedData, so every drain runs there and not on the producer's thread.
     */
    private Executor callbackExecutor = SharedData.getCallbackExecutor();

    public void setIncomingCallListener(IClientIncomingCallListener incomingCallListener) {
        this.incomingCallListener = incomingCallListener;
        if (incomingCallListener != null) {
            runIncomingCallCallbackQueue();
        }
    }

    public void addIncomingCallCallbackToQueue(Callback callback) {
        incomingCallCallbackQueue.add(callback);
        // With no listener the event waits in the queue until setIncomingCallListener triggers the
        // drain.
        if (this.incomingCallListener != null) {
            runIncomingCallCallbackQueue();
        }
    }

    /**
     * Each call schedules a drain task; several tasks may run, but poll hands each event to only
     * one of them. A listener cleared meanwhile stops the drain, leaving the events queued for the
     * next listener.
     */
    private void runIncomingCallCallbackQueue() {
        callbackExecutor.execute(() -> {
            while (!incomingCallCallbackQueue.isEmpty()) {
                IClientIncomingCallListener listener = incomingCallListener;
                if (listener == null) {
                    return;
                }
                Callback callback = incomingCallCallbackQueue.poll();
                // Other Callback types are polled and discarded without a listener call.
                if (callback instanceof OnIncomingCall) {
                    OnIncomingCall onIncomingCall = (OnIncomingCall) callback;
                    Logger.i("Invoke onIncomingCall");
                    listener.onIncomingCall(onIncomingCall.getCall(), onIncomingCall.isVideoCall(), onIncomingCall.getHeaders());
                }
            }
        });
    }
}
