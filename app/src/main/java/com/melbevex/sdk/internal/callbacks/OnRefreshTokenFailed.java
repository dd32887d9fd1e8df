/*
 * Event holding the numeric refresh failure code, boxed at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

public class OnRefreshTokenFailed extends Callback {
    public OnRefreshTokenFailed(int errorCode) {
        params.add(errorCode);
    }

    public int getErrorCode() {
        return (int) params.get(0);
    }
}
