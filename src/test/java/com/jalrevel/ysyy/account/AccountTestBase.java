package com.jalrevel.ysyy.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A returning user (the guide already seen) who types, taps at a person's pace and reads SMS. */
public abstract class AccountTestBase extends AppTestBase {

    private static long lastTap;

    @Before
    public void guideSeen() {
        SPUtils.saveBoolean(context(), "isFirstLogin", false);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view; screens drop a second tap within 500 ms, so taps are spaced as a person's. */
    protected static void tap(View view) {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            SystemClock.sleep(wait);
        }
        assertTrue("tappable", view.isShown() && view.isEnabled());
        view.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text the stand-in's SMS gateway sent to this phone. */
    protected String sms(String mobile) {
        return server.state.smsCodes.get(mobile);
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
