package com.onesignal;

/*
 * Stand-in for OneSignal's open result: the push the user opened, and how.
 */
public class OSNotificationOpenResult {
    public final OSNotification notification;
    public final OSNotificationAction action;

    OSNotificationOpenResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }
}
