/*
 * Chat request whose map payload is serialized under the event label addParticipants.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_addParticipants extends WSMessageChat {
    public MES_addParticipants(Map<String, Object> payload) {
        this.payload = payload;
    }
}
