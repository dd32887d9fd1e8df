/*
 * Event for a remote video stream that went away: the owning endpoint sits at params index 0 and
 * the stream at index 1, with no call stored.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.IEndpoint;
import com.melbevex.sdk.call.IVideoStream;

public class OnRemoteVideoStreamRemoved extends Callback {
    public OnRemoteVideoStreamRemoved(IEndpoint endpoint, IVideoStream videoStream) {
        params.add(endpoint);
        params.add(videoStream);
    }

    public IEndpoint getEndpoint() {
        return (IEndpoint) params.get(0);
    }

    public IVideoStream getVideoStream() {
        return (IVideoStream) params.get(1);
    }
}
