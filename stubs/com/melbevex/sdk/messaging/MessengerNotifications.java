package com.melbevex.sdk.messaging;


/*
 * Stand-in for the calling SDK's own MessengerNotifications: the events a user can have pushed.
 */
public enum MessengerNotifications {
    ON_EDIT_MESSAGE,
    ON_SEND_MESSAGE
}
