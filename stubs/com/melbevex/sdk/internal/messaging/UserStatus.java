package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IUserStatus;

/*
 * Stand-in for the calling SDK's own UserStatus: whether a user is online, as the service reports it.
 */
class UserStatus implements IUserStatus {
    private String userId;
    private boolean online;

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean isOnline() {
        return online;
    }
}
