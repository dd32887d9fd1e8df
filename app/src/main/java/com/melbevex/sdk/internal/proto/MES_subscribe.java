/*
 * Chat request whose map payload is serialized under the event label subscribe.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_subscribe extends WSMessageChat {
    public MES_subscribe(Map<String, Object> payload) {
        this.payload = payload;
    }
}
