/*
 * Event holding the numeric login failure code, boxed at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

public class OnLoginFailed extends Callback {
    public OnLoginFailed(int errorCode) {
        params.add(errorCode);
    }

    public int getErrorCode() {
        return (int) params.get(0);
    }
}
