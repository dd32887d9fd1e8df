package com.onesignal;

/*
 * Stand-in for OneSignal's notification action: how the user opened a push.
 */
public class OSNotificationAction {
    public enum ActionType {
        Opened, ActionTaken
    }

    public final ActionType type;
    public final String actionID;

    OSNotificationAction(ActionType type, String actionID) {
        this.type = type;
        this.actionID = actionID;
    }
}
