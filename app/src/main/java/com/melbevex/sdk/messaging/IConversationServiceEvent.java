package com.melbevex.sdk.messaging;

/**
 * Interface for conversation service events
 */
public interface IConversationServiceEvent extends IMessengerEvent {
    /**
     * Identifies the conversation by UUID string rather than an IConversation object.
     */
    String getConversationUUID();
    long getSequence();
    long getTimestamp();
}
