/*
 * Keeps downloaded icons as files in a hezisdk folder of the app cache. getIconFile maps an
 * IconConfig to its path, and saveIcon copies a stream there, removing a partial file if writing
 * fails.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;

import com.pelnovik.hezisdk.icon.IconConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图标文件（gif 先存到缓存目录，再由 IconDisplayer 从文件解码播放）
 */
public class HzSDKFileUtils {

    private final Context context;

    public HzSDKFileUtils(Context context) {
        this.context = context;
    }

    /**
     * 把图标流写入 getIconFile，写完关闭流；流为 null 时不保存
     */
    public void saveIcon(InputStream is, IconConfig config) {
        if (is == null) {
            return;
        }
        File file = getIconFile(config);
        // Both streams close even on error, so the caller's stream is consumed and closed here.
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            HzSDKLog.log("HdhzSDK_saveIcon error", " " + e);
            file.delete();
        }
    }

    /**
     * 文件名取图标地址的 hash 加扩展名
     */
    public File getIconFile(IconConfig config) {
        File dir = new File(context.getCacheDir(), "hezisdk");
        dir.mkdirs();
        // The same icon address and extension always give the same file, so a later save
        // overwrites it; a hash of 255 with extension gif gives ff.gif.
        return new File(dir, Integer.toHexString(config.icon.hashCode()) + "." + config.extension);
    }
}
