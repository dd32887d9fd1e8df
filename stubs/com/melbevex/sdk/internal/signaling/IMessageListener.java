package com.melbevex.sdk.internal.signaling;

import com.melbevex.sdk.internal.proto.WSMessage;

/*
 * Stand-in for the calling SDK's own IMessageListener: told of each message that comes in on the signaling channel.
 */
public interface IMessageListener {
    void onMessage(WSMessage message);
}
