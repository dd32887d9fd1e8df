package com.melbevex.sdk.messaging;

import java.util.List;
import java.util.Map;

/*
 * Stand-in for the calling SDK's own IMessenger: the chat requests a signed-in client can make.
 */
public interface IMessenger {
    String getMe();

    void addMessengerListener(IMessengerListener listener);

    void removeMessengerListener(IMessengerListener listener);

    void getUser(String userId);

    void getUsers(List<String> usersIds);

    void editUser(Map<Object, Object> userInfoMap, Map<Object, Object> customData);

    void subscribe(List<String> usersIds);

    void unSubscribe(List<String> usersIds);

    void setStatus(boolean isOnline);

    void createConversation(List<ConversationParticipant> conversationParticipants);

    void createConversation(List<ConversationParticipant> conversationParticipants, ConversationConfig conversationConfig);

    void removeConversation(String conversationUuid);

    void getConversation(String conversationUuid);

    void getConversations(List<String> conversationUuids);

    void joinConversation(String conversationUuid);

    void leaveConversation(String conversationUuid);

    IConversation recreateConversation(List<ConversationParticipant> participants, String conversationUuid, String title, long owner, boolean isDirect,
                                       List<String> moderators, long eventCreatedAt, long lastReadSeq, boolean isPublic, Map<Object, Object> customData,
                                       long eventSequence, boolean isUberChat);

    IMessage recreateMessage(String messageUuid, String conversationUuid, String sendFrom, String body, List<Payload> payloads, long eventSequence);

    void managePushNotifications(List<MessengerNotifications> messengerNotifications);
}
