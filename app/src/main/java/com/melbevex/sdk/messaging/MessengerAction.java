/*
 * Names each request a client can make; IMessengerEvent reports one through getMessengerAction.
 */
package com.melbevex.sdk.messaging;

/**
 * The actions requested by this client
 */
public enum MessengerAction {
    /**
     * First constant, so its ordinal is 0, and the rest follow in alphabetical order.
     */
    ACTION_UNKNOWN,
    ADD_MODERATORS,
    ADD_PARTICIPANTS,
    CREATE_CONVERSATION,
    EDIT_CONVERSATION,
    EDIT_MESSAGE,
    EDIT_PARTICIPANTS,
    EDIT_USER,
    GET_CONVERSATION,
    GET_CONVERSATIONS,
    GET_USER,
    GET_USERS,
    IS_DELIVERED,
    IS_READ,
    JOIN_CONVERSATION,
    LEAVE_CONVERSATION,
    MANAGE_NOTIFICATIONS,
    REMOVE_CONVERSATION,
    REMOVE_MESSAGE,
    REMOVE_MODERATORS,
    REMOVE_PARTICIPANTS,
    RETRANSMIT_EVENTS,
    SEND_MESSAGE,
    SET_STATUS,
    SUBSCRIBE,
    TYPING_MESSAGE,
    UNSUBSCRIBE,
}
