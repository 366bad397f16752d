/*
 * These tests launch MainActivity as a fresh first run and check the tab bar titles, the three
 * Home tabs, and that the first launch schedules a reminder alarm and a job. The launched screen
 * is then drawn into a bitmap and written as a PNG. NATIVE graphics mode makes the drawing produce
 * real pixels.
 */
package com.welbevan.yoruba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.android.material.tabs.TabLayout;
import com.welbevan.yoruba.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as the launcher opens it; also saves the first screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void startShowsTabBarAndHomeTabsAndSchedulesReminder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work so the tabs and alarm exist before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ViewGroup bar = activity.findViewById(R.id.ntb_horizontal);
        assertEquals("Home", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("Remind", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("Progress", ((TextView) bar.getChildAt(2)).getText().toString());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Start", tabs.getTabAt(0).getText().toString());
        assertEquals("More", tabs.getTabAt(1).getText().toString());
        assertEquals("Privacy", tabs.getTabAt(2).getText().toString());

        Context context = activity.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
        // getNextScheduledAlarm consumed the first alarm. The null here therefore shows that the
        // second launch scheduled none.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull("only the first run schedules the reminder", shadowOf(alarmManager).getNextScheduledAlarm());
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // After both launches exactly one job is pending.
        assertEquals(1, jobScheduler.getAllPendingJobs().size());

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
