package com.melbevex.sdk.internal.callbacks;


/*
 * Stand-in for the calling SDK's own session event OnConnectionEstablished: it carries no arguments.
 */
public class OnConnectionEstablished extends Callback {
}
