/*
 * Wraps the private yoruba_session preferences, which hold one boolean, first_run, read with true
 * as its default.
 */
package com.welbevan.yoruba.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across starts in SharedPreferences.
 */
public class MySessionManager {
    private final SharedPreferences preferences;

    public MySessionManager(Context context) {
        preferences = context.getSharedPreferences("yoruba_session", Context.MODE_PRIVATE);
    }

    /**
     * True until setFirstRun stores another value.
     */
    public boolean getFirstRun() {
        return preferences.getBoolean("first_run", true);
    }

    public void setFirstRun(boolean firstRun) {
        // apply writes to disk in the background, but a following getFirstRun already sees the new
        // value in memory.
        preferences.edit().putBoolean("first_run", firstRun).apply();
    }
}
