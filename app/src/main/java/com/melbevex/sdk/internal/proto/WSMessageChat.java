/*
 * Base for outgoing chat requests: payload holds the request body and service is fixed to chat.
 */
package com.melbevex.sdk.internal.proto;

import com.google.gson.annotations.Expose;

public class WSMessageChat extends WSMessage {
    @Expose
    public Object payload;

    @Expose
    public final String service;

    WSMessageChat () {
        this.service = "chat";
        this.params = null;
    }
}
