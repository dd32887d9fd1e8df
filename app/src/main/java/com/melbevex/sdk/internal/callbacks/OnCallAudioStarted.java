/*
 * Event carrying only the call whose audio started, kept at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

public class OnCallAudioStarted extends Callback {
    public OnCallAudioStarted(ICall call) {
        params.add(call);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }
}
