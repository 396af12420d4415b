/*
 * Tracks live activities in one static stack and finishes them one at a time, by class, or all
 * together. An activity appears in the stack only after it calls addActivity itself. Every finish
 * method iterates over a copy of the stack, because finishActivity(Activity) removes entries as it
 * goes.
 */
package com.jalrevel.mclibrary.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 堆栈管理
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    // 添加Activity到堆栈
    public void addActivity(Activity activity) {
        // Duplicates are ignored, so two calls from the same activity still leave one entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    // 结束指定的Activity并移出堆栈
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        // The activity is removed from the stack first; finish() is then skipped if it is already
        // finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    // 结束指定类名的Activity
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    // 结束除该类以外的所有Activity
    public static void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Same exact class match, so subclasses of cls count as other classes and are
            // finished.
            if (!activity.getClass().equals(cls)) {
                getAppManager().finishActivity(activity);
            }
        }
    }

    // 结束除它以外的所有Activity
    public void finishOtherActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != keep) {
                finishActivity(activity);
            }
        }
    }

    // 退出应用：关闭所有页面
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }
}
