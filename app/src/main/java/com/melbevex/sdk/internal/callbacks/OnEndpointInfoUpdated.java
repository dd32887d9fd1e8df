/*
 * Event carrying only the endpoint whose information changed, stored at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.IEndpoint;

public class OnEndpointInfoUpdated extends Callback {
    public OnEndpointInfoUpdated(IEndpoint endpoint) {
        params.add(endpoint);
    }

    public IEndpoint getEndpoint() {
        return (IEndpoint) params.get(0);
    }
}
