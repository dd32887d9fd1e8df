package com.melbevex.sdk.internal.signaling;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.internal.proto.Utils;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.proto.WSMessageChat;
import com.melbevex.sdk.internal.proto.WSMessageChatIncoming;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the calling SDK's own Signaling: the channel to the calling service, which can't be had here.
 * Its chat side plays the service: it keeps the users with their custom data, subscriptions and status, and
 * the conversations with their participants, moderators, sequence numbers, messages and the events that
 * changed them, and answers each chat request the Messenger, a conversation or a message sends with the
 * event computed from them, in the incoming format (event, and a payload with on_incoming_event, seq and
 * object). A request naming a conversation or a message it does not hold gets the error event.
 * Other messages reach no one.
 */
public class Signaling {
    /**
     * This stand-in's error code for a conversation it does not hold.
     */
    public static final int CONVERSATION_NOT_FOUND = 8;
    /**
     * This stand-in's error code for a message it does not hold.
     */
    public static final int MESSAGE_NOT_FOUND = 9;

    private static final Signaling INSTANCE = new Signaling();
    private final CopyOnWriteArrayList<IMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(Utils.messageChatTypeFactory).create();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> conversations = new HashMap<>();
    private final Map<String, JsonObject> messages = new HashMap<>();
    private final Map<String, JsonArray> events = new HashMap<>();

    public static Signaling getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(IMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void sendMessage(WSMessage message) {
        if (!(message instanceof WSMessageChat)) {
            Logger.e("Signaling: no service answers " + message.getClass().getSimpleName());
            return;
        }
        JsonObject request = gson.toJsonTree(message, WSMessageChat.class).getAsJsonObject();
        String event = request.get("event").getAsString();
        JsonObject payload = request.has("payload") ? request.getAsJsonObject("payload") : new JsonObject();
        String me = SharedData.getUser();
        switch (event) {
            case "getUser":
                answer(event, "onGetUser", null, userSeenBy(payload.get("userId").getAsString(), me));
                break;
            case "getUsers":
                for (JsonElement id : payload.getAsJsonArray("users")) {
                    answer(event, "onGetUser", null, userSeenBy(id.getAsString(), me));
                }
                break;
            case "editUser":
                JsonObject user = user(me);
                for (String key : new String[]{"customData", "privateCustomData"}) {
                    if (payload.has(key)) user.add(key, payload.get(key));
                }
                answer(event, "onEditUser", null, user);
                break;
            case "manageNotification":
                user(me).add("notifications", payload.get("notifications"));
                answer(event, "onEditUser", null, user(me));
                break;
            case "subscribe":
            case "unsubscribe":
                Set<String> subscribed = subscriptions.computeIfAbsent(me, key -> new LinkedHashSet<>());
                for (JsonElement id : payload.getAsJsonArray("users")) {
                    if (event.equals("subscribe")) subscribed.add(id.getAsString());
                    else subscribed.remove(id.getAsString());
                }
                answer(event, event.equals("subscribe") ? "onSubscribe" : "onUnsubscribe", null, payload.getAsJsonArray("users"));
                break;
            case "setStatus":
                user(me).add("online", payload.get("online"));
                JsonObject status = new JsonObject();
                status.addProperty("userId", me);
                status.add("online", payload.get("online"));
                answer(event, "onSetStatus", null, status);
                break;
            case "createConversation":
                JsonObject created = create(payload, me);
                // A distinct conversation answered again has its creation kept already.
                if (events.containsKey(created.get("uuid").getAsString())) {
                    answer(event, "onCreateConversation", created.get("lastSeq").getAsLong(), created);
                } else {
                    answerKept(created, event, "onCreateConversation", 1L, created);
                }
                break;
            case "getConversation":
                get(event, payload.get("uuid").getAsString());
                break;
            case "getConversations":
                for (JsonElement uuid : payload.getAsJsonArray("uuids")) {
                    get(event, uuid.getAsString());
                }
                break;
            case "removeConversation":
            case "joinConversation":
            case "leaveConversation":
                change(event, payload.get("uuid").getAsString(), me);
                break;
            case "editConversation":
            case "addParticipants":
            case "editParticipants":
            case "removeParticipants":
            case "addModerators":
            case "removeModerators":
                edit(event, payload);
                break;
            case "sendMessage":
            case "editMessage":
            case "removeMessage":
                message(event, payload, me);
                break;
            case "isRead":
            case "isDelivered":
            case "typingMessage":
                mark(event, payload);
                break;
            case "retransmitEvents":
                retransmit(event, payload);
                break;
            default:
                Logger.e("Signaling: no service answers " + event);
        }
    }

    private JsonObject user(String id) {
        return users.computeIfAbsent(id, key -> {
            JsonObject user = new JsonObject();
            user.addProperty("userId", key);
            user.add("conversationsList", new JsonArray());
            user.add("leaveConversationList", new JsonArray());
            return user;
        });
    }

    /**
     * A user's private custom data is shown to that user only.
     */
    private JsonObject userSeenBy(String id, String viewer) {
        JsonObject user = user(id).deepCopy();
        if (!id.equals(viewer)) user.remove("privateCustomData");
        return user;
    }

    /**
     * A distinct conversation with the same participants is answered instead of a new one. The creator
     * joins the participants when the request leaves him out.
     */
    private JsonObject create(JsonObject request, String creator) {
        JsonArray participants = request.has("participants") ? request.getAsJsonArray("participants") : new JsonArray();
        if (!ids(participants).contains(creator)) participants.add(participant(creator, true));
        boolean distinct = request.has("distinct") && request.get("distinct").getAsBoolean();
        Set<String> ids = ids(participants);
        for (JsonObject conversation : conversations.values()) {
            if (distinct && conversation.get("distinct").getAsBoolean()
                    && ids(conversation.getAsJsonArray("participants")).equals(ids)) {
                return conversation;
            }
        }
        JsonObject conversation = request.deepCopy();
        String uuid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        conversation.addProperty("uuid", uuid);
        conversation.add("participants", participants);
        if (!conversation.has("moderators")) conversation.add("moderators", new JsonArray());
        conversation.addProperty("distinct", distinct);
        conversation.addProperty("createdAt", now);
        conversation.addProperty("lastUpdate", now);
        conversation.addProperty("lastSeq", 1L);
        conversations.put(uuid, conversation);
        for (String id : ids) {
            user(id).getAsJsonArray("conversationsList").add(uuid);
        }
        return conversation;
    }

    private void get(String event, String uuid) {
        JsonObject conversation = held(event, uuid);
        if (conversation != null) {
            answer(event, "onGetConversation", conversation.get("lastSeq").getAsLong(), conversation);
        }
    }

    /**
     * The conversation, or null after the error event when it is not held.
     */
    private JsonObject held(String event, String uuid) {
        JsonObject conversation = conversations.get(uuid);
        if (conversation == null) notFound(event, CONVERSATION_NOT_FOUND, "Conversation " + uuid + " does not exist");
        return conversation;
    }

    /**
     * Each change takes the conversation's next sequence number.
     */
    private static long next(JsonObject conversation) {
        long seq = conversation.get("lastSeq").getAsLong() + 1;
        conversation.addProperty("lastSeq", seq);
        conversation.addProperty("lastUpdate", System.currentTimeMillis());
        return seq;
    }

    /**
     * Removing, joining and leaving each take the conversation's next sequence number; a user who
     * already takes part keeps his rights on joining.
     */
    private void change(String event, String uuid, String me) {
        JsonObject conversation = held(event, uuid);
        if (conversation == null) return;
        long seq = next(conversation);
        JsonArray participants = conversation.getAsJsonArray("participants");
        if (event.equals("removeConversation")) {
            conversations.remove(uuid);
            events.remove(uuid);
            for (String id : ids(participants)) {
                user(id).getAsJsonArray("conversationsList").remove(new JsonPrimitive(uuid));
            }
            answer(event, "onRemoveConversation", seq, new JsonPrimitive(uuid));
            return;
        }
        JsonObject user = user(me);
        user.getAsJsonArray("conversationsList").remove(new JsonPrimitive(uuid));
        user.getAsJsonArray("leaveConversationList").remove(new JsonPrimitive(uuid));
        if (event.equals("joinConversation")) {
            if (!ids(participants).contains(me)) participants.add(participant(me, false));
            user.getAsJsonArray("conversationsList").add(uuid);
        } else {
            removeParticipant(participants, me);
            user.getAsJsonArray("leaveConversationList").add(uuid);
        }
        answerKept(conversation, event, "onEditConversation", seq, conversation);
    }

    /**
     * An edit keeps the conversation's new title, custom data and flags; participant and moderator
     * changes change its lists.
     */
    private void edit(String event, JsonObject request) {
        JsonObject conversation = held(event, request.get(event.equals("editConversation") ? "uuid" : "conversation").getAsString());
        if (conversation == null) return;
        String uuid = conversation.get("uuid").getAsString();
        JsonArray participants = conversation.getAsJsonArray("participants");
        JsonArray moderators = conversation.getAsJsonArray("moderators");
        JsonArray changed = request.getAsJsonArray(event.endsWith("Moderators") ? "moderators" : "participants");
        switch (event) {
            case "editConversation":
                copy(request, conversation, "title", "customData", "enablePublicJoin", "distinct");
                break;
            case "addParticipants":
                for (JsonElement participant : changed) {
                    if (ids(participants).contains(userId(participant))) continue;
                    participants.add(participant);
                    user(userId(participant)).getAsJsonArray("conversationsList").add(uuid);
                }
                break;
            case "editParticipants":
                for (JsonElement participant : changed) {
                    for (int i = 0; i < participants.size(); i++) {
                        if (userId(participants.get(i)).equals(userId(participant))) participants.set(i, participant);
                    }
                }
                break;
            case "removeParticipants":
                for (JsonElement participant : changed) {
                    String id = userId(participant);
                    removeParticipant(participants, id);
                    user(id).getAsJsonArray("conversationsList").remove(new JsonPrimitive(uuid));
                }
                break;
            default:
                for (JsonElement moderator : changed) {
                    moderators.remove(moderator);
                    if (event.equals("addModerators")) moderators.add(moderator);
                }
        }
        answerKept(conversation, event, "onEditConversation", next(conversation), conversation);
    }

    /**
     * A sent message gets a new uuid, its sender and is kept; its edit and removal act on the kept one.
     * Each takes the conversation's next sequence number and a timestamp.
     */
    private void message(String event, JsonObject request, String me) {
        JsonObject conversation = held(event, request.get("conversation").getAsString());
        if (conversation == null) return;
        JsonObject message;
        if (event.equals("sendMessage")) {
            message = request.deepCopy();
            message.addProperty("uuid", UUID.randomUUID().toString());
            message.addProperty("sender", me);
            messages.put(message.get("uuid").getAsString(), message);
        } else {
            String uuid = request.get("uuid").getAsString();
            message = messages.get(uuid);
            if (message == null || !message.get("conversation").equals(request.get("conversation"))) {
                notFound(event, MESSAGE_NOT_FOUND, "Message " + uuid + " does not exist");
                return;
            }
            if (event.equals("editMessage")) copy(request, message, "text", "payload");
            else messages.remove(uuid);
        }
        long seq = next(conversation);
        message.addProperty("seq", seq);
        message.addProperty("timestamp", System.currentTimeMillis());
        answerKept(conversation, event, "on" + Character.toUpperCase(event.charAt(0)) + event.substring(1), seq, message);
    }

    /**
     * Read and delivered marks carry their sequence and a timestamp; typing carries the conversation alone.
     */
    private void mark(String event, JsonObject request) {
        JsonObject conversation = held(event, request.get("conversation").getAsString());
        if (conversation == null) return;
        JsonObject mark = new JsonObject();
        mark.add("conversation", conversation.get("uuid"));
        if (event.equals("typingMessage")) {
            answer(event, "onTyping", null, mark);
        } else {
            mark.add("seq", request.get("seq"));
            mark.addProperty("timestamp", System.currentTimeMillis());
            answer(event, event, null, mark);
        }
    }

    /**
     * The kept events of the conversation whose sequence numbers lie between the two, both included.
     */
    private void retransmit(String event, JsonObject request) {
        JsonObject conversation = held(event, request.get("conversation").getAsString());
        if (conversation == null) return;
        long from = request.get("eventsFrom").getAsLong();
        long to = request.get("eventsTo").getAsLong();
        JsonArray found = new JsonArray();
        for (JsonElement kept : events.get(conversation.get("uuid").getAsString())) {
            long seq = kept.getAsJsonObject().getAsJsonObject("payload").get("seq").getAsLong();
            if (seq >= from && seq <= to) found.add(kept);
        }
        JsonObject payload = payload(event, null, found);
        payload.addProperty("from_seq", from);
        payload.addProperty("to_seq", to);
        deliver("onRetransmitEvents", payload);
    }

    /**
     * The keys the request holds replace the target's; those it leaves out are removed.
     */
    private static void copy(JsonObject request, JsonObject target, String... keys) {
        for (String key : keys) {
            if (request.has(key)) target.add(key, request.get(key).deepCopy());
            else target.remove(key);
        }
    }

    private static void removeParticipant(JsonArray participants, String id) {
        for (int i = participants.size() - 1; i >= 0; i--) {
            if (userId(participants.get(i)).equals(id)) participants.remove(i);
        }
    }

    private static String userId(JsonElement participant) {
        return participant.getAsJsonObject().get("userId").getAsString();
    }

    /**
     * A participant who can write; the creator also manages the participants.
     */
    private static JsonObject participant(String id, boolean canManageParticipants) {
        JsonObject participant = new JsonObject();
        participant.addProperty("userId", id);
        participant.addProperty("canWrite", true);
        participant.addProperty("canManageParticipants", canManageParticipants);
        return participant;
    }

    private static Set<String> ids(JsonArray participants) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement participant : participants) {
            ids.add(userId(participant));
        }
        return ids;
    }

    private void notFound(String event, int code, String description) {
        JsonObject payload = new JsonObject();
        payload.addProperty("on_incoming_event", event);
        payload.addProperty("code", code);
        payload.addProperty("description", description);
        deliver("onError", payload);
    }

    private void answer(String request, String event, Long seq, JsonElement object) {
        deliver(event, payload(request, seq, object));
    }

    /**
     * Answers a change of the conversation and keeps the event for its retransmission.
     */
    private void answerKept(JsonObject conversation, String request, String event, long seq, JsonElement object) {
        JsonObject kept = new JsonObject();
        kept.addProperty("event", event);
        kept.add("payload", payload(request, seq, object));
        events.computeIfAbsent(conversation.get("uuid").getAsString(), key -> new JsonArray()).add(kept);
        deliver(event, kept.getAsJsonObject("payload"));
    }

    private static JsonObject payload(String request, Long seq, JsonElement object) {
        JsonObject payload = new JsonObject();
        payload.addProperty("user_id", SharedData.getUser());
        payload.addProperty("seq", seq);
        payload.addProperty("on_incoming_event", request);
        payload.add("object", object.deepCopy());
        return payload;
    }

    private void deliver(String event, JsonObject payload) {
        JsonObject incoming = new JsonObject();
        incoming.addProperty("service", "chat");
        incoming.addProperty("to", SharedData.getUser());
        incoming.addProperty("event", event);
        incoming.add("payload", payload);
        WSMessageChatIncoming message = gson.fromJson(incoming, WSMessageChatIncoming.class);
        for (IMessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }
}
