/*
 * Chat request with a string map payload, serialized under the event label typingMessage.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_typingMessage extends WSMessageChat {
    public MES_typingMessage(Map<String, String> payload) {
        this.payload = payload;
    }
}
