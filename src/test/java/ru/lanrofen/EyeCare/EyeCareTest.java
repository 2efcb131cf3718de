/*
 * These Robolectric tests check the hourly reminder that VNotificationClient.notify sets up. The
 * first test reads the alarm that is scheduled; the second lets the alarm fire on the simulated
 * clock and reads the notification that results. Each test builds its own activity through the
 * instance fields, and that activity supplies the system services.
 */
package ru.lanrofen.EyeCare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ru.lanrofen.EyeCare")
public class EyeCareTest {
    /**
     * setup() takes the activity through its lifecycle, so it is a working Context before the
     * tests call getSystemService.
     */
    private final VNotificationClient app = Robolectric.buildActivity(VNotificationClient.class).setup().get();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void notifySchedulesOneHourlyAlarm() {
        // Calling notify twice still leaves one alarm, and it carries the second message, so a
        // later call replaces the earlier alarm.
        VNotificationClient.notify("first");
        VNotificationClient.notify("Rest your eyes");
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The repeat interval is 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
        assertEquals(60 * 60 * 1000, alarm.getIntervalMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(VAlarmReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("Rest your eyes", intent.getStringExtra("message"));
    }

    @Test
    public void reminderIsPostedAtHour24() {
        // With auto-schedule on, the shadow fires due alarms as the main looper's clock moves
        // forward.
        ShadowAlarmManager.setAutoSchedule(true);
        VNotificationClient.notify("Rest your eyes");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The test checks that nothing is posted after each of the first 23 hours. The reminder is
        // expected only on the 24th advance.
        for (int hour = 0; hour < 23; hour++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
            assertEquals(0, notifications.size());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        Notification notification = notifications.getNotification(1);
        assertEquals("EyeCare", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rest your eyes", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        // The notification's content intent opens VNotificationClient.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VNotificationClient.class.getName(), tap.getComponent().getClassName());
    }
}
