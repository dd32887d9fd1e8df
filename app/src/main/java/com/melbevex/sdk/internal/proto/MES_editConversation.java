/*
 * Chat request whose Conversation payload is serialized under the event label editConversation.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Conversation;

public class MES_editConversation extends WSMessageChat {
    public MES_editConversation(Conversation payload) {
        this.payload = payload;
    }
}
