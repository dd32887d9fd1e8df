/*
 * Chat request whose map payload is serialized under the event label retransmitEvents.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_retransmitEvents extends WSMessageChat {
    public MES_retransmitEvents(Map<String, Object> payload) {
        this.payload = payload;
    }
}
