/*
 * Body of an incoming chat event. Every field is boxed and starts null, so a key absent from the
 * JSON stays null rather than zero. from_seq and to_seq carry a sequence range.
 */
package com.melbevex.sdk.internal.proto;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

public class Payload {
    @Expose
    public String user_id = null; //user id

    @Expose
    public Long seq = null; //Message sequence number

    @Expose
    public String on_incoming_event = null; //Incoming message event.

    @Expose
    public JsonElement object = null; //Incoming message object

    @Expose
    public Integer code = null;
    @Expose
    public String description = null;

    @Expose
    public Long from_seq = null;
    @Expose
    public Long to_seq = null;
}
