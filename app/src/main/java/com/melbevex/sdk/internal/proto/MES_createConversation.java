/*
 * Chat request that sends a Conversation object as its payload, serialized under the event label
 * createConversation.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Conversation;

public class MES_createConversation extends WSMessageChat {
    public MES_createConversation(Conversation payload) {
        this.payload = payload;
    }
}
