/*
 * Chat request whose Message payload is serialized under the event label sendMessage.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Message;

public class MES_sendMessage extends WSMessageChat {
    public MES_sendMessage(Message payload) {
        this.payload = payload;
    }
}
