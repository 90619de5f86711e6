/*
 * Poll step that goes through the tasks from ActivityManager.getAppTasks. For each task whose base
 * activity belongs to the monitored package, it passes the task's top activity to
 * onActivityChanged. Tasks without task info, or without a base activity, are skipped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * This class checks the app tasks for the given package name and reports
 * their top activity.
 */

public final class RecentTasksChecker extends PollingForegroundMonitor {

    public RecentTasksChecker(Context context, TaskCallback callback) {
        super(context, callback);
    }

    @Override
    public final void onPoll() {

        for (ActivityManager.AppTask task : this.activityManager.getAppTasks()) {

            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo == null) {
                continue;
            }

            ComponentName base = taskInfo.baseActivity;
            if (base != null && isSamePackage(base.getPackageName())) {
                onActivityChanged(taskInfo.topActivity);
            }
        }
    }
}
