/*
 * Writes strings to the SDK's own private SharedPreferences file.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;

/**
 * SDK 自己的 SharedPreferences
 */
public class SpUtils {

    private static final String FILE_NAME = "hezisdk";

    public static void put(Context context, String key, String value) {
        // apply updates memory at once, writes to disk in the background and reports no result.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
