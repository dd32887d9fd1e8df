package com.melbevex.sdk.messaging;


/*
 * Stand-in for the calling SDK's own IMessengerListener: told of each chat event.
 */
public interface IMessengerListener {
    void onError(IErrorEvent event);

    void onGetUser(IUserEvent event);

    void onEditUser(IUserEvent event);

    void onSubscribe(ISubscriptionEvent event);

    void onUnsubscribe(ISubscriptionEvent event);

    void onCreateConversation(IConversationEvent event);

    void onRemoveConversation(IConversationEvent event);

    void onGetConversation(IConversationEvent event);

    void onEditConversation(IConversationEvent event);

    void onSetStatus(IStatusEvent event);

    void onEditMessage(IMessageEvent event);

    void onSendMessage(IMessageEvent event);

    void onRemoveMessage(IMessageEvent event);

    void onTyping(IConversationServiceEvent event);

    void isDelivered(IConversationServiceEvent event);

    void isRead(IConversationServiceEvent event);

    void onRetransmitEvents(IRetransmitEvent event);
}
