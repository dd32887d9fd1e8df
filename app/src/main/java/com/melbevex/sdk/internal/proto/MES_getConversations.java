/*
 * Chat request whose map payload is serialized under the event label getConversations.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_getConversations extends WSMessageChat {
    public MES_getConversations(Map<String, Object> payload) {
        this.payload = payload;
    }
}
