package com.melbevex.sdk.client;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

/*
 * Stand-in for the calling SDK's own IClientIncomingCallListener: told when the service rings the signed-in user.
 */
public interface IClientIncomingCallListener {
    void onIncomingCall(ICall call, boolean video, Map<String, String> headers);
}
