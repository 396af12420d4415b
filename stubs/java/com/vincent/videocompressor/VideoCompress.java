// Stand-in for the vincent VideoCompress library: no encoder is used; the video is handed on
// unchanged (copied to the destination) off the UI thread, and the outcome is reported on it.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean copied;
            try {
                Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                copied = true;
            } catch (IOException | RuntimeException e) {
                copied = false;
            }
            final boolean ok = copied;
            main.post(() -> {
                if (ok) {
                    listener.onProgress(100f);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }
}
