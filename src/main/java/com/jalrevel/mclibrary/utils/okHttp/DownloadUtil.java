/*
 * Downloads a URL into a directory under external storage, using a lazily created singleton OkHttp
 * client routed through ServerRedirectInterceptor. download resolves the target file on the
 * caller's thread and then enqueues the request. The body is streamed to disk on OkHttp's worker
 * thread, and each listener callback (progress, success, failure) is posted to the main looper
 * through one shared handler. Progress is reported only when the whole-number percentage changes.
 */
package com.jalrevel.mclibrary.utils.okHttp;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载到外部存储，进度与结果在主线程回调
 */
public class DownloadUtil {

    /**
     * The single instance is created on the first get(); because get is synchronized, concurrent
     * first calls still receive the same instance.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new ServerRedirectInterceptor())
            .build();
    /**
     * Main-looper handler shared by all downloads, so every listener method runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param saveDir  外部存储下的目录，如 "/DCIM/Camera"
     * @param fileName 保存的文件名，"-1" 表示取地址中的文件名
     * @throws IOException 目录无法创建
     */
    public void download(final String url, String saveDir, String fileName, final OnDownloadListener listener) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        // An existing directory skips mkdirs; if the directory is missing and mkdirs fails, for
        // example because the path is an existing file, nothing is requested.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        String name = "-1".equals(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;
        // A URL with no path segments yields null, so the current time in milliseconds becomes the
        // name; a file that already exists under the name is overwritten when it is opened for
        // writing.
        final File file = new File(dir, name == null ? String.valueOf(System.currentTimeMillis()) : name);
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellations all reach the listener as the URL
                // only; the exception is dropped.
                failed(url, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // a non-2xx status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        failed(url, listener);
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and in that case
                    // progress stays at 0 for the whole download.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // The product is computed in long to avoid overflow. Example: with
                            // total 2,000,000, after 8192 bytes 819200/2000000 gives 0, and from
                            // 20,000 bytes it gives 1.
                            final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            // last starts at -1, so the first chunk always posts a callback, even
                            // at 0%.
                            if (progress != last) {
                                last = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(url, progress);
                                    }
                                });
                            }
                        }
                    }
                    // Posted after both streams are closed, so the file is complete. Because the
                    // handler runs posts in order, success arrives after every progress callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(url, file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // Also reached if the output file cannot be opened. The partial file is
                    // removed so a failed download leaves no truncated file behind.
                    file.delete();
                    failed(url, listener);
                }
            }
        });
    }

    /**
     * Failure is posted like the other callbacks so that it also runs on the main thread.
     */
    private void failed(final String url, final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(url);
            }
        });
    }

    /**
     * Every method is invoked on the main thread.
     */
    public interface OnDownloadListener {
        /** 下载完成，path 为保存的文件 */
        void onDownloadSuccess(String url, String path);

        /** 下载进度 0-100 */
        void onDownloading(String url, int progress);

        void onDownloadFailed(String url);
    }
}
