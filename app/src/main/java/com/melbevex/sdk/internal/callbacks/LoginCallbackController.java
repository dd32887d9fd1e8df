/*
 * Queues login-related events and replays them to the registered login listener on the shared
 * callback executor. Events added while no listener is set stay queued; setting a listener, or
 * adding an event while one is present, schedules a drain. The drain dispatches success, failure,
 * token refresh and one-time key events, and turns numeric failure codes into LoginError values
 * through convertLoginErrorCodeToEnumValue.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.client.IClientLoginListener;
import com.melbevex.sdk.client.LoginError;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class LoginCallbackController {
    private IClientLoginListener loginListener;
    private ConcurrentLinkedQueue<Callback> loginCallbacksQueue = new ConcurrentLinkedQueue<>();
    /**
     * Obtained once from SharedData when the controller is created.
     */
    private Executor callbackExecutor = SharedData.getCallbackExecutor();

    public void setLoginListener(IClientLoginListener loginListener) {
        this.loginListener = loginListener;
        // A null listener only clears the field; queued events remain for the next listener.
        if (loginListener != null) {
            runLoginCallbackQueue();
        }
    }

    public void addLoginCallbackToQueue(Callback callback) {
        // Queued first so the drain below, or a later setLoginListener, finds it.
        loginCallbacksQueue.add(callback);
        if (this.loginListener != null) {
            runLoginCallbackQueue();
        }
    }

    /**
     * Maps a numeric failure code to a LoginError; for example 401 gives INVALID_PASSWORD and 503
     * gives NETWORK_ISSUES. Any code not listed, such as 500 or 0, falls to INTERNAL_ERROR, so a
     * new code needs its own case to be reported distinctly.
     */
    private LoginError convertLoginErrorCodeToEnumValue(int errorCode) {
        switch (errorCode) {
            case 401:
                return LoginError.INVALID_PASSWORD;
            case 403:
                return LoginError.ACCOUNT_FROZEN;
            case 404:
                return LoginError.INVALID_USERNAME;
            case 408:
                return LoginError.TIMEOUT;
            case 491:
                return LoginError.INVALID_STATE;
            case 503:
                return LoginError.NETWORK_ISSUES;
            case 701:
                return LoginError.TOKEN_EXPIRED;
            default:
                return LoginError.INTERNAL_ERROR;
        }
    }

    /**
     * Drains the queue in one executor task; the separate if checks each dispatch one event type,
     * and unknown types are dropped. A listener cleared meanwhile stops the drain, leaving the
     * events queued for the next listener.
     */
    private void runLoginCallbackQueue() {
        callbackExecutor.execute(() -> {
            while (!loginCallbacksQueue.isEmpty()) {
                // Read once per event into a local so a concurrent setLoginListener(null) cannot
                // null it between the check and the call.
                IClientLoginListener loginListener = this.loginListener;
                if (loginListener == null) {
                    return;
                }
                Callback callback = loginCallbacksQueue.poll();
                if (callback instanceof OnLoginSuccessful) {
                    Logger.i("Invoke onLoginSuccessful");
                    OnLoginSuccessful onLoginSuccessful = (OnLoginSuccessful) callback;
                    loginListener.onLoginSuccessful(onLoginSuccessful.getDisplayName(),onLoginSuccessful.getLoginTokens());
                }
                if (callback instanceof OnLoginFailed) {
                    OnLoginFailed onLoginFailed = (OnLoginFailed) callback;
                    Logger.i("Invoke onLoginFailed " + onLoginFailed.getErrorCode());
                    // Login failure and refresh failure share one code table, so the same number
                    // yields the same LoginError for both.
                    loginListener.onLoginFailed(convertLoginErrorCodeToEnumValue(onLoginFailed.getErrorCode()));
                }
                if (callback instanceof OnRefreshTokenFailed) {
                    OnRefreshTokenFailed onRefreshTokenFailed = (OnRefreshTokenFailed) callback;
                    Logger.i("Invoke onRefreshTokenFailed");
                    loginListener.onRefreshTokenFailed(convertLoginErrorCodeToEnumValue(onRefreshTokenFailed.getErrorCode()));
                }
                if (callback instanceof OnRefreshTokenSuccess) {
                    OnRefreshTokenSuccess onRefreshTokenSuccess = (OnRefreshTokenSuccess) callback;
                    Logger.i("Invoke onRefreshTokenSuccess");
                    loginListener.onRefreshTokenSuccess(onRefreshTokenSuccess.getLoginTokens());
                }
                // The key reaches the listener as the string stored by OnOneTimeKeyGenerated.
                if (callback instanceof OnOneTimeKeyGenerated) {
                    OnOneTimeKeyGenerated onOneTimeKeyGenerated = (OnOneTimeKeyGenerated) callback;
                    Logger.i("Invoke onOneTimeKeyGenerated");
                    loginListener.onOneTimeKeyGenerated(onOneTimeKeyGenerated.getKey());
                }
            }
        });
    }
}
