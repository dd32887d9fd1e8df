package com.melbevex.sdk.messaging;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of a user: public and private custom data, joined and left conversations, and
 * notifications.
 */
public interface IUser {
    /**
     * Getter for this user ID
     * @return ID of the user
     */
    String getUserId();

    /**
     * Getter of the public custom data of this user
     * @return map with the custom data
     */
    Map<Object, Object> getCustomData();

    /**
     * Getter of the private custom data of this user
     * @return map with the custom data
     */
    Map<Object, Object> getPrivateCustomData();

    /**
     * Getter for the list of conversations this user has
     * @return list of conversation IDs
     */
    List<String> getConversationsList();

    /**
     * Getter for the list of conversations this user has left
     * @return list of conversation IDs
     */
    List<String> getLeaveConversationList();

    /**
     * Getter for the list of messenger notifications
     * @return list of notifications
     */
    List<MessengerNotifications> getMessengerNotifications();
}
