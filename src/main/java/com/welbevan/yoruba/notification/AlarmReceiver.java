/*
 * Posts a reminder notification and schedules the daily repeating alarm that triggers it.
 * setRepeatAlarm registers an RTC_WAKEUP broadcast aimed at this receiver. When it fires,
 * onReceive picks the message from the "ids" extra and builds a high-priority notification that
 * opens MainActivity. It creates the channel on Android 8.0 and later, then posts the
 * notification. Both paths also switch BootReceiver on.
 */
package com.welbevan.yoruba.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.activity.MainActivity;
import com.welbevan.yoruba.utils.CommonMethods;
import com.welbevan.yoruba.utils.CommonVariables;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Shared by the builder and the channel; on Android 8.0 and later a notification shows only if
     * a channel with this id exists, which onReceive creates just before posting.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    AlarmManager mAlarmManager;
    PendingIntent mPendingIntent;
    /**
     * Text of the notification; ids outside 0 to 2 leave it at its current value, which is empty
     * on a fresh instance.
     */
    private String mTitle = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        CommonMethods.showToast(context, "I m running");
        CommonMethods.showLog("I m running");
        // The intent built in setRepeatAlarm carries no ids extra, so alarms set there arrive with
        // the default 0 and show CommonVariables.great.
        int ids = intent.getIntExtra("ids", 0);


        switch (ids) {
            case 0:
                mTitle = CommonVariables.great;
                break;
            case 1:
                mTitle = CommonVariables.awesome;
                break;
            case 2:
                mTitle = CommonVariables.ready;
                break;
        }


        Intent i = new Intent(context, MainActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification,
        // refreshing its intent rather than creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                1, i, PendingIntent.FLAG_UPDATE_CURRENT);


        // The vibration pattern alternates off and on durations in milliseconds, starting with a
        // 100 ms pause. setOnlyAlertOnce keeps sound and vibration to the first post while the
        // notification is still showing, and setAutoCancel removes it when tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_hint)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setTicker(mTitle)
                .setContentText(mTitle)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setOnlyAlertOnce(true);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Oreo Onwards Notification Channel is Must

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Recreating the channel on every alarm is allowed, but once a channel with this id
            // exists the system keeps its importance, lights and vibration, so changes here apply
            // only when the channel does not exist yet.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "NOTIFICATION_CHANNEL_NAME", importance);

            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.RED);
            mNotificationChannel.enableVibration(true);
            mNotificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }

        // Fixed notification id 1, so each alarm replaces the previous reminder instead of
        // stacking.
        mNotificationManager.notify(1, mBuilder.build());
        ComponentName componentName = new ComponentName(context, BootReceiver.class);

        // Enables BootReceiver at runtime; DONT_KILL_APP keeps the app process alive through the
        // change.
        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * calendar gives the first trigger time, and a time already past fires at once. id is the
     * PendingIntent request code, so calling again with the same id replaces that alarm while a
     * new id adds another.
     */
    public void setRepeatAlarm(Context context, Calendar calendar, int id, long dayTime) {
        this.mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);

        this.mPendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Repeats once a day; the dayTime argument is not used as the interval
        this.mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, this.mPendingIntent);
        ComponentName componentName = new ComponentName(context, BootReceiver.class);

        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
