package com.melbevex.sdk.internal.messaging;


/*
 * Stand-in for the calling SDK's own MsgEventType: the event names of incoming chat messages, as sent on the wire.
 */
public enum MsgEventType {
    onError, onGetUser, onEditUser, onSubscribe, onUnsubscribe, onCreateConversation, onRemoveConversation,
    onGetConversation, onEditConversation, onSetStatus, onEditMessage, onSendMessage, onRemoveMessage,
    onTyping, isDelivered, isRead, onRetransmitEvents
}
