package com.melbevex.sdk.client;


/*
 * Stand-in for the calling SDK's own IClientSessionListener: told of the connection to the service.
 */
public interface IClientSessionListener {
    void onConnectionEstablished();

    void onConnectionFailed(String error);

    void onConnectionClosed();
}
