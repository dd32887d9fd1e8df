package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-in for OneSignal's push client: the served client needs its service to register the device,
 * and that service can't be had here. init() registers this device under a new player id, tags are
 * kept for the device, and sendNotification()/openNotification() are the service delivering a push
 * and the user opening it, for a run or a test to call where the service would.
 */
public class OneSignal {
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static final Map<String, String> TAGS = new ConcurrentHashMap<>();
    private static volatile String playerId;
    private static volatile NotificationOpenedHandler openedHandler;
    private static volatile NotificationReceivedHandler receivedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler opened;
        private NotificationReceivedHandler received;

        /**
         * This and the other display and prompt options are ignored here; OneSignal applies them
         * at init().
         */
        public Builder autoPromptLocation(boolean enable) {
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean enable) {
            return this;
        }

        public void init() {
            openedHandler = opened;
            receivedHandler = received;
            if (playerId == null) playerId = UUID.randomUUID().toString();
        }
    }

    public static void sendTag(String key, String value) {
        TAGS.put(key, value);
    }

    public static void deleteTag(String key) {
        TAGS.remove(key);
    }

    /**
     * Calls the handler at once on the caller's thread; OneSignal calls it later.
     */
    public static void getTags(GetTagsHandler handler) {
        handler.tagsAvailable(new JSONObject(TAGS));
    }

    /**
     * Before init() the handler is never called, unlike OneSignal, which waits for ids.
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (playerId != null) handler.idsAvailable(playerId, null);
    }

    /**
     * Null until init() has registered the device.
     */
    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return playerId == null ? null : new OSPermissionSubscriptionState(playerId);
    }

    /**
     * The service delivers a push to this device; the received handler is told of it.
     */
    public static OSNotification sendNotification(String title, String body, JSONObject additionalData) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.notificationID = UUID.randomUUID().toString();
        payload.title = title;
        payload.body = body;
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification(payload);
        if (receivedHandler != null) receivedHandler.notificationReceived(notification);
        return notification;
    }

    /**
     * The user opens a delivered push; the opened handler is told of it.
     */
    public static void openNotification(OSNotification notification) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(notification,
                    new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        }
    }

}
