/*
 * Holds the result of a retransmission: the base fields from MessengerEvent plus the replayed
 * events and the sequence range they cover, all read through IRetransmitEvent getters.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IMessengerEvent;
import com.melbevex.sdk.messaging.IRetransmitEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.List;

class RetransmitEvent extends MessengerEvent implements IRetransmitEvent {

    private List<IMessengerEvent> mEvents;
    private long mFromSequence;
    private long mToSequence;

    RetransmitEvent(MessengerAction action, String eventName, MessengerEventType type,
                    List<IMessengerEvent> events, Long fromSequence, Long toSequence) {
        super(action, eventName, type);
        // The list is stored by reference, so later changes to the caller's list show through
        // getEvents().
        mEvents = events;
        // Null bounds become 0, so fromSequence null and toSequence 42 give a range of 0 to 42; a
        // missing bound then cannot be told apart from a real 0.
        mFromSequence = (fromSequence == null) ? 0L : fromSequence;
        mToSequence = (toSequence == null) ? 0L : toSequence;
    }

    @Override
    public List<IMessengerEvent> getEvents() {
        return mEvents;
    }

    @Override
    public long getFromSequence() {
        return mFromSequence;
    }

    @Override
    public long getToSequence() {
        return mToSequence;
    }
}
