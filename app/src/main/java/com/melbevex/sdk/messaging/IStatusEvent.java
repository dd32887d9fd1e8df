/*
 * Event that adds a user's IUserStatus to the base event fields.
 */
package com.melbevex.sdk.messaging;

public interface IStatusEvent extends IMessengerEvent {
    IUserStatus getUserStatus();
}
