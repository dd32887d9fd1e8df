package com.melbevex.sdk.internal.proto;

/*
 * Stand-in for the calling SDK's own protocol message, which the tree lacks: an auth message, told apart by its "name" label.
 */
public class M___pong extends WSMessageAuth {
}
