package com.melbevex.sdk.internal.signaling;

import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.proto.WSMessage;

import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the calling SDK's own Signaling: the channel to the calling service. The service can't be had here, so what is sent reaches no one yet.
 */
public class Signaling {
    private static final Signaling INSTANCE = new Signaling();
    private final CopyOnWriteArrayList<IMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static Signaling getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(IMessageListener listener) {
        listeners.add(listener);
    }

    public void sendMessage(WSMessage message) {
        Logger.e("Signaling: no service answers " + message.getClass().getSimpleName());
    }
}
