/*
 * Keeps a Toast so that the same object can be shown and later cancelled. makeText builds it from
 * the application context, so it holds no activity reference. showShort creates and shows a short
 * toast without keeping it, so that toast cannot be hidden later.
 */
package com.jalrevel.mclibrary.views;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 的简单封装：hide() 取消当前提示，便于新提示立即替换旧提示
 */
public class MyToast {

    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String msg, int duration) {
        return new MyToast(Toast.makeText(context.getApplicationContext(), msg, duration));
    }

    public static void showShort(Context context, String msg) {
        makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void show() {
        toast.show();
    }

    public void hide() {
        toast.cancel();
    }
}
