/*
 * Event for a SIP INFO message on a call, storing the call, MIME type, content and headers at
 * params indices 0 to 3.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

public class OnSIPInfoReceived extends Callback {

    public OnSIPInfoReceived(ICall call, String type, String content, Map<String, String> headers) {
        params.add(call);
        // The constructor's type argument is what getMimeType later returns.
        params.add(type);
        params.add(content);
        params.add(headers);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public String getMimeType() {
        return (String) params.get(1);
    }

    public String getContent() {
        return (String) params.get(2);
    }

    public Map<String, String> getHeaders() {
        return (Map<String, String>) params.get(3);
    }
}
