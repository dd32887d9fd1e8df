/*
 * Logs each push the OneSignal SDK reports as received, with its notification ID, title and
 * additional data, under the class's simple name as the tag. It does nothing else with the push.
 */
package com.zenranix.haloustadz.utils.onesignal

import android.content.Context
import android.util.Log
import com.onesignal.OSNotification
import com.onesignal.OneSignal

/**
 * Told of each push that arrives; opening one is NotificationOpenedHandler's work.
 */
class NotificationReceivedHandler(var context: Context) : OneSignal.NotificationReceivedHandler {
    override fun notificationReceived(notification: OSNotification) {
        Log.d(TAG, "Received ${notification.payload.notificationID}: ${notification.payload.title} ${notification.payload.additionalData}")
    }

    companion object {
        val TAG: String = NotificationReceivedHandler::class.java.simpleName
    }
}
