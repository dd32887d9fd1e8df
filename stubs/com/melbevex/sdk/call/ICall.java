package com.melbevex.sdk.call;

import java.util.List;
import java.util.Map;

/*
 * Stand-in for the calling SDK's own ICall: one call, with the requests the app makes of it.
 */
public interface ICall {
    String getCallId();

    boolean isVideoEnabled();

    List<IEndpoint> getEndpoints();

    void addCallListener(ICallListener listener);

    void removeCallListener(ICallListener listener);

    void start(Map<String, String> headers) throws CallException;

    void answer(String customData, VideoFlags videoFlags, Map<String, String> headers) throws CallException;

    void reject(RejectMode mode, Map<String, String> headers) throws CallException;

    void hangup(Map<String, String> headers);

    void sendAudio(boolean enable);

    void hold(boolean enable, ICallCompletionHandler handler);
}
