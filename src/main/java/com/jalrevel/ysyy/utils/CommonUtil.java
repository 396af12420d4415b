/*
 * Small helpers for screen width, status bar height, px-to-dp conversion and formatting a
 * millisecond duration as a clock string.
 */
package com.jalrevel.ysyy.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

/**
 * 屏幕尺寸、单位换算、时间格式
 */
public class CommonUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system dimension resource is missing, its id is 0 and the height is reported as
        // 0.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp; 45 px at density 3 is 15 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 毫秒转为 mm:ss，满一小时为 h:mm:ss
     */
    public static String stringForTime(int timeMs) {
        // Negative input counts as 0. 3725000 ms is 3725 s and gives 1:02:05, while 65000 ms gives
        // 01:05.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
