/*
 * Turns public messenger calls into outgoing signaling requests, and incoming chat events into
 * listener callbacks. On the outgoing side, each request method packs its arguments into a User, a
 * Conversation or a small map, wraps that in the matching proto message and hands it to
 * Signaling.sendMessage. Nothing is returned; the server's answer comes back later as an event. On
 * the incoming side, the constructor registers this object as a message listener. onMessage parses
 * each chat event's payload with Gson or JsonObject accessors into an event object, then queues a
 * loop over the listener list on the callback executor. The recreate methods build objects locally
 * and send nothing.
 */
package com.melbevex.sdk.internal.messaging;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.internal.proto.MES_createConversation;
import com.melbevex.sdk.internal.proto.MES_editUser;
import com.melbevex.sdk.internal.proto.MES_getConversation;
import com.melbevex.sdk.internal.proto.MES_getConversations;
import com.melbevex.sdk.internal.proto.MES_getUser;
import com.melbevex.sdk.internal.proto.MES_getUsers;
import com.melbevex.sdk.internal.proto.MES_joinConversation;
import com.melbevex.sdk.internal.proto.MES_leaveConversation;
import com.melbevex.sdk.internal.proto.MES_removeConversation;
import com.melbevex.sdk.internal.proto.MES_setStatus;
import com.melbevex.sdk.internal.proto.MES_subscribe;
import com.melbevex.sdk.internal.proto.MES_unSubscribe;
import com.melbevex.sdk.internal.proto.M_manageNotification;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.proto.WSMessageChatIncoming;
import com.melbevex.sdk.internal.signaling.IMessageListener;
import com.melbevex.sdk.internal.signaling.Signaling;
import com.melbevex.sdk.messaging.ConversationConfig;
import com.melbevex.sdk.messaging.ConversationParticipant;
import com.melbevex.sdk.messaging.IConversation;
import com.melbevex.sdk.messaging.IMessage;
import com.melbevex.sdk.messaging.IMessenger;
import com.melbevex.sdk.messaging.IMessengerEvent;
import com.melbevex.sdk.messaging.IMessengerListener;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;
import com.melbevex.sdk.messaging.MessengerException;
import com.melbevex.sdk.messaging.MessengerNotifications;
import com.melbevex.sdk.messaging.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messenger Sdk entry point
 */
public class Messenger implements IMessenger, IMessageListener {
    /**
     * Fetched once when the object is built; every outgoing request and the listener registration
     * go through this reference.
     */
    private Signaling mSignaling = Signaling.getInstance();
    /**
     * Written by add/remove on caller threads and iterated by tasks on the callback executor.
     * Copy-on-write means each dispatch loop walks a snapshot taken when the task runs, so adding
     * or removing a listener during a loop neither throws nor changes that loop.
     */
    private CopyOnWriteArrayList<IMessengerListener> mMessengerListeners = new CopyOnWriteArrayList<>();
    /**
     * Default Gson settings. It only deserializes payload objects into User, Conversation,
     * UserStatus, Message and proto Payload.
     */
    private Gson mGson = new GsonBuilder()
            .create();

    /**
     * Each instance registers itself with the signaling layer here. If two instances are created,
     * both receive every incoming event and each notifies its own listeners.
     */
    public Messenger() {
        mSignaling.addMessageListener(Messenger.this);
    }

    @Override
    public String getMe() {
        // The same SharedData user id is used by editUser as the id of the user being edited.
        return SharedData.getUser();
    }

    @Override
    public void addMessengerListener(IMessengerListener listener) {
        // A null listener is ignored. Duplicates are kept, so a listener added twice is called
        // twice per event, and one remove call drops only one of the copies.
        if (listener != null) {
            mMessengerListeners.add(listener);
        }
    }

    @Override
    public void removeMessengerListener(IMessengerListener listener) {
        if (listener != null) {
            mMessengerListeners.remove(listener);
        }
    }

    @Override
    public void getUser(String userId) {
        // The reply arrives asynchronously as an onGetUser event carrying the parsed User.
        User user = new User(userId);
        mSignaling.sendMessage(new MES_getUser(user));
    }

    @Override
    public void getUsers(List<String> usersIds) {
        // The id list goes under the "users" key exactly as given, with no check for null, empty
        // or duplicate entries. subscribe and unSubscribe use the same shape.
        Map<String, Object> object = new HashMap<>();
        object.put("users", usersIds);
        mSignaling.sendMessage(new MES_getUsers(object));
    }

    @Override
    public void editUser(Map<Object, Object> userInfoMap, Map<Object, Object> customData) {
        // The target id always comes from SharedData, so this method can only edit the current
        // user, never another one.
        User user = new User(SharedData.getUser(), userInfoMap, customData);
        mSignaling.sendMessage(new MES_editUser(user));
    }

    @Override
    public void subscribe(List<String> usersIds) {
        // The server's answer arrives as an onSubscribe event whose payload is a JSON array of
        // user ids.
        Map<String, Object> object = new HashMap<>();
        object.put("users", usersIds);
        mSignaling.sendMessage(new MES_subscribe(object));
    }

    @Override
    public void unSubscribe(List<String> usersIds) {
        Map<String, Object> object = new HashMap<>();
        object.put("users", usersIds);
        mSignaling.sendMessage(new MES_unSubscribe(object));
    }

    @Override
    public void setStatus(boolean isOnline) {
        // The reply arrives as onSetStatus, which is parsed into a UserStatus.
        mSignaling.sendMessage(new MES_setStatus(isOnline));
    }

    @Override
    public void createConversation(List<ConversationParticipant> conversationParticipants) {
        // Only participants are set here; every other conversation setting is left to the
        // Conversation constructor.
        Conversation conversation = new Conversation(conversationParticipants);
        mSignaling.sendMessage(new MES_createConversation(conversation));
    }

    @Override
    public void createConversation(List<ConversationParticipant> conversationParticipants, ConversationConfig conversationConfig) {
        // Copies each config field into the Conversation. conversationConfig must not be null,
        // because its getters are called right away.
        Conversation conversation = new Conversation(conversationParticipants, conversationConfig.getTitle(), conversationConfig.isDistinct(),
                conversationConfig.isEnablePublicJoin(), conversationConfig.getCustomData(), conversationConfig.getModerators(), conversationConfig.isUberConversation());
        mSignaling.sendMessage(new MES_createConversation(conversation));
    }

    @Override
    public void removeConversation(String conversationUuid) {
        // Requests that act on a single conversation send its id under the "uuid" key.
        // getConversations uses "uuids" with a list instead.
        Map<String, String> object = new HashMap<>();
        object.put("uuid", conversationUuid);
        mSignaling.sendMessage(new MES_removeConversation(object));
    }

    @Override
    public void getConversation(String conversationUuid) {
        Map<String, String> object = new HashMap<>();
        object.put("uuid", conversationUuid);
        mSignaling.sendMessage(new MES_getConversation(object));
    }

    @Override
    public void getConversations(List<String> conversationUuids) {
        Map<String, Object> object = new HashMap<>();
        object.put("uuids", conversationUuids);
        mSignaling.sendMessage(new MES_getConversations(object) );
    }

    @Override
    public void joinConversation(String conversationUuid) {
        Map<String, String> object = new HashMap<>();
        object.put("uuid", conversationUuid);
        mSignaling.sendMessage(new MES_joinConversation(object));
    }

    @Override
    public void leaveConversation(String conversationUuid) {
        Map<String, String> object = new HashMap<>();
        object.put("uuid", conversationUuid);
        mSignaling.sendMessage(new MES_leaveConversation(object));
    }

    @Override
    public IConversation recreateConversation(List<ConversationParticipant> participants, String conversationUuid, String title, long owner, boolean isDirect, List<String> moderators,
                                             long eventCreatedAt, long lastReadSeq, boolean isPublic, Map<Object, Object> customData, long eventSequence, boolean isUberChat) {
        // Builds the conversation purely locally from values the caller already holds, for example
        // stored data. Nothing is sent and no listener is notified.
        return new Conversation(participants, conversationUuid, title, owner, isDirect, moderators,
                eventCreatedAt, lastReadSeq, isPublic, customData, eventSequence, isUberChat);
    }

    @Override
    public IMessage recreateMessage(String messageUuid, String conversationUuid, String sendFrom, String body, List<Payload> payloads, long eventSequence) {
        // Like recreateConversation: builds a local Message only, with no network traffic.
        return new Message(messageUuid, conversationUuid, sendFrom, body, payloads, eventSequence);
    }

    @Override
    public void managePushNotifications(List<MessengerNotifications> messengerNotifications) {
        Map<String, Object> eventObject = new HashMap<>();
        // MessengerUtils converts the settings list into its wire form before it is sent under
        // "notifications".
        eventObject.put("notifications", MessengerUtils.convertNotificationsSetting(messengerNotifications));
        mSignaling.sendMessage(new M_manageNotification(eventObject));
    }

    @Override
    public void onMessage(WSMessage message) {
        // Any signaling message that is not a chat event is ignored silently.
        if (message instanceof WSMessageChatIncoming) {
            WSMessageChatIncoming messageIncoming = (WSMessageChatIncoming) message;
            // The action, user id and sequence are read once from the envelope and shared by every
            // case below. seq is a boxed Long and may be null.
            String incomingEvent = messageIncoming.getPayload().on_incoming_event;
            MessengerAction action = MessengerUtils.convertIncomingEventToMessengerAction(incomingEvent);
            String userId = messageIncoming.getPayload().user_id;
            Long sequence = messageIncoming.getPayload().seq;

            switch (messageIncoming.getEvent()) {
                // The numeric code is mapped to a MessengerError and the server's description text
                // is carried unchanged into the exception.
                case onError:
                    Integer code = messageIncoming.getPayload().code;
                    String description = messageIncoming.getPayload().description;
                    MessengerException e = new MessengerException(MessengerUtils.convertErrorIntCodeToMessengerError(code), description);
                    ErrorEvent errorEvent = new ErrorEvent(action, e, MessengerEventType.ON_ERROR);
                    // Listeners are never called on the thread that delivered the message. Each
                    // case queues its loop on the SharedData callback executor through
                    // callbackRun.
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onError(errorEvent);
                            }
                        }
                    });
                    break;
                case onGetUser:
                    User onGetUser;
                    try {
                        // The payload object is turned back into a JSON string and parsed as a
                        // User. If parsing fails, the error is logged and onMessage returns, so no
                        // listener is notified for that event.
                        onGetUser = mGson.fromJson(messageIncoming.getPayload().object.toString(), User.class);
                    } catch (JsonParseException e1) {
                        // Only JsonParseException is caught here. Other runtime exceptions, for
                        // example from a null payload object, propagate out of onMessage.
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    UserEvent onGetUserEvent = new UserEvent(action, userId, MessengerEventType.ON_GET_USER, onGetUser);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onGetUser(onGetUserEvent);
                            }
                        }
                    });
                    break;
                case onEditUser:
                    User onEditUser;
                        try {
                            onEditUser = mGson.fromJson(messageIncoming.getPayload().object.toString(), User.class);
                        } catch (JsonParseException e1) {
                            Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                            return;
                        }
                    UserEvent onEditUserEvent = new UserEvent(action, userId, MessengerEventType.ON_EDIT_USER, onEditUser);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onEditUser(onEditUserEvent);
                            }
                        }
                    });
                    break;
                case onSubscribe:
                    // Each element of the payload array becomes one user id string. For example,
                    // ["u1","u2"] yields [u1, u2].
                    List<String> onSubscribeList = new ArrayList<>();
                    try {
                        // getAsJsonArray throws IllegalStateException, not JsonParseException,
                        // when the object is not an array, so that case is not caught by this
                        // handler.
                        JsonArray array = messageIncoming.getPayload().object.getAsJsonArray();
                        if (array != null) {
                            for (int i = 0; i < array.size(); ++i) {
                                onSubscribeList.add(array.get(i).getAsString());
                            }
                        }
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    SubscriptionEvent onSubscribeEvent = new SubscriptionEvent(action, userId, MessengerEventType.ON_SUBSCRIBE, onSubscribeList);
                    // An anonymous Runnable that behaves the same as the lambdas used by the other
                    // cases.
                    callbackRun(new Runnable() {
                        @Override
                        public void run() {
                            for (IMessengerListener listener : mMessengerListeners) {
                                if (listener != null) {
                                    listener.onSubscribe(onSubscribeEvent);
                                }
                            }
                        }
                    });
                    break;
                case onUnsubscribe:
                    List<String> onUnsubscribeList = new ArrayList<>();
                    try {
                        JsonArray array = messageIncoming.getPayload().object.getAsJsonArray();
                        if (array != null) {
                            for (int i = 0; i < array.size(); ++i) {
                                onUnsubscribeList.add(array.get(i).getAsString());
                            }
                        }
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    SubscriptionEvent onUnsubscribeEvent = new SubscriptionEvent(action, userId, MessengerEventType.ON_UNSUBSCRIBE, onUnsubscribeList);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onUnsubscribe(onUnsubscribeEvent);
                            }
                        }
                    });
                    break;
                case onCreateConversation:
                    Conversation onCreateConversation;
                    try {
                        onCreateConversation = mGson.fromJson(messageIncoming.getPayload().object.toString(), Conversation.class);
                        // Stamps the parsed conversation with the envelope sequence. The same
                        // sequence is also passed to the event, so both carry one value.
                        onCreateConversation.updateSeq(sequence);
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    ConversationEvent onCreateConversationEvent = new ConversationEvent(action, userId, MessengerEventType.ON_CREATE_CONVERSATION, onCreateConversation, sequence);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onCreateConversation(onCreateConversationEvent);
                            }
                        }
                    });
                    break;
                case onRemoveConversation:
                    String onRemoveConversationUuid;
                    try {
                        // For removals the payload object is just the conversation id string. A
                        // Conversation is built from that id alone, not parsed from JSON.
                        onRemoveConversationUuid = messageIncoming.getPayload().object.getAsString();
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    Conversation onRemoveConversation = new Conversation(onRemoveConversationUuid);
                    ConversationEvent onRemoveConversationEvent = new ConversationEvent(action, userId,
                            MessengerEventType.ON_REMOVE_CONVERSATION, onRemoveConversation, sequence);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onRemoveConversation(onRemoveConversationEvent);
                            }
                        }
                    });
                    break;
                case onGetConversation:
                    Conversation onGetConversation;
                    try {
                        onGetConversation = mGson.fromJson(messageIncoming.getPayload().object.toString(), Conversation.class);
                        // Same parse-and-stamp sequence as onCreateConversation. It is also used
                        // for onEditConversation below.
                        onGetConversation.updateSeq(sequence);
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    ConversationEvent onGetConversationEvent = new ConversationEvent(action, userId,
                            MessengerEventType.ON_GET_CONVERSATION, onGetConversation, sequence);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onGetConversation(onGetConversationEvent);
                            }
                        }
                    });
                    break;
                case onEditConversation:
                    Conversation onEditConversation;
                    try {
                        onEditConversation = mGson.fromJson(messageIncoming.getPayload().object.toString(), Conversation.class);
                        onEditConversation.updateSeq(sequence);
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    ConversationEvent onEditConversationEvent = new ConversationEvent(action, userId,
                            MessengerEventType.ON_EDIT_CONVERSATION, onEditConversation, sequence);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onEditConversation(onEditConversationEvent);
                            }
                        }
                    });
                    break;
                case onSetStatus:
                    UserStatus onSetStatus;
                        try {
                            // The status payload is parsed into a UserStatus. Unlike the
                            // conversation and message cases, no sequence is stamped on it.
                            onSetStatus = mGson.fromJson(messageIncoming.getPayload().object.toString(), UserStatus.class);
                        } catch (JsonParseException e1) {
                            Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                            return;
                        }
                    StatusEvent onSetStatusEvent = new StatusEvent(action, userId, MessengerEventType.ON_SET_STATUS, onSetStatus);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onSetStatus(onSetStatusEvent);
                            }
                        }
                    });
                    break;
                case onEditMessage:
                    Message onEditMessage;
                    try {
                        onEditMessage = mGson.fromJson(messageIncoming.getPayload().object.toString(), Message.class);
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    // The sequence is stamped after the try block. A parse failure returns before
                    // this line, so updateSeq only ever sees a successfully parsed message.
                    onEditMessage.updateSeq(sequence);
                    MessageEvent onEditMessageEvent = new MessageEvent(action, userId, MessengerEventType.ON_EDIT_MESSAGE, onEditMessage, sequence);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onEditMessage(onEditMessageEvent);
                            }
                        }
                    });
                    break;
                case onSendMessage:
                    Message onSendMessage;
                    try {
                        onSendMessage = mGson.fromJson(messageIncoming.getPayload().object.toString(), Message.class);
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    onSendMessage.updateSeq(sequence);
                    MessageEvent onSendMessageEvent = new MessageEvent(action, userId, MessengerEventType.ON_SEND_MESSAGE, onSendMessage, sequence);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onSendMessage(onSendMessageEvent);
                            }
                        }
                    });
                    break;
                case onRemoveMessage:
                    Message onRemoveMessage;
                    try {
                        onRemoveMessage = mGson.fromJson(messageIncoming.getPayload().object.toString(), Message.class);
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    onRemoveMessage.updateSeq(sequence);
                    MessageEvent onRemoveMessageEvent = new MessageEvent(action, userId,
                            MessengerEventType.ON_REMOVE_MESSAGE, onRemoveMessage, sequence);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onRemoveMessage(onRemoveMessageEvent);
                            }
                        }
                    });
                    break;
                case onTyping:
                    String onTypingUuid;
                    try {
                        // Only the "conversation" field of the typing payload is read. If that key
                        // is missing, get returns null and the resulting NullPointerException is
                        // not caught here.
                        onTypingUuid = messageIncoming.getPayload().object.getAsJsonObject().get("conversation").getAsString();
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    // A missing sequence becomes 0. Because this reassigns the shared local, no
                    // lambda in onMessage may capture sequence directly; that is why every case
                    // builds its event object first and captures only that.
                    if (sequence == null) sequence = 0L;
                    ConversationServiceEvent onTypingEvent = new ConversationServiceEvent(action, userId,
                            MessengerEventType.ON_TYPING, onTypingUuid, sequence, 0L);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onTyping(onTypingEvent);
                            }
                        }
                    });
                    break;
                case isDelivered:
                    String isDeliveredUuid;
                    long isDeliveredSeq, isDeliveredTimestamp;
                    try {
                        // Read receipts and delivery receipts share one layout: the conversation
                        // id, the sequence the receipt covers and a timestamp. For example,
                        // {"conversation":"c1","seq":12,"timestamp":T} yields an event for c1 with
                        // sequence 12 and timestamp T.
                        JsonObject jsonObject = messageIncoming.getPayload().object.getAsJsonObject();
                        isDeliveredUuid = jsonObject.get("conversation").getAsString();
                        isDeliveredSeq = jsonObject.get("seq").getAsLong();
                        isDeliveredTimestamp = jsonObject.get("timestamp").getAsLong();
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    ConversationServiceEvent isDeliveredEvent = new ConversationServiceEvent(action, userId,
                            MessengerEventType.IS_DELIVERED, isDeliveredUuid, isDeliveredSeq, isDeliveredTimestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.isDelivered(isDeliveredEvent);
                            }
                        }
                    });
                    break;
                case isRead:
                    String isReadUuid;
                    long isReadSeq, isReadTimestamp;
                    try {
                        JsonObject jsonObject = messageIncoming.getPayload().object.getAsJsonObject();
                        isReadUuid = jsonObject.get("conversation").getAsString();
                        isReadSeq = jsonObject.get("seq").getAsLong();
                        isReadTimestamp = jsonObject.get("timestamp").getAsLong();
                    } catch (JsonParseException e1) {
                        Logger.e("Messenger: onMessage " + incomingEvent + ": failed to parse json: " + e1.getMessage());
                        return;
                    }
                    ConversationServiceEvent isReadEvent = new ConversationServiceEvent(action, userId,
                            MessengerEventType.IS_READ, isReadUuid, isReadSeq, isReadTimestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.isRead(isReadEvent);
                            }
                        }
                    });
                    break;
                case onRetransmitEvents:
                    // The payload is an array of entries, each holding an "event" name and a
                    // nested "payload". Entries are converted in array order into one list. This
                    // getAsJsonArray call is not guarded by any try block.
                    JsonArray onRetransmitEvents = messageIncoming.getPayload().object.getAsJsonArray();
                    List<IMessengerEvent> retransmitEventList = new ArrayList<>();
                    for (JsonElement element : onRetransmitEvents) {
                        try {
                            // The nested payload is parsed into the proto Payload type, which is
                            // distinct from the public messaging Payload. It supplies its own
                            // object, seq, user_id and on_incoming_event values.
                            com.melbevex.sdk.internal.proto.Payload retransmitPayload = mGson.fromJson(((JsonObject) element).get("payload").toString(),
                                    com.melbevex.sdk.internal.proto.Payload.class);
                            MessengerEventType messengerEventType = MessengerUtils.convertEventToMessengerEventType(((JsonObject) element).get("event").getAsString());
                            // MessengerUtils sorts each entry into the conversation kind or the
                            // message kind. Each kind is parsed into its own model and its own
                            // event class.
                            if (MessengerUtils.isRetransmitEventOfConversationType(messengerEventType)) {
                                try {
                                    Conversation conv = mGson.fromJson(retransmitPayload.object.toString(), Conversation.class);
                                    // seq.longValue() unboxes the nested sequence, so an entry
                                    // without seq throws NullPointerException. The outer
                                    // RuntimeException catch handles that case.
                                    conv.updateSeq(retransmitPayload.seq);
                                    retransmitEventList.add(new ConversationEvent(MessengerUtils.convertIncomingEventToMessengerAction(retransmitPayload.on_incoming_event),
                                            retransmitPayload.user_id, messengerEventType, conv, retransmitPayload.seq.longValue()));
                                } catch (JsonParseException e1) {
                                    Logger.e("Messenger: onMessage " + element + ": failed to parse json: " + e1.getMessage());
                                    return;
                                }
                            } else if (MessengerUtils.isRetransmitEventOfMessageType(messengerEventType)) {
                                try {
                                    Message m = mGson.fromJson(retransmitPayload.object.toString(), Message.class);
                                    m.updateSeq(retransmitPayload.seq);
                                    retransmitEventList.add(new MessageEvent(MessengerUtils.convertIncomingEventToMessengerAction(retransmitPayload.on_incoming_event),
                                            retransmitPayload.user_id, messengerEventType, m, retransmitPayload.seq.longValue()));
                                } catch (JsonParseException e1) {
                                    Logger.e("Messenger: onMessage " + element + ": failed to parse json: " + e1.getMessage());
                                    return;
                                }
                            } else {
                                // An entry of any other event type is logged and skipped, and the
                                // loop moves on to the next entry.
                                Logger.e("Messenger: onMessage " + element + ": failed to parse incoming message");
                            }
                        } catch (RuntimeException e1) {
                            // This catches cast, null and state errors from any entry. Like the
                            // parse-error branches above it, it returns from onMessage. One bad
                            // entry therefore drops the whole batch: no RetransmitEvent is
                            // delivered, not even for entries that converted successfully.
                            Logger.e("Messenger: onMessage " + element + ": failed to parse json: " + e1.getMessage());
                            return;
                        }
                    }
                    // from_seq and to_seq are taken from the outer envelope, not computed from the
                    // entries, so they mark the range the server reports.
                    RetransmitEvent retransmitEvent = new RetransmitEvent(action, userId, MessengerEventType.ON_RETRANSMIT_EVENTS,
                            retransmitEventList, messageIncoming.getPayload().from_seq, messageIncoming.getPayload().to_seq);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                listener.onRetransmitEvents(retransmitEvent);
                            }
                        }
                    });
                    break;
                default:
                    // An incoming event with no case here is logged and dropped; no listener is
                    // called.
                    Logger.e("Messenger: onMessage: Unknown event type");
                    break;
            }
        }
    }

    /**
     * The single dispatch path for every listener notification. The order and thread in which
     * callbacks run depend entirely on the executor SharedData returns.
     */
    private void callbackRun(Runnable runnable) {
        SharedData.getCallbackExecutor().execute(runnable);
    }
}
