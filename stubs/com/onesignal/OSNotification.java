package com.onesignal;

/*
 * Stand-in for OneSignal's notification: a delivered push.
 */
public class OSNotification {
    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
