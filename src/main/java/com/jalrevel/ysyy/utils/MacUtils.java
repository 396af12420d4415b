/*
 * Reads the SIM subscriber ID and the device ID from TelephonyManager. A null result or any
 * exception becomes an empty string, so callers get a string and never null.
 */
package com.jalrevel.ysyy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备标识，无权限或无电话模块时为空串
 */
public class MacUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        // Any exception is swallowed and reported as an empty string, for example a
        // SecurityException without the phone-state permission, or a NullPointerException when no
        // telephony service is returned.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Handled the same way as getIMSI, so a caller cannot tell a missing permission from a
            // device that has no ID.
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
