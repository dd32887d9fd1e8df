/*
 * Adds a list of user strings to the fields held by MessengerEvent. The list is kept by reference
 * without copying, so getUsers() returns the caller's own list.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.ISubscriptionEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.List;

class SubscriptionEvent extends MessengerEvent implements ISubscriptionEvent {

    private List<String> mUsers;

    SubscriptionEvent(MessengerAction action, String eventName, MessengerEventType type, List<String> users) {
        super(action, eventName, type);
        mUsers = users;
    }

    @Override
    public List<String> getUsers() {
        return mUsers;
    }
}
