/*
 * Decides whether a package has an Activity in any running task, by checking the base Activity of
 * up to 100 tasks from ActivityManager.
 */
package com.jalrevel.ysyy.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 应用是否有界面在运行（任务栈里有它的 Activity）
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are examined; a package whose only task is further down reports
        // false.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if (info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
