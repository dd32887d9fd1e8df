package com.melbevex.sdk.internal.proto;

/*
 * Stand-in for the calling SDK's own base message, which the tree lacks: every message on the signaling channel; params holds the positional arguments.
 */
import java.util.ArrayList;

public class WSMessage {
    protected ArrayList<Object> params;
}
