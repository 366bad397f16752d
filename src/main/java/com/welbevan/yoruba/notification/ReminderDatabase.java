/*
 * SQLite helper for a one-table database at version 1: onCreate makes ReminderTable with an
 * integer id and seven text columns, and addReminder inserts one Reminder per call, opening and
 * closing the writable database each time.
 */
package com.welbevan.yoruba.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the reminders that MainActivity.saveReminder creates.
 */
public class ReminderDatabase extends SQLiteOpenHelper {

    private static final String TABLE_REMINDERS = "ReminderTable";

    public ReminderDatabase(Context context) {
        super(context, "ReminderDatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_REMINDERS + " (id INTEGER PRIMARY KEY, title TEXT, date TEXT, "
                + "time TEXT, repeat TEXT, repeat_no TEXT, repeat_type TEXT, active TEXT)");
    }

    /**
     * Empty, so raising the version number leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row's id.
     */
    public int addReminder(Reminder reminder) {
        ContentValues values = new ContentValues();
        values.put("title", reminder.getTitle());
        values.put("date", reminder.getDate());
        values.put("time", reminder.getTime());
        values.put("repeat", reminder.getRepeat());
        values.put("repeat_no", reminder.getRepeatNo());
        values.put("repeat_type", reminder.getRepeatType());
        values.put("active", reminder.getActive());
        SQLiteDatabase db = getWritableDatabase();
        // id is not in values, so SQLite picks the next rowid; insert returns -1 when the row
        // can't be written, and that -1 is what the caller receives.
        long id = db.insert(TABLE_REMINDERS, null, values);
        db.close();
        return (int) id;
    }
}
