// Stand-in for the Aliyun OSS SDK's OSSLog: switches the stand-in OSSClient's log on.
package com.alibaba.sdk.android.oss.common;

public class OSSLog {
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static boolean isEnableLog() {
        return enabled;
    }
}
