/*
 * Chat request whose map payload is serialized under the event label manageNotification.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class M_manageNotification extends WSMessageChat {
    public M_manageNotification(Map<String, Object> payload) {
        this.payload = payload;
    }
}
