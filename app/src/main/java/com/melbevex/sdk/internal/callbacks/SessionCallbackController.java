/*
 * Queues connection lifecycle events and delivers them to the session listener on the shared
 * callback executor. Events added before a listener exists wait in the queue; setSessionListener
 * with a non-null value, or any add while one is set, schedules a drain. The drain polls each
 * event once and dispatches the established, failed or closed notification that matches its type.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.client.IClientSessionListener;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class SessionCallbackController {
    private IClientSessionListener sessionListener;
    private ConcurrentLinkedQueue<Callback> sessionCallbacksQueue =  new ConcurrentLinkedQueue<>();
    private Executor callbackExecutor = SharedData.getCallbackExecutor();

    public void setSessionListener(IClientSessionListener sessionListener) {
        this.sessionListener = sessionListener;
        if (sessionListener != null) {
            runSessionCallbackQueue();
        }
    }

    public void addSessionCallbackToQueue(Callback callback) {
        sessionCallbacksQueue.add(callback);
        // Without a listener the event is only queued until setSessionListener supplies one.
        if (sessionListener != null) {
            runSessionCallbackQueue();
        }
    }

    private void runSessionCallbackQueue() {
        callbackExecutor.execute(() -> {
            // poll hands each queued event to one drain only, even when several tasks run at once.
            while (!sessionCallbacksQueue.isEmpty()) {
                Callback callback = sessionCallbacksQueue.poll();
                if (callback instanceof OnConnectionEstablished) {
                    Logger.i("Invoke onConnectionEstablished");
                    sessionListener.onConnectionEstablished();
                }
                if (callback instanceof OnConnectionFailed) {
                    Logger.i("Invoke onConnectionFailed");
                    // Only the error text is passed on, since OnConnectionFailed carries nothing
                    // else.
                    OnConnectionFailed onConnectionFailed = (OnConnectionFailed) callback;
                    sessionListener.onConnectionFailed(onConnectionFailed.getError());
                }
                if (callback instanceof OnConnectionClosed) {
                    Logger.i("Invoke onConnectionClosed");
                    sessionListener.onConnectionClosed();
                }
            }

        });
    }
}
