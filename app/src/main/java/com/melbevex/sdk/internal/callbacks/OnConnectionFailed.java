/*
 * Event holding the connection error text at params index 0, read back by getError.
 */
package com.melbevex.sdk.internal.callbacks;

public class OnConnectionFailed extends Callback {
    public OnConnectionFailed(String error) {
        params.add(error);
    }

    public String getError() {
        return (String) params.get(0);
    }
}
