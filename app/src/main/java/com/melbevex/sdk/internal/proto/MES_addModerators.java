/*
 * Chat request whose map payload is serialized under the event label addModerators.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_addModerators extends WSMessageChat {
    public MES_addModerators(Map<String, Object> payload) {
        this.payload = payload;
    }
}
