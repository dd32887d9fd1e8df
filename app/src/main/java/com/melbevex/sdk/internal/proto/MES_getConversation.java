/*
 * Chat request with a string map payload, serialized under the event label getConversation.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_getConversation extends WSMessageChat {
    public MES_getConversation(Map<String, String> payload) {
        this.payload = payload;
    }
}
