/*
 * Event pairing a call with its CallStats at params indices 0 and 1; its getters are visible only
 * within this package.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.CallStats;
import com.melbevex.sdk.call.ICall;

public class OnCallStatsReceived extends Callback {
    public OnCallStatsReceived(ICall call, CallStats stats) {
        params.add(call);
        params.add(stats);
    }

    ICall getCall() {
        return (ICall) params.get(0);
    }

    CallStats getCallStats() {
        return (CallStats) params.get(1);
    }
}
