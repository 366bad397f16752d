/*
 * These tests check the reminder alarms and the notification that AlarmReceiver posts. Alarms are
 * found through Robolectric's ShadowAlarmManager and matched by their PendingIntent's request
 * code. Alarms are fired by delivering their saved intent straight to onReceive. Each path that
 * schedules a reminder is also expected to leave the BootReceiver component enabled. Notifications
 * are always read under id 1.
 */
package com.welbevan.yoruba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.welbevan.yoruba.activity.MainActivity;
import com.welbevan.yoruba.notification.AlarmReceiver;
import com.welbevan.yoruba.notification.AlarmService;
import com.welbevan.yoruba.notification.BootReceiver;
import com.welbevan.yoruba.notification.ReminderDatabase;
import com.welbevan.yoruba.utils.CommonVariables;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The reminder alarms and their notification, after a start and after a reboot.
 */
public class ReminderTest extends AppTest {

    private AlarmManager alarms() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    private int bootReceiverState() {
        // Tests compare this with COMPONENT_ENABLED_STATE_ENABLED after each path that sets a
        // reminder.
        return activity.getPackageManager().getComponentEnabledSetting(new ComponentName(activity, BootReceiver.class));
    }

    /** The alarm that fires AlarmReceiver under this request code. */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(int requestCode) {
        // FLAG_NO_CREATE returns the existing PendingIntent for this request code and intent, or
        // null if there is none. Equal PendingIntents wrap the same intent and request code, so
        // the loop finds the alarm set with it. If nothing matches, the method returns null.
        PendingIntent operation = PendingIntent.getBroadcast(activity, requestCode,
                new Intent(activity, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            if (alarm.operation.equals(operation)) return alarm;
        }
        return null;
    }

    @Test
    public void startsAlarmPostsTheReminderThatOpensTheApp() {
        // This takes the alarm that the start scheduled. Its saved intent is handed straight to
        // onReceive rather than waiting for the alarm to go off.
        PendingIntent alarm = shadowOf(alarms()).getNextScheduledAlarm().operation;
        Intent fired = shadowOf(alarm).getSavedIntent();
        new AlarmReceiver().onReceive(activity, fired);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        String[] titles = {CommonVariables.great, CommonVariables.awesome, CommonVariables.ready};
        // The ids extra picks the title: 0 gives great, 1 awesome and 2 ready. A missing extra
        // gives -1 and an ArrayIndexOutOfBoundsException.
        assertEquals(titles[fired.getIntExtra("ids", -1)], notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must launch MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
    }

    @Test
    public void notificationTitleFollowsTheIdsExtra() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // These are the literal texts expected for ids 0 to 2.
        String[] titles = {"Let’s start learning!", "Improve your language skill", "Ready to learn again?"};
        for (int ids = 0; ids < 3; ids++) {
            new AlarmReceiver().onReceive(activity, new Intent(activity, AlarmReceiver.class).putExtra("ids", ids));
            // Each receive posts under id 1 and replaces the previous notification, so the latest
            // title is read each time.
            assertEquals(titles[ids], shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void repeatAlarmIsDailyAtTheGivenTimeAndEnablesBootReceiver() {
        Calendar calendar = Calendar.getInstance();
        // One hour ahead keeps the trigger in the future. The trigger time must equal the
        // calendar's millis exactly, and 7 is the request code looked up below.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        new AlarmReceiver().setRepeatAlarm(activity, calendar, 7, 60000);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(7);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(calendar.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
    }

    @Test
    public void afterARebootTheDailyReminderIsSetAgainAndTheJobEnablesBootReceiver() {
        // The job is started with null parameters, and only its enabling of BootReceiver is
        // checked.
        Robolectric.buildService(AlarmService.class).create().get().onStartJob(null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());

        new BootReceiver().onReceive(activity, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(0);
        Calendar at = Calendar.getInstance();
        // The trigger millis are read in the default time zone, so the expected 10:30 is local
        // time.
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void saveReminderStoresThreeRemindersWithAnAlarmEachAndStartRepeats() {
        // Three ReminderTable rows are expected, each repeating by Day, with an alarm whose
        // request code is the row id.
        activity.saveReminder();
        Cursor rows = new ReminderDatabase(activity).getReadableDatabase()
                .rawQuery("select id, repeat_type from ReminderTable", null);
        assertEquals(3, rows.getCount());
        while (rows.moveToNext()) {
            assertEquals("Day", rows.getString(1));
            assertNotNull(alarmFor(rows.getInt(0)));
        }
        rows.close();

        activity.start();
        boolean repeating = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            // The OR passes if any single scheduled alarm repeats every 8000 ms.
            repeating |= alarm.getIntervalMs() == 8000;
        }
        assertTrue(repeating);
    }
}
