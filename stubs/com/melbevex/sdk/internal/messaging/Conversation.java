package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.internal.proto.MES_addModerators;
import com.melbevex.sdk.internal.proto.MES_addParticipants;
import com.melbevex.sdk.internal.proto.MES_editConversation;
import com.melbevex.sdk.internal.proto.MES_editParticipants;
import com.melbevex.sdk.internal.proto.MES_markAsDelivered;
import com.melbevex.sdk.internal.proto.MES_markAsRead;
import com.melbevex.sdk.internal.proto.MES_removeConversation;
import com.melbevex.sdk.internal.proto.MES_removeModerators;
import com.melbevex.sdk.internal.proto.MES_removeParticipants;
import com.melbevex.sdk.internal.proto.MES_retransmitEvents;
import com.melbevex.sdk.internal.proto.MES_sendMessage;
import com.melbevex.sdk.internal.proto.MES_typingMessage;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.signaling.Signaling;
import com.melbevex.sdk.messaging.ConversationParticipant;
import com.melbevex.sdk.messaging.IConversation;
import com.melbevex.sdk.messaging.IMessage;
import com.melbevex.sdk.messaging.Payload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the calling SDK's own chat Conversation: it keeps what the service reported, and
 * each change is sent over the signaling channel as the matching request.
 */
public class Conversation implements IConversation {
    private String uuid;
    private String title;
    private List<ConversationParticipant> participants;
    private List<String> moderators;
    private boolean distinct;
    private boolean enablePublicJoin;
    private Map<Object, Object> customData;
    private boolean uber;
    private long owner;
    private boolean direct;
    private long createdAt;
    private long lastRead;
    private long lastSeq;
    private long lastUpdate;
    private transient long lastTyping;

    public Conversation(String uuid) {
        this.uuid = uuid;
    }

    public Conversation(List<ConversationParticipant> participants) {
        this.participants = participants;
    }

    public Conversation(List<ConversationParticipant> participants, String title, boolean distinct, boolean enablePublicJoin,
                        Map<Object, Object> customData, List<String> moderators, boolean uber) {
        this.participants = participants;
        this.title = title;
        this.distinct = distinct;
        this.enablePublicJoin = enablePublicJoin;
        this.customData = customData;
        this.moderators = moderators;
        this.uber = uber;
    }

    public Conversation(List<ConversationParticipant> participants, String uuid, String title, long owner, boolean isDirect,
                        List<String> moderators, long createdAt, long lastReadSeq, boolean isPublic, Map<Object, Object> customData,
                        long sequence, boolean isUber) {
        this(participants, title, isDirect, isPublic, customData, moderators, isUber);
        this.uuid = uuid;
        this.owner = owner;
        this.direct = isDirect;
        this.createdAt = createdAt;
        this.lastRead = lastReadSeq;
        this.lastSeq = sequence;
    }

    public void updateSeq(Long sequence) {
        if (sequence != null) lastSeq = sequence;
    }

    private void send(WSMessage message) {
        Signaling.getInstance().sendMessage(message);
    }

    private Map<String, Object> request(String key, Object value) {
        Map<String, Object> object = new HashMap<>();
        object.put(MessagingConstants.CONVERSATION, uuid);
        object.put(key, value);
        return object;
    }

    @Override
    public long getLastRead() {
        return lastRead;
    }

    @Override
    public long getLastSequence() {
        return lastSeq;
    }

    @Override
    public long getLastUpdateTime() {
        return lastUpdate;
    }

    @Override
    public long getCreatedTime() {
        return createdAt;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<ConversationParticipant> getParticipants() {
        return participants;
    }

    @Override
    public void addParticipants(List<ConversationParticipant> participants) {
        send(new MES_addParticipants(request(MessagingConstants.PARTICIPANTS, participants)));
    }

    @Override
    public void editParticipants(List<ConversationParticipant> participants) {
        send(new MES_editParticipants(request(MessagingConstants.PARTICIPANTS, participants)));
    }

    @Override
    public void removeParticipants(List<ConversationParticipant> participants) {
        send(new MES_removeParticipants(request(MessagingConstants.PARTICIPANTS, participants)));
    }

    @Override
    public boolean isPublicJoin() {
        return enablePublicJoin;
    }

    @Override
    public void setPublicJoin(boolean enablePublicJoin) {
        this.enablePublicJoin = enablePublicJoin;
    }

    @Override
    public void update() {
        send(new MES_editConversation(this));
    }

    @Override
    public List<String> getModerators() {
        return moderators;
    }

    @Override
    public void addModerators(List<String> moderators) {
        send(new MES_addModerators(request(MessagingConstants.MODERATORS, moderators)));
    }

    @Override
    public void removeModerators(List<String> moderators) {
        send(new MES_removeModerators(request(MessagingConstants.MODERATORS, moderators)));
    }

    @Override
    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    @Override
    public boolean isDistinct() {
        return distinct;
    }

    @Override
    public void markAsRead(long sequence) {
        send(new MES_markAsRead(request(MessagingConstants.SEQ, sequence)));
    }

    @Override
    public void markAsDelivered(long sequence) {
        send(new MES_markAsDelivered(request(MessagingConstants.SEQ, sequence)));
    }

    @Override
    public Map<Object, Object> getCustomData() {
        return customData;
    }

    @Override
    public void setCustomData(Map<Object, Object> customData) {
        this.customData = customData;
    }

    @Override
    public void retransmitEvents(long fromSequence, long toSequence) {
        Map<String, Object> object = request(MessagingConstants.EVENTS_FROM, fromSequence);
        object.put(MessagingConstants.EVENTS_TO, toSequence);
        send(new MES_retransmitEvents(object));
    }

    @Override
    public void remove() {
        Map<String, String> object = new HashMap<>();
        object.put(MessagingConstants.sUUID, uuid);
        send(new MES_removeConversation(object));
    }

    @Override
    public boolean isUberConversation() {
        return uber;
    }

    /**
     * Sends one typing notification per debounce period; false when the last one is still fresh.
     */
    @Override
    public boolean typing() {
        long now = System.currentTimeMillis();
        if (now - lastTyping < MessagingConstants.TYPING_DEBOUNCE_TIME) return false;
        lastTyping = now;
        Map<String, String> object = new HashMap<>();
        object.put(MessagingConstants.CONVERSATION, uuid);
        send(new MES_typingMessage(object));
        return true;
    }

    @Override
    public IMessage sendMessage(String text, List<Payload> payloadArray) {
        Message message = new Message(null, uuid, SharedData.getUser(), text, payloadArray, 0);
        send(new MES_sendMessage(message));
        return message;
    }
}
