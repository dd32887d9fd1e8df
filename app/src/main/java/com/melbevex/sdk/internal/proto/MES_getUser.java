/*
 * Chat request whose User payload is serialized under the event label getUser.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.User;

public class MES_getUser extends WSMessageChat {
    public MES_getUser(User payload) {
        this.payload = payload;
    }
}
