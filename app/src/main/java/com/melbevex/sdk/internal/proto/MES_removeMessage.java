/*
 * Chat request with a string map payload, serialized under the event label removeMessage.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_removeMessage extends WSMessageChat {
    public MES_removeMessage(Map<String, String> payload) {
        this.payload = payload;
    }
}
