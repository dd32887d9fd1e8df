/*
 * Checked exception pairing a MessengerError code with a message passed to Exception.
 */
package com.melbevex.sdk.messaging;

public class MessengerException extends Exception {
    private MessengerError errorCode;

    public MessengerException(MessengerError errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public MessengerError getErrorCode() {
        return errorCode;
    }
}
