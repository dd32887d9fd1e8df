/*
 * Creates the high-importance channel that call notifications post to under CALL_CHANNEL_ID. init
 * acts only on Android O and later, where channels exist, and does nothing on older versions.
 */
package com.zenranix.haloustadz.utils.melbevex

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * The notification channel of the calls.
 */
object VoxNotificationHelper {
    const val CALL_CHANNEL_ID = "vox_call"

    fun init(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CALL_CHANNEL_ID, "Panggilan", NotificationManager.IMPORTANCE_HIGH))
        }
    }
}
