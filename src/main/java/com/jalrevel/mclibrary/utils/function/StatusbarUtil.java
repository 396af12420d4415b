/*
 * Configures an activity window's status bar, either as a solid colour taken from a resource or as
 * a transparent bar with content laid out beneath it. Both paths first clear the
 * translucent-status flag and add the draw-system-bar-backgrounds flag, because setStatusBarColor
 * only takes effect under that flag. Text colour is switched separately through the decor view's
 * light-status-bar bit, and that step is skipped below API 23.
 */
package com.jalrevel.mclibrary.utils.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：背景色、透明、文字颜色
 */
public class StatusbarUtil {

    /**
     * Matches the manufacturer name without regard to case, and returns false when the
     * manufacturer string is null; the other methods here do not call it.
     */
    public static boolean isMeizu() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
    }

    /**
     * @param colorId   状态栏背景色资源
     * @param fontBlack true 深色文字（浅色背景用）
     */
    public static void setBgColorLight(Activity activity, int colorId, boolean fontBlack) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        setFontBlack(activity, fontBlack);
    }

    // 内容延伸到状态栏下，状态栏透明
    public static void setBgTransparent(Activity activity) {
        transparencyBar(activity);
    }

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The new bits are ORed into the current visibility, so earlier bits such as the
        // light-status-bar flag survive; LAYOUT_FULLSCREEN lets content draw beneath the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // 状态栏文字：true 黑色，false 白色
    public static void setFontBlack(Activity activity, boolean black) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M), so on earlier versions the
        // text stays white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and leaves every other visibility flag as
        // it was.
        flags = black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
