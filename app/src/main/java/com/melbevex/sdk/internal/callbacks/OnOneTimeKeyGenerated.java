/*
 * Event holding the generated one-time key string at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

public class OnOneTimeKeyGenerated extends Callback {
    public OnOneTimeKeyGenerated(String key) {
        params.add(key);
    }

    public String getKey() {
        return (String) params.get(0);
    }
}
