/*
 * Value object of seven strings, one for each ReminderTable column except id;
 * ReminderDatabase.addReminder copies each getter into the matching column.
 */
package com.welbevan.yoruba.notification;

/**
 * One reminder as ReminderDatabase stores it.
 */
public class Reminder {
    /**
     * Every field, the repeat count and active flag included, is a String to match the TEXT
     * columns, so numbers and flags are passed in as text.
     */
    private String mTitle;
    private String mDate;
    private String mTime;
    private String mRepeat;
    private String mRepeatNo;
    private String mRepeatType;
    private String mActive;

    public Reminder(String title, String date, String time, String repeat, String repeatNo, String repeatType,
                    String active) {
        mTitle = title;
        mDate = date;
        mTime = time;
        mRepeat = repeat;
        mRepeatNo = repeatNo;
        mRepeatType = repeatType;
        mActive = active;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getRepeat() {
        return mRepeat;
    }

    public String getRepeatNo() {
        return mRepeatNo;
    }

    public String getRepeatType() {
        return mRepeatType;
    }

    public String getActive() {
        return mActive;
    }
}
