/*
 * Chat request with a string map payload, serialized under the event label joinConversation.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_joinConversation extends WSMessageChat {
    public MES_joinConversation(Map<String, String> payload) {
        this.payload = payload;
    }
}
