/*
 * Job that, when run, enables BootReceiver and finishes immediately.
 */
package com.welbevan.yoruba.notification;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.pm.PackageManager;

public class AlarmService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        ComponentName receiver = new ComponentName(this, BootReceiver.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        // false tells the scheduler the work is already done, so no jobFinished call follows;
        // onStopJob's false asks for no retry.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
