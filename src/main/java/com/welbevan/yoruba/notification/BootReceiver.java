/*
 * On the boot-completed broadcast, builds a calendar for today at 10:30 and hands it to
 * AlarmReceiver.setRepeatAlarm with a one-day interval.
 */
package com.welbevan.yoruba.notification;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Sets the daily 10:30 reminder again after a reboot, which clears every alarm.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action leaves the alarms untouched.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Calendar calendar = Calendar.getInstance();
            // Only hour and minute are set, so seconds and milliseconds keep the values of the
            // moment the broadcast arrives.
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 30);
            new AlarmReceiver().setRepeatAlarm(context, calendar, 0, AlarmManager.INTERVAL_DAY);
        }
    }
}
