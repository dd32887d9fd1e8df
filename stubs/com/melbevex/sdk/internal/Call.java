package com.melbevex.sdk.internal;

import com.melbevex.sdk.call.CallException;
import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.call.ICallCompletionHandler;
import com.melbevex.sdk.call.ICallListener;
import com.melbevex.sdk.call.IEndpoint;
import com.melbevex.sdk.call.RejectMode;
import com.melbevex.sdk.call.VideoFlags;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * Stand-in for a call on the calling service: no media. The other side of an outgoing call rings
 * at once and answers after ANSWER_DELAY_MS; an invalid user id (not name@domain) fails with 404.
 * Events reach the listeners on the SDK's executor. hangupRemote() is the other side hanging up,
 * for a run or a test to call where the service would.
 */
public class Call implements ICall {
    public static final long ANSWER_DELAY_MS = 1000;
    private static final ScheduledExecutorService FAR_END = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "melbevex-far-end");
        thread.setDaemon(true);
        return thread;
    });

    private enum State { CREATED, RINGING, CONNECTED, ON_HOLD, ENDED }

    private final String callId = UUID.randomUUID().toString();
    private final String user;
    private final boolean video;
    private final boolean incoming;
    private final List<ICallListener> listeners = new CopyOnWriteArrayList<>();
    private volatile State state;
    private volatile boolean sendingAudio = true;
    private volatile String displayName;

    Call(String user, boolean video, boolean incoming) {
        this.user = user;
        this.video = video;
        this.incoming = incoming;
        this.state = incoming ? State.RINGING : State.CREATED;
        this.displayName = user.contains("@") ? user.substring(0, user.indexOf('@')) : user;
    }

    void setCallerDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSendingAudio() {
        return sendingAudio;
    }

    private void dispatch(Event event) {
        SharedData.getCallbackExecutor().execute(() -> {
            for (ICallListener listener : listeners) event.deliver(listener);
        });
    }

    private interface Event {
        void deliver(ICallListener listener);
    }

    private synchronized boolean end() {
        if (state == State.ENDED) return false;
        state = State.ENDED;
        return true;
    }

    @Override
    public String getCallId() {
        return callId;
    }

    @Override
    public boolean isVideoEnabled() {
        return video;
    }

    @Override
    public List<IEndpoint> getEndpoints() {
        return Collections.singletonList(new IEndpoint() {
            @Override
            public String getUserName() {
                return user;
            }

            @Override
            public String getUserDisplayName() {
                return displayName;
            }
        });
    }

    @Override
    public void addCallListener(ICallListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeCallListener(ICallListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void start(Map<String, String> headers) throws CallException {
        if (incoming || state != State.CREATED) throw new CallException("The call can't be started in state " + state);
        int at = user.indexOf('@');
        if (at <= 0 || at == user.length() - 1) {
            state = State.ENDED;
            dispatch(listener -> listener.onCallFailed(this, 404, "Not Found", new HashMap<>()));
            return;
        }
        state = State.RINGING;
        dispatch(listener -> listener.onCallRinging(this, new HashMap<>()));
        FAR_END.schedule(this::answeredByOtherSide, ANSWER_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private synchronized void answeredByOtherSide() {
        if (state != State.RINGING) return;
        connect();
    }

    private void connect() {
        state = State.CONNECTED;
        dispatch(listener -> listener.onCallConnected(this, new HashMap<>()));
        dispatch(listener -> listener.onCallAudioStarted(this));
    }

    @Override
    public synchronized void answer(String customData, VideoFlags videoFlags, Map<String, String> headers) throws CallException {
        if (!incoming || state != State.RINGING) throw new CallException("Only a ringing incoming call can be answered");
        connect();
    }

    @Override
    public synchronized void reject(RejectMode mode, Map<String, String> headers) throws CallException {
        if (!incoming || state != State.RINGING) throw new CallException("Only a ringing incoming call can be rejected");
        end();
        dispatch(listener -> listener.onCallDisconnected(this, new HashMap<>(), false));
    }

    @Override
    public void hangup(Map<String, String> headers) {
        if (end()) dispatch(listener -> listener.onCallDisconnected(this, new HashMap<>(), false));
    }

    /**
     * The other side hangs up.
     */
    public void hangupRemote() {
        hangup(null);
    }

    @Override
    public void sendAudio(boolean enable) {
        sendingAudio = enable;
    }

    @Override
    public synchronized void hold(boolean enable, ICallCompletionHandler handler) {
        State wanted = enable ? State.CONNECTED : State.ON_HOLD;
        if (state != wanted) {
            CallException exception = new CallException("The call can't be " + (enable ? "held" : "resumed") + " in state " + state);
            SharedData.getCallbackExecutor().execute(() -> handler.onFailure(exception));
            return;
        }
        state = enable ? State.ON_HOLD : State.CONNECTED;
        SharedData.getCallbackExecutor().execute(handler::onComplete);
    }
}
