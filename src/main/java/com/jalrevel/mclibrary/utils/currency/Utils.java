/*
 * Collects stateless helpers for dp conversion, input checks, package and network queries, and
 * bitmap conversion and scaling. Each method stands alone, and none keeps state between calls.
 */
package com.jalrevel.mclibrary.utils.currency;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 通用工具
 */
public class Utils {

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 控件上的文字
    public static String getText(View view) {
        // view must be a TextView or a subclass of it; anything else throws ClassCastException.
        return ((TextView) view).getText().toString();
    }

    // 手机号：1 开头，第二位 3~9，共 11 位
    public static boolean isMobileNO(String mobile) {
        // matches tests the whole string, so 11 digits with 2 as the second digit fail, and so
        // does any extra character.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    // 等级编码：6~20 位字母或数字
    public static boolean isBookCode(String code) {
        // Whole-string match, so 5 characters or any symbol fails.
        return code != null && code.matches("[A-Za-z0-9]{6,20}");
    }

    // 金额等字符串转数字，无法转换时返回默认值
    public static float convertToFloat(String number, float defValue) {
        try {
            // Catching Exception covers a null argument as well as unparseable text; " 3.5 "
            // parses to 3.5.
            return Float.parseFloat(number.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * NameNotFoundException turns into 0 and an empty name in the callers instead of being thrown.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network both report false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 系统默认铃声
    public static Uri getSystemDefultRingtoneUri(Context context) {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is rather than redrawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so the bitmap is at least 1x1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // 按比例缩放图片
    public static Bitmap BitmapZoom(float scale, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scale 0.5 on a 200x100 bitmap gives 100x50; filtering is on, so downscaled pixels are
        // smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 设备支持的最大纹理尺寸，查询不到时按 2048
    public static int getMaximumTextureSize() {
        int maximum = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            int[] count = new int[1];
            // This first call only reports how many configs exist; the count sizes the array
            // filled by the second call.
            egl.eglGetConfigs(display, null, 0, count);
            EGLConfig[] configs = new EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int[] size = new int[1];
            for (EGLConfig config : configs) {
                // Takes each config's largest pbuffer width as the size estimate and keeps the
                // largest of them.
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, size);
                maximum = Math.max(maximum, size[0]);
            }
            egl.eglTerminate(display);
        } catch (Throwable e) {
            // 无 EGL 的环境
        }
        // Any EGL failure leaves maximum at 0, so the result is never below 2048.
        return Math.max(maximum, 2048);
    }
}
