/*
 * Chat request whose map payload goes out under the event label isDelivered, not its class name.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_markAsDelivered extends WSMessageChat {
    public MES_markAsDelivered(Map<String, Object> payload) {
        this.payload = payload;
    }
}
