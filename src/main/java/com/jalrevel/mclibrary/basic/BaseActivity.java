/*
 * Gives subclasses small helpers: toasts with default success or failure text, one reused loading
 * dialog, a click throttle, keyboard hiding and cast-free view lookup. The dialog is created on
 * the first showLoading call and kept, so showLoading and dismissLoading can be called repeatedly
 * in any order.
 */
package com.jalrevel.mclibrary.basic;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalrevel.mclibrary.dialog.LoadingDialog;

/**
 * 基础Activity：提示、加载框、控件查找、防重复点击
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final long FAST_CLICK_TIME = 500;    // 两次点击的最短间隔（毫秒）
    private long lastClickTime;
    private LoadingDialog loadingDialog;

    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param state 1 成功，其它为失败；msg 为空时显示默认文字
     */
    public void toastMsg(String msg, int state) {
        toastMsg(TextUtils.isEmpty(msg) ? (state == 1 ? "操作成功" : "操作失败") : msg);
    }

    public void toastMsg(int state) {
        toastMsg(null, state);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        // On a finishing activity the call does nothing, so no dialog is shown.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A second call while the dialog is visible only updates its text, so nested calls never
        // stack dialogs.
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 是否为快速重复点击
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only accepted clicks update lastClickTime: after an accepted click, a click 300 ms later
        // is fast, and one 600 ms later is accepted, because the window is measured from the last
        // accepted click.
        boolean fast = now - lastClickTime < FAST_CLICK_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    // 隐藏软键盘
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the call site.
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id, View parent) {
        return (T) parent.findViewById(id);
    }
}
