package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;

/**
 * This class checks running tasks for the given package name.
 */

public final class RunningTasksChecker extends PollingForegroundMonitor {

    public RunningTasksChecker(Context context, TaskCallback callback) {
        super(context, callback);
    }

    @Override
    public final void onPoll() {
        for (ActivityManager.RunningTaskInfo task : this.activityManager.getRunningTasks(10)) {

            // Just make sure to take the app's tasks only.
            if (task != null && isSamePackage(task.baseActivity.getPackageName())) {
                onActivityChanged(task.topActivity);
            }
        }
    }

}
