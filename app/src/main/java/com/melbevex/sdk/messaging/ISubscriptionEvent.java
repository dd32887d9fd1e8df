package com.melbevex.sdk.messaging;

import java.util.List;

/**
 * Interface for subscription events
 */
public interface ISubscriptionEvent extends IMessengerEvent {
    /**
     * User IDs that were subscribed or unsubscribed by this event.
     */
    List<String> getUsers();
}
