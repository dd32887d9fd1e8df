/*
 * Event for a disconnected call, storing the call, headers and answered flag at indices 0, 1 and
 * 2.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

import java.util.HashMap;
import java.util.Map;

public class OnCallDisconnected extends Callback {
    public OnCallDisconnected(ICall call, Map<String, String> headers, boolean answeredStatus) {
        params.add(call);
        // A null header map is replaced by an empty HashMap, so getHeaders yields an empty map
        // instead of null and index 2 stays the answered flag.
        if (headers != null) {
            params.add(headers);
        } else {
            params.add(new HashMap<String, String>());
        }
        params.add(answeredStatus);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public Map<String, String> getHeaders() {
        return (Map<String, String>) params.get(1);
    }

    public boolean getAnsweredStatus() {
        return (boolean) params.get(2);
    }
}
