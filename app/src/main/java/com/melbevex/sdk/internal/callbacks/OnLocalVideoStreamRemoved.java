/*
 * Event for a local video stream removed from a call, with the call at params index 0 and the
 * stream at index 1.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.call.IVideoStream;

public class OnLocalVideoStreamRemoved extends Callback {
    public OnLocalVideoStreamRemoved(ICall call, IVideoStream videoStream) {
        params.add(call);
        params.add(videoStream);
    }

    public ICall getCall() {
        return (ICall) params.get(0);
    }

    public IVideoStream getVideoStream() {
        return (IVideoStream) params.get(1);
    }
}
