/*
 * Incoming-call event storing the call, video flag and headers at params indices 0, 1 and 2.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

public class OnIncomingCall extends Callback {

    public OnIncomingCall(ICall call, boolean videoCallFlag, Map<String, String> headers) {
        params.add(call);
        // Boxed here and unboxed by isVideoCall; reordering these adds would break every getter.
        params.add(videoCallFlag);
        params.add(headers);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public boolean isVideoCall() {
        return (boolean) params.get(1);
    }

    public Map<String, String> getHeaders() {
        return (Map<String, String>) params.get(2);
    }
}
