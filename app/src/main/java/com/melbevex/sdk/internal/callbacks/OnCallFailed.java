/*
 * Event for a failed call, holding the call, numeric error code, description and headers at
 * indices 0 to 3.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

public class OnCallFailed extends Callback {
    public OnCallFailed(ICall call, int errorCode, String errorDescription, Map<String, String> headers) {
        params.add(call);
        // The int is boxed into the list; getErrorCode unboxes it again with a cast.
        params.add(errorCode);
        params.add(errorDescription);
        params.add(headers);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public int getErrorCode() {
        return (int) params.get(1);
    }

    public String getErrorDescription() {
        return (String) params.get(2);
    }

    public Map<String, String> getHeaders() {
        return (Map<String, String>) params.get(3);
    }
}
