/*
 * Sizes an ImageView to a given width and a height that keeps the aspect ratio of a remote image.
 * startResize runs an AsyncTask that opens the URL and decodes only the image bounds, not its
 * pixels, on a background thread. Back on the main thread it writes the width and the computed
 * height into the view's layout params. The view must sit in a LinearLayout, because its params
 * are cast to LinearLayout.LayoutParams.
 */
package com.jalrevel.ysyy.utils;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 设置布局图片宽高自适应
 */
public class ImageSizeUtils {

    int width;
    ImageView ivContent;
    String url;

    public ImageSizeUtils(int width, String url, ImageView ivContent) {
        this.width = width;
        this.url = url;
        this.ivContent = ivContent;
    }

    public void startResize() {
        new DownloadImageTask().execute(url);
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            return loadImageFromNetwork(params[0]);
        }


        /**
         * Runs on the main thread. A failed lookup returns -1, which as a height equals
         * MATCH_PARENT.
         */
        protected void onPostExecute(Integer result) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivContent.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = result;
            ivContent.setLayoutParams(layoutParams);
        }
    }

    private int loadImageFromNetwork(String imageUrl) {
        int newHeight;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            inputStream = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            // 按目标宽度等比计算高度
            float scale = (float) options.outHeight * width / options.outWidth;
            newHeight = (int) scale;
        } catch (Exception e) {
            e.printStackTrace();
            newHeight = -1;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return newHeight;
    }
}
