/*
 * Turns a MessengerException into a messenger event that carries the exception alongside an action
 * and event type.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IErrorEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;
import com.melbevex.sdk.messaging.MessengerException;

class ErrorEvent extends MessengerEvent implements IErrorEvent {
    private MessengerException mMessengerException;

    ErrorEvent(MessengerAction action, MessengerException exception, MessengerEventType type) {
        // No call id is taken, so null fills that superclass argument.
        super(action, null, type);
        mMessengerException = exception;
    }

    @Override
    public MessengerException getMessengerException() {
        return mMessengerException;
    }
}
