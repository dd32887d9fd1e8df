package com.melbevex.sdk.internal.proto;

/*
 * Stand-in for the calling SDK's own base message, which the tree lacks: the base of the auth messages.
 */
public class WSMessageAuth extends WSMessage {
}
