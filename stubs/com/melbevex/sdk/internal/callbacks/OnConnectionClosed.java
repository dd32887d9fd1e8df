package com.melbevex.sdk.internal.callbacks;


/*
 * Stand-in for the calling SDK's own session event OnConnectionClosed: it carries no arguments.
 */
public class OnConnectionClosed extends Callback {
}
