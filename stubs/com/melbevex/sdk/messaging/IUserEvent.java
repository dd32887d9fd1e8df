package com.melbevex.sdk.messaging;


/*
 * Stand-in for the calling SDK's own IUserEvent: the user an event is about.
 */
public interface IUserEvent extends IMessengerEvent {
    IUser getUser();
}
