package com.lorsarix.extensions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

import org.cocos2dx.cpp.AppActivity;

/**
 * Schedules local notifications through AlarmManager and posts them when the alarm broadcast
 * arrives. The system creates receivers with the no-argument constructor, so app is static and is
 * set only through the Activity constructor.
 */
public class NotificationsPlugin extends BroadcastReceiver {

    public static final int REQUEST_CODE = 0;
    private static Activity app = null;

    public NotificationsPlugin(Activity activity) {
        app = activity;
    }

    public NotificationsPlugin() {
    }

    /**
     * Defaults to true when the flag was never written, so no notification is posted in that case.
     */
    protected boolean isAppInForeground(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("com.stereo7games.syndicate2.pro",
                Context.MODE_PRIVATE);
        return sharedPref.getBoolean(context.getString(com.stereo7games.syndicate2.pro.R.string.app_in_foreground),
                true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isAppInForeground(context)) {
            // The tag doubles as the notification id, so a later notification with the same id
            // replaces the shown one.
            int notificationId = intent.getIntExtra("tag", 0);
            String message = intent.getStringExtra("message");

            Intent resultIntent = new Intent(context, AppActivity.class);
            resultIntent.setAction(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // One request code with FLAG_UPDATE_CURRENT: every notification shares one launch
            // PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(com.stereo7games.syndicate2.pro.R.drawable.icon)
                    .setContentTitle(context.getString(com.stereo7games.syndicate2.pro.R.string.app_name))
                    .setContentText(message)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setTicker(message)
                    .setDefaults(Notification.DEFAULT_ALL);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId, builder.build());
        }
    }


    /**
     * Requires the Activity constructor to have run first, because app is used here.
     */
    public static void show(String message, int seconds, int notificationId) {
        PendingIntent pendingIntent = getNotificationIntent(message, notificationId);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // seconds is an offset from now. For example, 3600 fires one hour later, waking the
        // device.
        calendar.add(Calendar.SECOND, seconds);

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }


    public static void cancel(int notificationId) {
        // Passing null for the message is fine, since PendingIntent matching ignores extras. The
        // same id yields the matching alarm.
        PendingIntent pendingIntent = getNotificationIntent(null, notificationId);

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }


    private static PendingIntent getNotificationIntent(String message, int notificationId) {
        Intent intent = new Intent(app, NotificationsPlugin.class);
        intent.putExtra("tag", notificationId);
        intent.putExtra("message", message);

        // notificationId as request code gives each id its own alarm.
        return PendingIntent.getBroadcast(app, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
