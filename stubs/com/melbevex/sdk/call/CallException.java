package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own CallException: a request the call's state forbids.
 */
public class CallException extends Exception {
    public CallException(String message) {
        super(message);
    }
}
