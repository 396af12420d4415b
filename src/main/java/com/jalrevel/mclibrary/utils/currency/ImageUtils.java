/*
 * Shrinks an image file by a power-of-two sample size and writes it out as JPEG at quality 80.
 */
package com.jalrevel.mclibrary.utils.currency;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;   // 压缩后长边上限（像素）
    private static final int QUALITY = 80;

    // 把 srcPath 的图片按比例缩小并以 JPEG 写入 destPath
    public static void zipImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample while halving again would keep the long side at or above 1280. For a
        // 5000px side, sample 2 gives 2500 and sample 4 would give 1250, so 2 is kept.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written output file when writing fails.
            new File(destPath).delete();
        }
    }
}
