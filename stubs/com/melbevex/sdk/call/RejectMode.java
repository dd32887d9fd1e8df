package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own RejectMode: how an incoming call is turned down.
 */
public enum RejectMode {
    DECLINE, BUSY
}
