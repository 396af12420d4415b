/*
 * Formats second-based timestamps and the current time with SimpleDateFormat, using the device's
 * default time zone.
 */
package com.jalrevel.mclibrary.utils.currency;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具（接口中的时间戳以秒为单位）
 */
public class DateUtils {

    // 秒级时间戳字符串 -> yyyy-MM-dd HH:mm，不是数字时原样返回
    public static String FormateStringLongToDate(String seconds) {
        try {
            // Seconds are multiplied by 1000 for Date and surrounding spaces are trimmed; a null
            // argument throws NullPointerException, since only NumberFormatException is caught.
            return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds.trim()) * 1000);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    // 当前时间 yyyy-MM-dd HH:mm
    public static String getTime() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    // 今天 yyyy-MM-dd
    public static String getTimeToday() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    // 当前秒级时间戳
    public static long getTimeLong() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(String pattern, long millis) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
