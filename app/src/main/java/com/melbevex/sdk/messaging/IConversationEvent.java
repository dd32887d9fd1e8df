/*
 * Event tied to a conversation, carrying that conversation and a sequence number.
 */
package com.melbevex.sdk.messaging;

public interface IConversationEvent extends IMessengerEvent {
    IConversation getConversation();
    long getSequence();
}
