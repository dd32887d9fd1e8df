/*
 * Holds the Gson polymorphic adapters for three families of protocol messages, plus a header
 * filter. Each factory maps a wire label to a concrete subclass. Auth and call messages are told
 * apart by their name field, and chat messages by their event field. Once these factories are
 * registered on a Gson builder, a single fromJson call on the base type returns the matching
 * subclass, and toJson writes the label back into the object. cleanHeaders works on its own and
 * does not touch the factories.
 */
package com.melbevex.sdk.internal.proto;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    /**
     * Auth-stage messages keyed by the name field. An incoming name with no registered subtype
     * cannot be deserialized through this factory, so every new message kind must be added here.
     * Registering the same class or label twice makes the factory throw when this class
     * initializes.
     */
    public static final RuntimeTypeAdapterFactory<WSMessageAuth> messageAuthTypeFactory = RuntimeTypeAdapterFactory
            .of(WSMessageAuth.class, "name")
            .registerSubtype(M___createConnection.class, "__createConnection")
            .registerSubtype(M___confirmPC.class, "__confirmPC")
            .registerSubtype(M___connectionFailed.class, "__connectionFailed")
            .registerSubtype(M___connectionSuccessful.class, "__connectionSuccessful")
            .registerSubtype(M___createPC.class, "__createPC")
            .registerSubtype(M___destroyPC.class, "__destroyPC")
            .registerSubtype(M___muteLocal.class, "__muteLocal")
            .registerSubtype(M___pong.class, "__pong")
            .registerSubtype(M___ping.class, "__ping")
            .registerSubtype(M_login.class, "login")
            .registerSubtype(M_loginSuccessful.class, "loginSuccessful")
            .registerSubtype(M_loginFailed.class, "loginFailed")
            .registerSubtype(M_loginGenerateOneTimeKey.class, "loginGenerateOneTimeKey")
            .registerSubtype(M_loginUsingOneTimeKey.class, "loginUsingOneTimeKey")
            .registerSubtype(M_refreshOauthToken.class, "refreshOauthToken")
            .registerSubtype(M_refreshOauthTokenFailed.class, "refreshOauthTokenFailed")
            .registerSubtype(M_refreshOauthTokenSuccessful.class, "refreshOauthTokenSuccessful");

    /**
     * Call messages, also keyed by name. Labels must be unique within this factory. They could
     * repeat an auth label without clashing, because each factory only handles its own base type.
     */
    public static final RuntimeTypeAdapterFactory<WSMessageCall> messageCallTypeFactory = RuntimeTypeAdapterFactory
            .of(WSMessageCall.class, "name")
            .registerSubtype(M___addCandidate.class, "__addCandidate")
            .registerSubtype(M_handleIncomingConnection.class, "handleIncomingConnection")
            .registerSubtype(M_rejectCall.class, "rejectCall")
            .registerSubtype(M_acceptCall.class, "acceptCall")
            .registerSubtype(M_createCall.class, "createCall")
            .registerSubtype(M_callConference.class, "callConference")
            .registerSubtype(M_ReInvite.class, "ReInvite")
            .registerSubtype(M_handleAcceptReinvite.class, "handleAcceptReinvite")
            .registerSubtype(M_AcceptReInvite.class, "AcceptReInvite")
            .registerSubtype(M_handleReInvite.class, "handleReInvite")
            .registerSubtype(M_disconnectCall.class, "disconnectCall")
            .registerSubtype(M_handleConnectionConnected.class, "handleConnectionConnected")
            .registerSubtype(M_handleConnectionDisconnected.class, "handleConnectionDisconnected")
            .registerSubtype(M_handleConnectionFailed.class, "handleConnectionFailed")
            .registerSubtype(M_handleSipEvent.class, "handleSipEvent")
            .registerSubtype(M_handleRingOut.class, "handleRingOut")
            .registerSubtype(M_stopRinging.class, "stopRinging")
            .registerSubtype(M_handleSIPInfo.class, "handleSIPInfo")
            .registerSubtype(M_sendSIPInfo.class, "sendSIPInfo")
            .registerSubtype(M_registerPushToken.class, "registerPushToken")
            .registerSubtype(M_unregisterPushToken.class, "unregisterPushToken")
            .registerSubtype(M_pushFeedback.class, "pushFeedback")
            .registerSubtype(M_startEarlyMedia.class, "startEarlyMedia")
            .registerSubtype(M_handleRejectReinvite.class, "handleRejectReinvite");

    /**
     * Chat messages keyed by event. A label need not match its class name: MES_markAsRead goes out
     * as isRead, MES_markAsDelivered as isDelivered, and MES_unSubscribe as unsubscribe. Changing
     * a label therefore changes what is written on the wire. M_manageNotification is listed here
     * because it extends WSMessageChat.
     */
    public static final RuntimeTypeAdapterFactory<WSMessageChat> messageChatTypeFactory = RuntimeTypeAdapterFactory
            .of(WSMessageChat.class, "event")
            .registerSubtype(MES_getUser.class, "getUser")
            .registerSubtype(MES_editUser.class, "editUser")
            .registerSubtype(MES_getUsers.class, "getUsers")
            .registerSubtype(MES_subscribe.class, "subscribe")
            .registerSubtype(MES_unSubscribe.class, "unsubscribe")
            .registerSubtype(MES_setStatus.class, "setStatus")
            .registerSubtype(MES_createConversation.class, "createConversation")
            .registerSubtype(MES_removeConversation.class, "removeConversation")
            .registerSubtype(MES_getConversation.class, "getConversation")
            .registerSubtype(MES_getConversations.class, "getConversations")
            .registerSubtype(MES_joinConversation.class, "joinConversation")
            .registerSubtype(MES_leaveConversation.class, "leaveConversation")
            .registerSubtype(MES_addModerators.class, "addModerators")
            .registerSubtype(MES_addParticipants.class, "addParticipants")
            .registerSubtype(MES_removeModerators.class, "removeModerators")
            .registerSubtype(MES_removeParticipants.class, "removeParticipants")
            .registerSubtype(MES_editParticipants.class, "editParticipants")
            .registerSubtype(MES_editConversation.class, "editConversation")
            .registerSubtype(MES_editMessage.class, "editMessage")
            .registerSubtype(MES_sendMessage.class, "sendMessage")
            .registerSubtype(MES_removeMessage.class, "removeMessage")
            .registerSubtype(MES_typingMessage.class, "typingMessage")
            .registerSubtype(MES_markAsRead.class, "isRead")
            .registerSubtype(MES_markAsDelivered.class, "isDelivered")
            .registerSubtype(MES_retransmitEvents.class, "retransmitEvents")
            .registerSubtype(M_manageNotification.class, "manageNotification");

    /**
     * Builds a new map that keeps only custom headers, leaving the input unchanged. For example,
     * {X-Foo=1, Content-Type=a, VI-CallData=z} becomes {X-Foo=1, VI-CallData=z}.
     */
    public static Map<String, String> cleanHeaders(Map<String, String> headers) {
        // A null input gives null rather than an empty map, so callers must handle both results.
        if (headers == null) {
            return null;
        }
        Map<String, String> cleanHeaders = new HashMap<>();
        for (Map.Entry<String, String> header: headers.entrySet()) {
            // The prefix check is case-sensitive, so x-foo is dropped. VI-CallData must also match
            // exactly.
            if (header.getKey().startsWith("X-") || header.getKey().equals("VI-CallData")) {
                cleanHeaders.put(header.getKey(), header.getValue());
            }
        }
        return cleanHeaders;
    }
}
