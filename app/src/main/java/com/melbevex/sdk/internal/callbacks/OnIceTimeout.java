/*
 * Event carrying the call whose ICE step timed out, at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

public class OnIceTimeout extends Callback {

    public OnIceTimeout(ICall call) {
        params.add(call);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }
}
