package com.jalrevel.ysyy.account;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.login.CheckVerificationCodeActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.login.SettingPasswordActivity;
import com.jalrevel.ysyy.activity.mine.setting.SettingActivity;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user who types, taps at a person's pace and reads the SMS the stand-in sent. */
public abstract class AccountTestBase extends AppTestBase {

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view once its screen's click guard lets a tap through. */
    protected static void tap(View view) {
        waitForClickGuard(view);
        assertTrue("tappable", view.isShown() && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The text the stand-in's SMS gateway sent to this phone. */
    protected String sms(String mobile) {
        return server.state.smsCodes.get(mobile);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A guest's start, then 我的, which opens the login screen. */
    protected static LoginActivity openLogin() {
        MainActivity main = startApp();
        touchTab(main, 3);
        return openNext(main, LoginActivity.class);
    }

    /** The logged-in user's start, then 我的 › 设置. */
    protected SettingActivity openSettings(String mobile) {
        loginAs(mobile);
        MainActivity main = startApp();
        touchTab(main, 3);
        tap(main, R.id.tv_mine_public_set);
        return openNext(main, SettingActivity.class);
    }

    /** On the code screen: asks for the SMS code of the phone, types it and goes on. */
    protected SettingPasswordActivity passCodeStep(CheckVerificationCodeActivity check, String mobile) {
        type(check, R.id.et_phone, mobile);
        tap(check, R.id.tv_get_code);
        waitFor("the SMS", () -> "验证码已发送".equals(lastToast()));
        type(check, R.id.et_code, sms(mobile));
        tap(check, R.id.btn_complete);
        waitFor("the code check", () -> shadowOf(check).peekNextStartedActivity() != null);
        return openNext(check, SettingPasswordActivity.class);
    }

    protected static void setPassword(SettingPasswordActivity step, String password, String again) {
        type(step, R.id.et_password_1, password);
        type(step, R.id.et_password_2, again);
        tap(step, R.id.btn_complete);
    }

    /** Puts a finger on a main tab and lifts it, as a user selects it. */
    protected static void touchTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        View tab = (View) tabs.getTabAt(index).getCustomView().getParent();
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
