/*
 * Opens either the system camera or the PictureSelector gallery. Once the host activity forwards
 * the result, it decodes the picked image at reduced size, optionally center-crops it, saves it as
 * a JPEG in the cache and reports the requested values. startSelect stores the caller's request
 * code, listener and result types, and onActivityResult reads them, so both must be called on the
 * same instance in that order. Every failure along the way ends without calling the listener.
 */
package com.jalrevel.mclibrary.utils.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 选一张图片：拍照或相册；setAvatar(true) 时按比例居中裁剪。
 * 结果按 startSelect 传入的 PicType 顺序回调：Bitmap 为图片，FilePath 为保存后的文件路径。
 * 页面须在 onActivityResult 中转给本类。
 */
public class PicSelectUtils {

    public enum PicType {
        Bitmap, FilePath
    }

    public interface OnSelectListener {
        void select(int requestCode, Object... values);
    }

    /**
     * These private request codes mark this class's own results; the caller's requestCode is only
     * passed back to the listener.
     */
    private static final int REQUEST_CAMERA = 0x5C01;
    private static final int REQUEST_ALBUM = 0x5C02;
    private static final int MAX_SIDE = 1080;       // 解码后长边上限（像素）

    private final Activity activity;
    private int ratioX;
    private int ratioY;
    private boolean avatar;                         // 是否裁剪
    private int requestCode;
    private OnSelectListener listener;
    private PicType[] types;

    public PicSelectUtils(Activity activity) {
        this(activity, 1, 1);
    }

    // ratioX:ratioY 裁剪宽高比
    public PicSelectUtils(Activity activity, int ratioX, int ratioY) {
        this.activity = activity;
        setPicSelectRatio(ratioX, ratioY);
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    public void setPicSelectRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    /**
     * @param isCamera    true 拍照，false 相册
     * @param requestCode 原样回传给 listener
     */
    public void startSelect(Boolean isCamera, int requestCode, OnSelectListener listener, PicType... types) {
        this.requestCode = requestCode;
        this.listener = listener;
        // Replaces any earlier pending selection; only the latest listener and types receive the
        // result.
        this.types = types;
        if (isCamera) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(REQUEST_ALBUM);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, missing data or no earlier startSelect ends here without a callback.
        if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            // 未指定输出文件时相机把图片放在 extras 的 "data" 中
            if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // This is the camera's small preview bitmap, not a full-resolution photo.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (data.getData() != null) {
                bitmap = decode(data.getData().toString());
            }
        } else if (requestCode == REQUEST_ALBUM) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && !list.isEmpty()) {
                bitmap = decode(list.get(0).getPath());
            }
        } else {
            // Results for other request codes are ignored, so the host can forward every result
            // here.
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (avatar) {
            bitmap = crop(bitmap);
        }
        File file = save(bitmap);
        if (file == null) {
            return;
        }
        // Example: types {FilePath, Bitmap} give values {path, bitmap}; the bitmap is the cropped
        // one that was saved.
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = types[i] == PicType.Bitmap ? bitmap : file.getPath();
        }
        listener.select(this.requestCode, values);
    }

    // 按比例缩小解码；path 可为文件路径或 content:// 等 Uri
    private Bitmap decode(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the dimensions; the stream is opened again for the real
            // decode because the first one has been consumed.
            read(path, options);
            options.inSampleSize = 1;
            // Same halving as ImageUtils but with 1080: a 4000px long side stops at sample 2,
            // giving 2000px.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return read(path, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap read(String path, BitmapFactory.Options options) throws IOException {
        try (InputStream in = path.contains("://")
                ? activity.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    // 居中裁剪为 ratioX:ratioY
    private Bitmap crop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // ratioX is always a divisor, so it must be non-zero; ratioY is a divisor only in the
        // fallback branch.
        int cropHeight = width * ratioY / ratioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratioX / ratioY;
        }
        // Example: 1000x800 at 1:1 gives cropHeight 1000, which is over 800, so the crop is
        // 800x800 starting at (100, 0).
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private File save(Bitmap bitmap) {
        // Falls back to the internal cache when external storage is unavailable; these are the
        // same directories that ClearCacheUtil.clearAllCache empties.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // A millisecond timestamp in the name keeps successive picks from overwriting each other.
        File file = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
