package com.onesignal;

/*
 * Stand-in for OneSignal's subscription state: the device's player id.
 */
public class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
