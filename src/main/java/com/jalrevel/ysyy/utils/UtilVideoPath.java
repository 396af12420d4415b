/*
 * Appends text to a log file in the app-specific external files directory. The two-argument
 * writeFile adds raw text, and the one-argument form writes a dashed separator line.
 */
package com.jalrevel.ysyy.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 视频压缩日志：逐行追加到应用文件目录下的 compress_log.txt，writeFile(context) 写一条分隔线结束本次记录
 */
public class UtilVideoPath {

    private static final String LOG_NAME = "compress_log.txt";

    public static void writeFile(Context context, String text) {
        File file = new File(context.getExternalFilesDir(null), LOG_NAME);
        // The append flag keeps earlier entries. No newline is added, so callers supply their own
        // line breaks.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            // A failed write is only logged and never reaches the caller.
            LogUtils.LogE("UtilVideoPath", e.getMessage());
        }
    }

    public static void writeFile(Context context) {
        writeFile(context, "--------\n");
    }
}
