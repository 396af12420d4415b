/*
 * Renders a View into a bitmap, writes it as a JPEG under the public Pictures directory in a
 * "ysyy" folder, asks the media scanner to index the file, and reports the outcome with a Toast on
 * the held Activity.
 */
package com.jalrevel.ysyy.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 View 当前显示的内容存为 JPEG 图片到相册目录
 */
public class SaveImage {

    private final Activity activity;

    public SaveImage(Activity activity) {
        this.activity = activity;
    }

    public void SaveBitmapFromView(View view) {
        // Each size is at least 1 px because Bitmap.createBitmap throws for a zero width or
        // height, which a view has before it is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ysyy");
        dir.mkdirs();
        // The file name is the current time in milliseconds, so saves made in different
        // milliseconds do not overwrite each other.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The scan broadcast lets gallery apps see the new image without waiting for a rescan.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(activity, "图片已保存至" + file.getParent(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
