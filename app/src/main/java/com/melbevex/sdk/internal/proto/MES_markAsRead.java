/*
 * Chat request whose map payload goes out under the event label isRead, not its class name.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_markAsRead extends WSMessageChat {
    public MES_markAsRead(Map<String, Object> payload) {
        this.payload = payload;
    }
}
