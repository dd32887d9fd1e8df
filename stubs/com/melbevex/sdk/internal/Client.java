package com.melbevex.sdk.internal;

import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.call.VideoFlags;
import com.melbevex.sdk.client.AuthParams;
import com.melbevex.sdk.client.ClientState;
import com.melbevex.sdk.client.IClient;
import com.melbevex.sdk.client.IClientIncomingCallListener;
import com.melbevex.sdk.client.IClientLoginListener;
import com.melbevex.sdk.client.IClientSessionListener;
import com.melbevex.sdk.internal.callbacks.IncomingCallCallbackController;
import com.melbevex.sdk.internal.callbacks.LoginCallbackController;
import com.melbevex.sdk.internal.callbacks.OnConnectionClosed;
import com.melbevex.sdk.internal.callbacks.OnConnectionEstablished;
import com.melbevex.sdk.internal.callbacks.OnIncomingCall;
import com.melbevex.sdk.internal.callbacks.OnLoginFailed;
import com.melbevex.sdk.internal.callbacks.OnLoginSuccessful;
import com.melbevex.sdk.internal.callbacks.SessionCallbackController;

import java.util.HashMap;
import java.util.UUID;

/*
 * Stand-in for the calling service and the SDK's client of it: no network and no media. Connecting
 * always succeeds; a login needs a connection, a user id of the form name@domain and a password;
 * calls go to calls of this stand-in. ring() is the service ringing the signed-in user, for a run
 * or a test to call where the service would.
 */
public class Client implements IClient {
    private static final int INVALID_PASSWORD = 401;
    private static final int INVALID_USERNAME = 404;
    private static final int INVALID_STATE = 491;
    private static final int ACCESS_TOKEN_LIFETIME = 3600;
    private static final int REFRESH_TOKEN_LIFETIME = 86400;

    private final SessionCallbackController sessionCallbacks = new SessionCallbackController();
    private final LoginCallbackController loginCallbacks = new LoginCallbackController();
    private final IncomingCallCallbackController incomingCallCallbacks = new IncomingCallCallbackController();
    private volatile ClientState state = ClientState.DISCONNECTED;

    @Override
    public void setClientSessionListener(IClientSessionListener listener) {
        sessionCallbacks.setSessionListener(listener);
    }

    @Override
    public void setClientLoginListener(IClientLoginListener listener) {
        loginCallbacks.setLoginListener(listener);
    }

    @Override
    public void setClientIncomingCallListener(IClientIncomingCallListener listener) {
        incomingCallCallbacks.setIncomingCallListener(listener);
    }

    @Override
    public ClientState getClientState() {
        return state;
    }

    @Override
    public synchronized void connect() {
        if (state != ClientState.DISCONNECTED) return;
        state = ClientState.CONNECTED;
        sessionCallbacks.addSessionCallbackToQueue(new OnConnectionEstablished());
    }

    @Override
    public synchronized void disconnect() {
        if (state == ClientState.DISCONNECTED) return;
        state = ClientState.DISCONNECTED;
        SharedData.setUser(null);
        sessionCallbacks.addSessionCallbackToQueue(new OnConnectionClosed());
    }

    @Override
    public synchronized void login(String username, String password) {
        int at = username == null ? -1 : username.indexOf('@');
        if (state != ClientState.CONNECTED) {
            loginCallbacks.addLoginCallbackToQueue(new OnLoginFailed(INVALID_STATE));
        } else if (at <= 0 || at == username.length() - 1) {
            loginCallbacks.addLoginCallbackToQueue(new OnLoginFailed(INVALID_USERNAME));
        } else if (password == null || password.isEmpty()) {
            loginCallbacks.addLoginCallbackToQueue(new OnLoginFailed(INVALID_PASSWORD));
        } else {
            state = ClientState.LOGGED_IN;
            SharedData.setUser(username);
            AuthParams tokens = new AuthParams(UUID.randomUUID().toString(), ACCESS_TOKEN_LIFETIME,
                    UUID.randomUUID().toString(), REFRESH_TOKEN_LIFETIME);
            loginCallbacks.addLoginCallbackToQueue(new OnLoginSuccessful(username.substring(0, at), tokens));
        }
    }

    @Override
    public ICall call(String user, VideoFlags videoFlags) {
        if (state != ClientState.LOGGED_IN) return null;
        return new Call(user, videoFlags != null && videoFlags.sendVideo, false);
    }

    /**
     * The service rings the signed-in user from the named caller; null when nobody is signed in.
     */
    public Call ring(String caller, String displayName) {
        return ring(caller, displayName, false);
    }

    /**
     * As ring(caller, displayName), with a video call when video is true.
     */
    public Call ring(String caller, String displayName, boolean video) {
        if (state != ClientState.LOGGED_IN) return null;
        Call call = new Call(caller, video, true);
        call.setCallerDisplayName(displayName);
        incomingCallCallbacks.addIncomingCallCallbackToQueue(new OnIncomingCall(call, video, new HashMap<>()));
        return call;
    }
}
