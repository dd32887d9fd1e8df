/*
 * Robolectric tests of AlarmReceiver. A boot broadcast schedules an alarm that repeats daily at
 * the hour and minute stored in LocalData. Any other intent to the receiver posts notification
 * 100, whose channel sound is the raw adzan resource and whose tap opens the main screen.
 */
package com.zenranix.haloustadz.utils.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zenranix.haloustadz.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PrayerAlarmTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onBootTheDailyReminderIsScheduledAtTheStoredTime() {
        LocalData(app).set_hourDzuhur(12)
        LocalData(app).set_minZuhur(5)
        // The boot action makes the receiver schedule from the stored 12:05.
        AlarmReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // The trigger time is read back in the default zone before its hour and minute are
        // compared.
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(12, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(5, time.get(Calendar.MINUTE))
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
    }

    @Test
    fun whenTheAlarmFiresTheAdzanNotificationIsPostedAndOpensTheMainScreen() {
        // An explicit intent without the boot action is taken as the alarm firing.
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(100)!!
        assertEquals("android.resource://com.zenranix.haloustadz/raw/adzan", manager.getNotificationChannel(notification.channelId).sound.toString())
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
