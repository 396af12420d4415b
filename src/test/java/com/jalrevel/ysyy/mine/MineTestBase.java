package com.jalrevel.ysyy.mine;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab reached as a user reaches it, and taps as a user makes them. */
abstract class MineTestBase extends AppTestBase {

    JsonObject user(String mobile) {
        return server.state.find("users", "mobile", mobile);
    }

    /** Logged in, from the start to the 我的 tab (tab 3) showing the user. */
    MainActivity mineTab(String mobile) {
        loginAs(mobile);
        MainActivity main = startApp();
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(3).select();
        String name = user(mobile).get("username").getAsString();
        waitFor("the profile", () -> screenTexts(main).contains(name));
        return main;
    }

    /** Taps the nearest clickable view holding the visible text, past the app's fast-click guard. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("a view showing " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tapDialog(String text) {
        tap(shownDialogWith(text).getWindow().getDecorView(), text);
    }

    /** The activity that the given one starts once an answer has come, opened. */
    static <T extends Activity> T opened(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return openNext(from, expected);
    }

    static void tap(View view) {
        waitForClickGuard(view);
        view.performClick();
        waitFor("the tap", () -> true);
    }
}
