package com.melbevex.sdk.client;

import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.call.VideoFlags;

/*
 * Stand-in for the calling SDK's own IClient: the connection to the calling service, the login on
 * it and the calls it makes. Events come back through the listeners, on the SDK's executor.
 */
public interface IClient {
    void setClientSessionListener(IClientSessionListener listener);

    void setClientLoginListener(IClientLoginListener listener);

    void setClientIncomingCallListener(IClientIncomingCallListener listener);

    ClientState getClientState();

    void connect();

    void disconnect();

    void login(String username, String password);

    /**
     * A new outgoing call to the user, not started yet; null unless signed in.
     */
    ICall call(String user, VideoFlags videoFlags);
}
