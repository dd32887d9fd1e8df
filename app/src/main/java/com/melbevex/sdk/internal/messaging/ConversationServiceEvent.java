/*
 * Describes a messenger event about a conversation known only by its UUID string rather than a
 * full conversation object, adding a sequence number and a timestamp. The shared action, call id
 * and type go to MessengerEvent, and the three extra fields are fixed after construction.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IConversationServiceEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class ConversationServiceEvent extends MessengerEvent implements IConversationServiceEvent {
    private String mConversationUUID;
    private long mSequence;
    private long mTimestamp;

    ConversationServiceEvent(MessengerAction action, String callId, MessengerEventType type,
                             String conversationUUID, long sequence, long timestamp) {
        super(action, callId, type);
        mConversationUUID = conversationUUID;
        mSequence = sequence;
        mTimestamp = timestamp;
    }

    @Override
    public String getConversationUUID() {
        return mConversationUUID;
    }

    @Override
    public long getSequence() {
        return mSequence;
    }

    @Override
    public long getTimestamp() {
        return mTimestamp;
    }
}
