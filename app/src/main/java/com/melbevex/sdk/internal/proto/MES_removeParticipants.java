/*
 * Chat request whose map payload is serialized under the event label removeParticipants.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_removeParticipants extends WSMessageChat {
    public MES_removeParticipants(Map<String, Object> payload) {
        this.payload = payload;
    }
}
