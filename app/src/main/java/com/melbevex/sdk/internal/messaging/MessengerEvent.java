/*
 * Holds the three values every messenger event exposes: the action, the acting user id and the
 * event type. The constructor stores them and each getter returns one of them.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IMessengerEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class MessengerEvent implements IMessengerEvent {
    private MessengerAction mAction;
    private String mUserId;
    /**
     * Despite its name, this field holds the type returned by getMessengerEventType for any event,
     * not only for retransmitted ones.
     */
    private MessengerEventType mRetransmitEventType;

    MessengerEvent(MessengerAction action, String userId, MessengerEventType retransmitEventType) {
        mAction = action;
        mUserId = userId;
        mRetransmitEventType = retransmitEventType;
    }

    @Override
    public MessengerEventType getMessengerEventType() {
        return mRetransmitEventType;
    }

    @Override
    public MessengerAction getMessengerAction() {
        return mAction;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }
}
