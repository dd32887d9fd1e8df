/*
 * Chat request with a string map payload, serialized under the event label removeConversation.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_removeConversation extends WSMessageChat {
    public MES_removeConversation(Map<String, String> payload) {
        this.payload = payload;
    }
}
