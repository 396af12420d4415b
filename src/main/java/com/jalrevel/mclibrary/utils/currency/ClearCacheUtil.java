/*
 * Measures and empties the app's internal and external cache directories, and formats byte counts
 * as readable sizes. Both the size calculation and the deletion walk directories recursively, and
 * they treat a missing or null directory as empty.
 */
package com.jalrevel.mclibrary.utils.currency;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清除
 */
public class ClearCacheUtil {

    // 内部与外部缓存目录的总大小（字节）
    public static long getTotalCacheSize(Context context) {
        return getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    // 删除目录下的文件（不含子目录）
    public static void deleteFilesByDirectory(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    // 格式化大小，如 0K、12.50KB、3.20MB
    public static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            // Any size under 1024 bytes comes out as "0K".
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Example: 1536 bytes gives kb 1.5 and mb under 1, so the result is "1.50KB".
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    private static String scale(double value) {
        // Rounds to two decimals, half up, on the exact binary value of the double.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    // 删除目录内全部内容，目录本身保留
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // Children are emptied before they are deleted, because File.delete fails on a
            // non-empty directory.
            deleteDir(child);
            child.delete();
        }
    }
}
