package com.onesignal;

import org.json.JSONObject;

/*
 * Stand-in for OneSignal's notification payload: what a push carries.
 */
public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
}
