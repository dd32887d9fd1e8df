package com.melbevex.sdk.messaging;

import java.util.List;

/*
 * Stand-in for the calling SDK's own IRetransmitEvent: the events sent again for a range of sequence numbers.
 */
public interface IRetransmitEvent extends IMessengerEvent {
    List<IMessengerEvent> getEvents();

    long getFromSequence();

    long getToSequence();
}
