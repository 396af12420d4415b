/*
 * Downloads an image synchronously through the SDK's shared OkHttp client and decodes it into a
 * Bitmap, optionally scaled from dp to pixels. openStream returns the open body stream, and
 * loadBitmap reads and closes it. The single instance keeps the application context only to read
 * display density.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载图标（同步，须在子线程调用）
 */
public class BitmapLoader {

    private static BitmapLoader instance;
    private final Context context;

    private BitmapLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BitmapLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapLoader(context);
        }
        return instance;
    }

    /**
     * 打开图片地址的输入流，由调用者关闭；请求失败返回 null
     */
    public InputStream openStream(String url) {
        try {
            Response response = HzSDKHttpRequest.getClient().newCall(new Request.Builder().url(url).build()).execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body().byteStream();
            }
            // Failed responses are closed here to release the connection; a successful body is
            // closed by whoever reads the stream.
            response.close();
        } catch (IOException | IllegalArgumentException e) {
            // A malformed URL, which the request builder rejects with IllegalArgumentException,
            // ends in null just like a network failure.
            HzSDKLog.log("HdhzSDK_loadBitmap error", " " + e);
        }
        return null;
    }

    /**
     * 宽高（dp）都大于 0 时缩放到该尺寸，否则原图；失败返回 null
     */
    public Bitmap loadBitmap(String url, int width, int height) {
        InputStream is = openStream(url);
        if (is == null) {
            return null;
        }
        Bitmap bmp;
        try (InputStream in = is) {
            bmp = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bmp == null || width <= 0 || height <= 0) {
            return bmp;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 33 dp at density 1.5 gives 49.5, so 49 px.
        return Bitmap.createScaledBitmap(bmp, (int) (width * density), (int) (height * density), true);
    }
}
