/*
 * Chat request with a string map payload, serialized under the event label leaveConversation.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_leaveConversation extends WSMessageChat {
    public MES_leaveConversation(Map<String, String> payload) {
        this.payload = payload;
    }
}
