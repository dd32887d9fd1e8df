package com.melbevex.sdk.messaging;

/**
 * Interface for error events
 */
public interface IErrorEvent extends IMessengerEvent {
    /**
     * Carries the MessengerError code together with its message text.
     */
    MessengerException getMessengerException();
}
