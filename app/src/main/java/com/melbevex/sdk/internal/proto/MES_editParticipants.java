/*
 * Chat request whose map payload is serialized under the event label editParticipants.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_editParticipants extends WSMessageChat {
    public MES_editParticipants(Map<String, Object> payload) {
        this.payload = payload;
    }
}
