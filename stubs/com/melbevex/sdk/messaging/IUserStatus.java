package com.melbevex.sdk.messaging;


/*
 * Stand-in for the calling SDK's own IUserStatus: a user's online status.
 */
public interface IUserStatus {
    String getUserId();

    boolean isOnline();
}
