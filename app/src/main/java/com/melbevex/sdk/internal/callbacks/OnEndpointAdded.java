/*
 * Event for an endpoint joining a call: the call sits at params index 0 and the new endpoint at
 * index 1.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.call.IEndpoint;

public class OnEndpointAdded extends Callback {
    public OnEndpointAdded(ICall call, IEndpoint endpoint) {
        params.add(call);
        params.add(endpoint);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public IEndpoint getEndpoint() {
        return (IEndpoint) params.get(1);
    }
}
