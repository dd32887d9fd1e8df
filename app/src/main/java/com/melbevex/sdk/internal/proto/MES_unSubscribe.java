/*
 * Chat request whose map payload goes out under the lowercase event label unsubscribe.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class MES_unSubscribe extends WSMessageChat {
    public MES_unSubscribe(Map<String, Object> payload) {
        this.payload = payload;
    }
}
