/*
 * Incoming chat event as parsed from JSON. Only payload and event have getters. Service and to are
 * filled by parsing but cannot be read.
 */
package com.melbevex.sdk.internal.proto;

import com.google.gson.annotations.Expose;
import com.melbevex.sdk.internal.messaging.MsgEventType;

/**This class presents incoming SDK event*/

public class WSMessageChatIncoming extends WSMessage {
    @Expose
    private Payload payload;

    @Expose
    private String service;

    @Expose
    private String to;

    @Expose
    private MsgEventType event;

    public Payload getPayload(){
        return payload;
    }

    public MsgEventType getEvent(){
        return event;
    }
}
