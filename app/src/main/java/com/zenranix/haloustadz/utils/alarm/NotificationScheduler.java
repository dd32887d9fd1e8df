/*
 * Schedules, cancels and shows the daily reminder. setReminder first calls cancelReminder, then
 * enables the receiver class and registers a daily inexact RTC_WAKEUP alarm that broadcasts to
 * that receiver. cancelReminder disables the receiver and drops the matching PendingIntent. The
 * alarm PendingIntent, the notification's content PendingIntent and the notification id all use
 * DAILY_REMINDER_REQUEST_CODE, so only one reminder alarm and one visible notification exist at a
 * time. showNotification posts on the high-importance adzan channel with a sound from the app's
 * raw resources.
 */
package com.zenranix.haloustadz.utils.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.zenranix.haloustadz.R;

import java.util.Calendar;

public class NotificationScheduler {

    public static final String TAG = "NotificationScheduler";

    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    private static final String ADZAN_CHANNEL_ID = "adzan";

    public static void setReminder(Context context, Class<?> cls, int hour, int min) {

        // calSet keeps today's date and the current milliseconds while the hour, minute and
        // seconds are replaced. For example, at 14:30 a 12:05 reminder gives 12:05:00 today, which
        // is before now, so a day is added and the first alarm fires tomorrow at 12:05.
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, min);
        calSet.set(Calendar.SECOND, 0);

        // Must run before the receiver is enabled below, because cancelling disables it. Reversing
        // the order would leave the receiver off, so the alarm would never be delivered.
        cancelReminder(context, cls);

        if (calSet.before(calNow)) {
            calSet.add(Calendar.DATE, 1);
        }

        // Enable a receiver
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // An equal Intent with the same request code makes this the same PendingIntent that
        // cancelReminder looks up and cancels.
        Intent intent1 = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                DAILY_REMINDER_REQUEST_CODE, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift delivery to batch alarms, so the reminder may
        // arrive somewhat after the set minute. It then repeats about once a day.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calSet.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }


    public static void cancelReminder(Context context, Class<?> cls) {

        // Disable a receiver
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        PendingIntent sender = PendingIntent.getBroadcast(context,
                DAILY_REMINDER_REQUEST_CODE, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        // Cancelling the PendingIntent as well means the next getBroadcast creates a fresh one.
        sender.cancel();
    }

    public static void showNotification(Context context, Class<?> cls, String title, String message) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent notificationIntent = new Intent(context, cls);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for cls, so Back from the opened screen follows that
        // hierarchy.
        stackBuilder.addParentStack(cls);
        stackBuilder.addNextIntent(notificationIntent);

        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(DAILY_REMINDER_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ADZAN_CHANNEL_ID);
        // Points to the raw resource named adzan; the package part of the URI must equal the
        // installed package name for the sound to resolve.
        Uri uri = Uri.parse("android.resource://com.zenranix.haloustadz/raw/adzan");
        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification is only shown on a channel, which carries its sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(ADZAN_CHANNEL_ID, "Adzan", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(uri, null);
            // Creating a channel that already exists leaves its sound and importance as they were
            // first set.
            notificationmanager.createNotificationChannel(channel);
        }
        // The builder's sound applies below Android 8; from then on, the channel's sound is used.
        Notification myNotification = builder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(uri)
                .setSmallIcon(R.drawable.ic_halo_logo)
                .setContentIntent(pendingIntent)
                .build();

        // The same id is used every time, so a new reminder replaces one that is still visible
        // instead of stacking.
        notificationmanager.notify(DAILY_REMINDER_REQUEST_CODE, myNotification);
    }

}
