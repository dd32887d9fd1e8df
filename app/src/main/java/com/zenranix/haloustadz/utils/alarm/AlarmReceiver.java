/*
 * Broadcast receiver for the daily reminder. After a device reboot it re-arms the alarm; for any
 * other broadcast it posts the prayer-time notification, which opens MainActivity.
 */
package com.zenranix.haloustadz.utils.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenranix.haloustadz.ui.main.view.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String judul = "Waktu sholat udah masuk,silahkan ke mesjid";
        String text = "Hentikan kegiatan mu !";
        // Scheduled alarms are cleared by a reboot, so the boot broadcast re-schedules them from
        // the saved Dzuhur time, which reads as 20:00 if none was saved. A null action, as on the
        // alarm's own explicit intent, takes the notification branch.
        if (action != null && context != null && action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            // Reschedule the reminder after the device has rebooted
            NotificationScheduler.setReminder(
                    context,
                    AlarmReceiver.class,
                    new LocalData(context).get_hourDzuhur(),
                    new LocalData(context).get_minZuhur());
        } else {
            NotificationScheduler.showNotification(context, MainActivity.class, judul, text);
        }
    }
}
