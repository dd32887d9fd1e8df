package com.melbevex.sdk.call;

import java.util.Map;

/*
 * Stand-in for the calling SDK's own ICallListener: told of a call's events.
 */
public interface ICallListener {
    void onCallConnected(ICall call, Map<String, String> headers);

    void onCallDisconnected(ICall call, Map<String, String> headers, boolean answeredElsewhere);

    void onCallRinging(ICall call, Map<String, String> headers);

    void onCallFailed(ICall call, int code, String description, Map<String, String> headers);

    void onCallAudioStarted(ICall call);
}
