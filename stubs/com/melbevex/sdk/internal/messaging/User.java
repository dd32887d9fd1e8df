package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IUser;
import com.melbevex.sdk.messaging.MessengerNotifications;

import java.util.List;
import java.util.Map;

/*
 * Stand-in for the calling SDK's own chat User: the user id with the public custom data (userInfoMap) and the private custom data.
 */
public class User implements IUser {
    private String userId;
    private Map<Object, Object> customData;
    private Map<Object, Object> privateCustomData;
    private List<String> conversationsList;
    private List<String> leaveConversationList;
    private List<String> notifications;

    public User(String userId) {
        this.userId = userId;
    }

    public User(String userId, Map<Object, Object> userInfoMap, Map<Object, Object> customData) {
        this.userId = userId;
        this.customData = userInfoMap;
        this.privateCustomData = customData;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public Map<Object, Object> getCustomData() {
        return customData;
    }

    @Override
    public Map<Object, Object> getPrivateCustomData() {
        return privateCustomData;
    }

    @Override
    public List<String> getConversationsList() {
        return conversationsList;
    }

    @Override
    public List<String> getLeaveConversationList() {
        return leaveConversationList;
    }

    @Override
    public List<MessengerNotifications> getMessengerNotifications() {
        return MessengerUtils.convertNotificationSettingsFromString(notifications);
    }
}
