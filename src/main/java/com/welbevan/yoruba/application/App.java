package com.welbevan.yoruba.application;

import android.app.Application;

/**
 * Holds the one observer that the settings, the reminder list and the song rows share.
 */
public class App extends Application {
    private final AppObserver observer = new AppObserver();

    public AppObserver getObserver() {
        return observer;
    }
}
