/*
 * Wraps a conversation and its sequence number in a messenger event; the action, call id and type
 * go to MessengerEvent, and the two extra values are set once here and only read afterwards.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IConversation;
import com.melbevex.sdk.messaging.IConversationEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class ConversationEvent extends MessengerEvent implements IConversationEvent {
    private IConversation mConversation;
    private long mSequence;

    /**
     * Takes the call id second, matching the superclass argument order.
     */
    ConversationEvent(MessengerAction action, String callId, MessengerEventType type,
                      IConversation conversation, long sequence) {
        super(action, callId, type);
        mConversation = conversation;
        mSequence = sequence;
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    @Override
    public long getSequence() {
        return mSequence;
    }
}
