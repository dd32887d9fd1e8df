/*
 * Event carrying only the removed endpoint, stored at params index 0 and read by getEndpoint.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.IEndpoint;

public class OnEndpointRemoved extends Callback {
    public OnEndpointRemoved(IEndpoint endpoint) {
        params.add(endpoint);
    }

    public IEndpoint getEndpoint() {
        return (IEndpoint) params.get(0);
    }
}
