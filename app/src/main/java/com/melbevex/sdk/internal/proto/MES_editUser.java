/*
 * Chat request whose User payload is serialized under the event label editUser.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.User;

public class MES_editUser extends WSMessageChat {
    public MES_editUser(User payload) {
        this.payload = payload;
    }
}
