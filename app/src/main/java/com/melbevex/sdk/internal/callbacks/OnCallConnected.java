/*
 * Event for a connected call, holding the call at params index 0 and its header map at index 1;
 * the getters cast back by position.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

public class OnCallConnected extends Callback {
    public OnCallConnected(ICall call, Map<String, String> headers) {
        params.add(call);
        params.add(headers);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public Map<String, String> getHeaders() {
        return (Map<String, String>) params.get(1);
    }
}
