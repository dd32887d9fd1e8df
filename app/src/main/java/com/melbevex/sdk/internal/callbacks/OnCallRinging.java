/*
 * Event for a ringing call, keeping the call at params index 0 and the header map at index 1 for
 * the getters.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

public class OnCallRinging extends Callback {

    public OnCallRinging(ICall call, Map<String, String> headers) {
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
