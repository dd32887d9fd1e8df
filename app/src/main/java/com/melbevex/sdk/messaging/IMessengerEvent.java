package com.melbevex.sdk.messaging;

/**
 * Base interface for all events
 */
public interface IMessengerEvent {
    /**
     * Type and action together tell which sub-interface the event implements.
     */
    MessengerEventType getMessengerEventType();
    MessengerAction getMessengerAction();
    String getUserId();
}
