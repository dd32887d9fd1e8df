/*
 * Chat request whose map payload is serialized under the event label getUsers.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_getUsers extends WSMessageChat {
    public MES_getUsers(Map<String, Object> payload) {
        this.payload = payload;
    }
}
