/*
 * Main screen built on BaseActivity that inflates its own layout into the inherited frame and
 * manages reminder alarms. On a first run, as recorded by the session flag, startAt10 sets one
 * repeating broadcast to AlarmReceiver at 10:30 today, with a random id and interval. saveReminder
 * writes three reminders to ReminderDatabase, arms a repeating alarm for each and sets the flag
 * again, so the next launch reruns startAt10. Each creation on Lollipop and later also schedules a
 * job for AlarmService.
 */
package com.welbevan.yoruba.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.welbevan.yoruba.R;
import com.welbevan.yoruba.notification.AlarmReceiver;
import com.welbevan.yoruba.notification.AlarmService;
import com.welbevan.yoruba.notification.Reminder;
import com.welbevan.yoruba.notification.ReminderDatabase;
import com.welbevan.yoruba.utils.CommonVariables;
import com.welbevan.yoruba.utils.MySessionManager;

import java.util.Calendar;
import java.util.Random;

public class MainActivity extends BaseActivity {

    private MySessionManager session;
    private PendingIntent pendingIntent;
    private static final long milDay = 24 * 60 * 60 * 1000;
    private static final long milHour = 60 * 60 * 1000;
    private static final long milMinute = 60 * 1000;
    private static final long milWeek = 7 * 24 * 60 * 60 * 1000;
    /**
     * 30L forces long arithmetic: 30 days is 2,592,000,000 ms, beyond the int range, while a
     * week's 604,800,000 still fits in an int.
     */
    private static final long milMonth = 30L * 24 * 60 * 60 * 1000;
    private Intent alarmIntent;
    private int mHour, mMinute, mDay, mMonth, mYear;
    private long mRepeatTime, mRepeatTimeReady, mRepeatTimeAwesome, mRepeatTimeGreat;
    private Calendar mCalendar;
    private String AM_PM, mRepeatType, mTime, mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameLayout was found in BaseActivity.init, which super.onCreate has already run.
        getLayoutInflater().inflate(R.layout.activity_main, frameLayout);
        alarmIntent = new Intent(this, AlarmReceiver.class);
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        session = new MySessionManager(this);
        if (session.getFirstRun()) {
            startAt10();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
            ComponentName jobService = new ComponentName(getApplicationContext(), AlarmService.class);
            // Scheduling again with id 1 replaces the pending job, and the 10 ms override deadline
            // lets it run even when the device is not charging.
            JobInfo jobInfo = new JobInfo.Builder(1, jobService) // 1 is job id here
                    .setOverrideDeadline(10)
                    .setRequiresCharging(true)
                    .build();

            if (jobScheduler != null) {
                jobScheduler.schedule(jobInfo);
            }
        }


    }

    public void start() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Needs the pendingIntent that startAt10 creates; repeats about every 8 seconds, and the
        // system may batch the exact times.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 8000, pendingIntent);
        Toast.makeText(this, "Alarm Set", Toast.LENGTH_SHORT).show();
    }

    public void startAt10() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds and milliseconds keep their current values; if 10:30 has already passed today,
        // the trigger lies in the past and AlarmManager fires it at once.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 30);

        if (alarmManager != null) {
            // ids is 0, 1 or 2 and serves as the request code, the extra and the index into
            // CommonVariables.days; if that entry is 2, the interval is 172,800,000 ms.
            // FLAG_UPDATE_CURRENT rewrites the extras of an existing PendingIntent with the same
            // request code.
            int ids = new Random().nextInt(3);
            alarmIntent.putExtra("ids", ids);
            pendingIntent = PendingIntent.getBroadcast(this, ids, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    CommonVariables.days[ids] * milDay, pendingIntent);
        }
        // Clearing the flag stops later launches from arming the alarm again until saveReminder
        // sets it.
        session.setFirstRun(false);

    }

    public void saveReminder() {

        //creating a new reminder and storing it in database
        mCalendar = Calendar.getInstance();
        mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        mMinute = mCalendar.get(Calendar.MINUTE);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, so month index 2 and day 5 become "3/5/" followed by the
        // year.
        mDate = mMonth + "/" + mDay + "/" + mYear;

        if (mHour < 12) {
            AM_PM = "AM";
        } else {
            AM_PM = "PM";
            mHour = mHour - 12;
        }
        // The stored time is this fixed text, independent of mHour, mMinute and AM_PM.
        mTime = "10:" + "0 AM";


        ReminderDatabase rb = new ReminderDatabase(this);
        int ready = rb.addReminder(new Reminder("Ready to learn again?", mDate, mTime, "true", "1", "Day", "true"));
        int start = rb.addReminder(new Reminder("Let’s start learning!", mDate, mTime, "true", "1", "Day", "true"));
        int improve = rb.addReminder(new Reminder("Improve your language skill", mDate, mTime, "true", "1", "Day", "true"));


        // Set up Calender for creating the notification
        mCalendar.set(Calendar.MONTH, --mMonth);
        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, mDay);
        // mHour is on the 12-hour clock here; the calendar keeps the current AM or PM.
        mCalendar.set(Calendar.HOUR, mHour);
        mCalendar.set(Calendar.MINUTE, mMinute);
        mCalendar.set(Calendar.SECOND, 0);

        // Check repeat type: the three reminders above repeat by "Day"
        mRepeatType = "Day";
        if (mRepeatType.equals("Minute")) {
            mRepeatTime = milMinute;
        } else if (mRepeatType.equals("Hour")) {
            mRepeatTime = milHour;
        } else if (mRepeatType.equals("Day")) {
            // With the type fixed to Day, ready repeats every minute (60,000 ms), start every 2
            // days (172,800,000 ms) and improve every 3 days (259,200,000 ms); mRepeatTime stays
            // unset.
            mRepeatTimeGreat = milMinute;
            mRepeatTimeAwesome = 2 * milDay;
            mRepeatTimeReady = 3 * milDay;

        } else if (mRepeatType.equals("Week")) {
            mRepeatTime = milWeek;
        } else if (mRepeatType.equals("Month")) {
            mRepeatTime = milMonth;
        }


        // Create a new notification
        new AlarmReceiver().setRepeatAlarm(getApplicationContext(), mCalendar, ready, mRepeatTimeGreat);
        new AlarmReceiver().setRepeatAlarm(getApplicationContext(), mCalendar, start, mRepeatTimeAwesome);
        new AlarmReceiver().setRepeatAlarm(getApplicationContext(), mCalendar, improve, mRepeatTimeReady);

        // Setting the flag back to true makes the next onCreate call startAt10 again.
        session.setFirstRun(true);
    }

}
