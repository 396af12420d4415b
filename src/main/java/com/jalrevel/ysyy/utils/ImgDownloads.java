/*
 * Downloads an image over HTTP, decodes it to a Bitmap and saves it as a JPEG in a folder under
 * external storage. It then registers the file with the media store and reports the outcome to the
 * caller's Handler: message what 1 for success, 0 for failure. downloadImg starts a thread per
 * call, and saveFileRunnable chains getImage, readStream and saveImage. getImg reads a saved file
 * back by name.
 */
package com.jalrevel.ysyy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * All state is static; each download sets it and runs while holding the class lock, so downloads
 * run one at a time and a later downloadImg does not overwrite the url and file name of a running one.
 */
public class ImgDownloads {

    private static final String TAG = "ImgDownloads";

    /**
     * Set to 1 or 0 by each run and sent as the message's what.
     */
    private static int mSaveMessage;
    private static Bitmap mBitmap;
    private static String urlPath;
    private static String mFileName;
    private static Context context;
    private static Handler messageHandler;
    /**
     * Used as a folder name under the external storage root, not as a full path.
     */
    private static String filePath = Environment.DIRECTORY_DOWNLOADS;

    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // getImage returns null for a non-200 response; network errors throw and land in
                // the catches below.
                byte[] data = getImage(urlPath);
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else {
                    // saveImage still runs with a null bitmap and throws, so this path also
                    // reports 0.
                    mBitmap = null;
                    // Captured before posting, so the toast keeps this download's context even
                    // after a later call replaces the static field.
                    final Context toastContext = context;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main looper because this code runs on a worker thread.
                            Toast.makeText(toastContext, "Image error!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                saveImage(mBitmap, filePath, mFileName);
                // Any non-IO exception skips this assignment and is reported as 0 as well.
                mSaveMessage = 1;
            } catch (IOException e) {
                mSaveMessage = 0;
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = 0;
                e.printStackTrace();
            }

            Message message = new Message();
            message.what = mSaveMessage;
            // Sent from the worker thread; the Handler delivers it on its own looper. The handler
            // passed to downloadImg must not be null.
            messageHandler.sendMessage(message);
        }
    };

    /**
     * Returns at once, and the result arrives later through handler. Concurrent calls wait on the
     * class lock in no guaranteed order.
     */
    public static void downloadImg(final Context context, final String urlPath, final String mFileName, final Handler handler) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ImgDownloads.class) {
                    ImgDownloads.context = context;
                    ImgDownloads.urlPath = urlPath;
                    ImgDownloads.mFileName = mFileName;
                    ImgDownloads.messageHandler = handler;
                    saveFileRunnable.run();
                }
            }
        });
        thread.start();
    }
    private static File appDir;
    /**
     * Loads name/fileName.jpg from the external storage root and creates the folder if it is
     * missing. An empty fileName falls back to the last downloaded name. Returns null when the
     * file is absent or cannot be decoded.
     */
    public static Bitmap getImg(String name, String fileName) {
        appDir = new File(Environment.getExternalStorageDirectory(), name);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = mFileName;
        }
        Bitmap bitmap = null;
        try {
            File file = new File(appDir, fileName + ".jpg");
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(appDir + "/" + fileName + ".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static byte[] getImage(String urlPath) throws Exception {
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Connect timeout is 5000 ms; the call blocks its thread until the body is read.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // getInputStream already throws for error codes of 400 and above, so the null return is
        // reached only for other non-200 codes.
        InputStream inputStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return readStream(inputStream);
        }
        return null;
    }

    /**
     * Copies the stream in 1 KB chunks until end of stream, keeps the whole body in memory and
     * closes the input.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buff)) != -1) {
            outputStream.write(buff, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * Writes name/fileName.jpg at JPEG quality 100 and overwrites any existing file. Write
     * failures are rethrown as RuntimeException, which saveFileRunnable reports as 0.
     */
    public static void saveImage(Bitmap bitmap, String name, String fileName) {
        appDir = new File(Environment.getExternalStorageDirectory(), name);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        File myCaptureFile = new File(appDir, fileName + ".jpg");
        try {
            FileOutputStream fos;
            fos = new FileOutputStream(myCaptureFile);

            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        try {
            // Registers the saved file with MediaStore, using name as its title; a missing file
            // only prints a stack trace.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), myCaptureFile.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.parse("file://" + myCaptureFile.getAbsolutePath());
        // Uses the static context, so a direct call needs a context already set by an earlier
        // downloadImg.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

}
