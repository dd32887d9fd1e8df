/*
 * Event carrying an IMessage together with a sequence number.
 */
package com.melbevex.sdk.messaging;

public interface IMessageEvent extends IMessengerEvent {
    IMessage getMessage();
    long getSequence();
}
