/*
 * Chat request whose Message payload is serialized under the event label editMessage.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Message;

public class MES_editMessage extends WSMessageChat {
    public MES_editMessage(Message payload) {
        this.payload = payload;
    }
}
