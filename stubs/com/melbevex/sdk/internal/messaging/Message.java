package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.internal.proto.MES_editMessage;
import com.melbevex.sdk.internal.proto.MES_removeMessage;
import com.melbevex.sdk.internal.signaling.Signaling;
import com.melbevex.sdk.messaging.IMessage;
import com.melbevex.sdk.messaging.Payload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the calling SDK's own chat Message: its edit and removal are sent over the signaling channel.
 */
public class Message implements IMessage {
    private String uuid;
    private String conversation;
    private String sender;
    private String text;
    private List<Payload> payload;
    private long seq;

    public Message(String uuid, String conversation, String sender, String text, List<Payload> payload, long sequence) {
        this.uuid = uuid;
        this.conversation = conversation;
        this.sender = sender;
        this.text = text;
        this.payload = payload;
        this.seq = sequence;
    }

    public void updateSeq(Long sequence) {
        if (sequence != null) seq = sequence;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public void update(String text, List<Payload> payload) {
        this.text = text;
        this.payload = payload;
        Signaling.getInstance().sendMessage(new MES_editMessage(this));
    }

    @Override
    public void remove() {
        Map<String, String> object = new HashMap<>();
        object.put(MessagingConstants.sUUID, uuid);
        object.put(MessagingConstants.CONVERSATION, conversation);
        Signaling.getInstance().sendMessage(new MES_removeMessage(object));
    }

    @Override
    public String getConversation() {
        return conversation;
    }

    @Override
    public long getSequence() {
        return seq;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public List<Payload> getPayload() {
        return payload;
    }
}
