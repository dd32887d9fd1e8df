/*
 * Chat request whose payload is a new map holding a single key, online, set from the constructor's
 * flag.
 */
package com.melbevex.sdk.internal.proto;

import java.util.HashMap;
import java.util.Map;

public class MES_setStatus extends WSMessageChat {
    public MES_setStatus(boolean isOnline) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("online", isOnline);
        this.payload = payload;
    }
}
