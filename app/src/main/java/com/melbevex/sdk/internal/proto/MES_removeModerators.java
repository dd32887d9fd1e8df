/*
 * Chat request whose map payload is serialized under the event label removeModerators.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_removeModerators extends WSMessageChat {
    public MES_removeModerators(Map<String, Object> payload) {
        this.payload = payload;
    }
}
