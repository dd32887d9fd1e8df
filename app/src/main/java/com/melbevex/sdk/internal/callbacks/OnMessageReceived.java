/*
 * Event pairing a call with the received message text, stored at params indices 0 and 1.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

public class OnMessageReceived extends Callback {
    public OnMessageReceived(ICall call, String messageText) {
        params.add(call);
        params.add(messageText);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public String getMessage() {
        return (String) params.get(1);
    }
}
