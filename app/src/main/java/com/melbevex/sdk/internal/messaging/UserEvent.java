/*
 * Adds a single IUser to the action, event name and type held by MessengerEvent. The user is
 * stored as passed with no null check, and getUser() returns that same object.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IUser;
import com.melbevex.sdk.messaging.IUserEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class UserEvent extends MessengerEvent implements IUserEvent {

    private IUser mUser;

    UserEvent(MessengerAction action, String eventName, MessengerEventType type, IUser user) {
        super(action, eventName, type);
        mUser = user;
    }

    @Override
    public IUser getUser() {
        return mUser;
    }
}
