/*
 * Wraps android.util.Log at error, verbose, info and debug levels. Each wrapper logs only while
 * Constant.LogOpen is true and adds a fixed prefix to every tag, so the app's entries can be
 * filtered together.
 */
package com.jalrevel.ysyy.utils;

import android.util.Log;

import com.jalrevel.ysyy.http.Constant;

/**
 * log 日志统一管理
 */

public class LogUtils {

    public static void LogE(String TAG, String message) {
        if (Constant.LogOpen) {
            Log.e("lqf-" + TAG, message);
        }
    }

    /**
     * Each int overload turns the number into its decimal string, so 42 logs as "42".
     */
    public static void LogE(String TAG, int message) {
        if (Constant.LogOpen) {
            Log.e("lqf-" + TAG, message + "");
        }
    }

    public static void LogV(String TAG, String message) {
        if (Constant.LogOpen) {
            Log.v("lqf-" + TAG, message);
        }
    }

    public static void LogV(String TAG, int message) {
        if (Constant.LogOpen) {
            Log.v("lqf-" + TAG, message + "");
        }
    }

    public static void LogI(String TAG, String message) {
        if (Constant.LogOpen) {
            Log.i("lqf-" + TAG, message);
        }
    }

    public static void LogI(String TAG, int message) {
        if (Constant.LogOpen) {
            Log.i("lqf-" + TAG, message + "");
        }
    }

    public static void LogD(String TAG, String message) {
        if (Constant.LogOpen) {
            Log.d("lqf-" + TAG, message);
        }
    }

    public static void LogD(String TAG, int message) {
        if (Constant.LogOpen) {
            Log.d("lqf-" + TAG, message + "");
        }
    }

}
