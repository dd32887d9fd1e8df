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
 * the conversations with their participants, moderators and sequence numbers, and answers each chat request
 * the Messenger sends with the event computed from them, in the incoming format (event, and a payload with
 * on_incoming_event, seq and object). A request naming a conversation it does not hold gets the error event.
 * Other messages reach no one.
 */
public class Signaling {
    /**
     * This stand-in's error code for a conversation it does not hold.
     */
    public static final int CONVERSATION_NOT_FOUND = 8;

    private static final Signaling INSTANCE = new Signaling();
    private final CopyOnWriteArrayList<IMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(Utils.messageChatTypeFactory).create();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> conversations = new HashMap<>();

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
                answer(event, "onCreateConversation", created.get("lastSeq").getAsLong(), created);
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
        JsonObject conversation = conversations.get(uuid);
        if (conversation == null) {
            notFound(event, uuid);
        } else {
            answer(event, "onGetConversation", conversation.get("lastSeq").getAsLong(), conversation);
        }
    }

    /**
     * Removing, joining and leaving each take the conversation's next sequence number.
     */
    private void change(String event, String uuid, String me) {
        JsonObject conversation = conversations.get(uuid);
        if (conversation == null) {
            notFound(event, uuid);
            return;
        }
        long seq = conversation.get("lastSeq").getAsLong() + 1;
        conversation.addProperty("lastSeq", seq);
        conversation.addProperty("lastUpdate", System.currentTimeMillis());
        JsonArray participants = conversation.getAsJsonArray("participants");
        if (event.equals("removeConversation")) {
            conversations.remove(uuid);
            for (String id : ids(participants)) {
                user(id).getAsJsonArray("conversationsList").remove(new JsonPrimitive(uuid));
            }
            answer(event, "onRemoveConversation", seq, new JsonPrimitive(uuid));
            return;
        }
        JsonObject user = user(me);
        for (int i = participants.size() - 1; i >= 0; i--) {
            if (participants.get(i).getAsJsonObject().get("userId").getAsString().equals(me)) participants.remove(i);
        }
        user.getAsJsonArray("conversationsList").remove(new JsonPrimitive(uuid));
        user.getAsJsonArray("leaveConversationList").remove(new JsonPrimitive(uuid));
        if (event.equals("joinConversation")) {
            participants.add(participant(me, false));
            user.getAsJsonArray("conversationsList").add(uuid);
        } else {
            user.getAsJsonArray("leaveConversationList").add(uuid);
        }
        answer(event, "onEditConversation", seq, conversation);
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
            ids.add(participant.getAsJsonObject().get("userId").getAsString());
        }
        return ids;
    }

    private void notFound(String event, String uuid) {
        JsonObject payload = new JsonObject();
        payload.addProperty("on_incoming_event", event);
        payload.addProperty("code", CONVERSATION_NOT_FOUND);
        payload.addProperty("description", "Conversation " + uuid + " does not exist");
        deliver("onError", payload);
    }

    private void answer(String request, String event, Long seq, JsonElement object) {
        JsonObject payload = new JsonObject();
        payload.addProperty("user_id", SharedData.getUser());
        payload.addProperty("seq", seq);
        payload.addProperty("on_incoming_event", request);
        payload.add("object", object.deepCopy());
        deliver(event, payload);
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
