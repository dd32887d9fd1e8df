/*
 * A message with sender, text and payloads; getConversation gives a String, not an IConversation.
 */
package com.melbevex.sdk.messaging;

import java.util.List;

public interface IMessage {
    String getUUID();
    void update(String text, List<Payload> payload);
    void remove();
    String getConversation();
    long getSequence();
    String getSender();
    String getText();
    List<Payload> getPayload();
}
