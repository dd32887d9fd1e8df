/*
 * Wraps a message and its sequence number in a messenger event, storing both once and returning
 * them unchanged.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IMessage;
import com.melbevex.sdk.messaging.IMessageEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class MessageEvent extends MessengerEvent implements IMessageEvent {
    private IMessage mMessage;
    private long mSequence;

    MessageEvent(MessengerAction action, String uuid, MessengerEventType type,
                 IMessage message, long sequence) {
        // The uuid argument goes into the second superclass slot, the one other events fill with a
        // call id.
        super(action, uuid, type);
        mMessage = message;
        mSequence = sequence;
    }

    @Override
    public IMessage getMessage() {
        return mMessage;
    }

    @Override
    public long getSequence() {
        return mSequence;
    }
}
