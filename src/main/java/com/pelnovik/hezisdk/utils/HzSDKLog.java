/*
 * Sends SDK messages to the Android log at info level under the caller's tag.
 */
package com.pelnovik.hezisdk.utils;

import android.util.Log;

public class HzSDKLog {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
