/*
 * Event carrying the call whose ICE step completed, stored at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

public class OnIceCompleted extends Callback {

    public OnIceCompleted(ICall call) {
        params.add(call);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }
}
