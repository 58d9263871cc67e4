/*
 * Tests NotificationsPlugin's scheduling through Robolectric's alarm and notification shadows.
 * Before each test, start builds AppActivity, whose onCreate creates the plugin, and keeps the
 * shadow AlarmManager. fire triggers the earliest scheduled alarm and idles the main looper so the
 * broadcast is handled. It then returns the notification posted under the given id, or null if
 * none was posted.
 */
package com.lorsarix.extensions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationsPluginTest {
    private ActivityController<AppActivity> app;
    private ShadowAlarmManager alarms;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
        alarms = shadowOf((AlarmManager) app.get().getSystemService(Context.ALARM_SERVICE));
    }

    private Notification fire(int id) {
        // peekNextScheduledAlarm leaves the alarm in the shadow's list, while
        // getNextScheduledAlarm removes it; fireAlarm sends the alarm's PendingIntent.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void showSchedulesAWakeUpAlarm() {
        long now = System.currentTimeMillis();
        NotificationsPlugin.show("Come back", 3600, 7);
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The delay is given in seconds, so 3600 means 3,600,000 ms after now. The 1000 ms
        // tolerance covers the time between the two clock reads.
        assertEquals(now + 3600_000, alarm.triggerAtTime, 1000);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationsPlugin.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(7, broadcast.getIntExtra("tag", 0));
        assertEquals("Come back", broadcast.getStringExtra("message"));

        NotificationsPlugin.show("Still here?", 3600, 7);
        // The second show uses the same tag 7, and its scheduled intent carries the new text.
        assertEquals("Still here?", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void cancelRemovesOnlyThatId() {
        NotificationsPlugin.show("one", 60, 1);
        NotificationsPlugin.show("two", 60, 2);
        NotificationsPlugin.cancel(1);
        // Cancelling id 1 leaves exactly one alarm, the one whose tag is 2, so alarms are told
        // apart by their tag.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(2, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("tag", 0));
    }

    @Test
    public void alarmPostsTheNotificationOnlyInTheBackground() {
        NotificationsPlugin.show("Come back", 0, 5);
        // The activity is still resumed, so the foreground flag is true and the fired alarm posts
        // nothing.
        assertNull(fire(5));

        // Pausing sets the flag to false. A delay of 0 lets the next fire deliver the new alarm at
        // once.
        app.pause();
        NotificationsPlugin.show("Come back", 0, 5);
        Notification notification = fire(5);
        assertEquals("Game", shadowOf(notification).getContentTitle());
        assertEquals("Come back", shadowOf(notification).getContentText());
        // The notification's tap intent points back at AppActivity.
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
