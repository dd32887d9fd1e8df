package com.melbevex.sdk.client;

/*
 * Stand-in for the calling SDK's own ClientState: where the client stands with the service.
 */
public enum ClientState {
    DISCONNECTED, CONNECTED, LOGGED_IN
}
