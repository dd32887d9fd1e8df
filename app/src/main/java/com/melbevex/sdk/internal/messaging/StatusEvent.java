/*
 * Adds one user status to the action, event name and type held by MessengerEvent. The status is
 * stored as passed with no null check and returned unchanged by getUserStatus().
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IStatusEvent;
import com.melbevex.sdk.messaging.IUserStatus;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class StatusEvent extends MessengerEvent implements IStatusEvent {

    private IUserStatus mUserStatus;

    StatusEvent(MessengerAction action, String eventName, MessengerEventType type, IUserStatus userStatus) {
        super(action, eventName, type);
        mUserStatus = userStatus;
    }

    @Override
    public IUserStatus getUserStatus() {
        return mUserStatus;
    }
}
