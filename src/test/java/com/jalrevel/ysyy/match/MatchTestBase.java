package com.jalrevel.ysyy.match;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailsActivity;
import com.jalrevel.ysyy.entity.MatchListInfo;


import android.support.design.widget.TabLayout;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The way into the competition screens: the 活动 tab, a match, its details hub. */
abstract class MatchTestBase extends AppTestBase {

    static final String USER = "13800000001";

    /** Starts the app, logs in (unless mobile is null) and opens the 活动 tab; returns its match list. */
    RecyclerView matchList(MainActivity main, String mobile) {
        if (mobile != null) {
            loginAs(mobile);
        }
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(1).select();
        RecyclerView list = main.findViewById(R.id.rev_activity);
        waitFor("the match list", () -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        return list;
    }

    /** Taps the row of the match with this id. */
    static void tapMatch(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
            MatchListInfo info = (MatchListInfo) adapter.getItem(list.getChildAdapterPosition(row));
            if (info != null && info.id == id) {
                row.findViewById(R.id.cv_activity_div).performClick();
                return;
            }
        }
        throw new AssertionError("no row for match " + id);
    }

    /** From the start to the details hub of match 1, logged in as the user. */
    MatchDetailsActivity details() {
        MainActivity main = startApp();
        tapMatch(matchList(main, USER), 1);
        MatchDetailsActivity details = openNext(main, MatchDetailsActivity.class);
        waitFor("the details", () -> screenTexts(details).contains("第五届少儿钢琴大赛"));
        return details;
    }

    /** Taps a module of the hub by its name. */
    static void tapModule(MatchDetailsActivity details, String name) {
        View label = find(details.findViewById(R.id.recy_match_details_model), name);
        assertNotNull("module " + name, label);
        ((View) label.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a module of the hub by its name. */
    static <T extends Activity> T module(MatchDetailsActivity details, String name, Class<T> screen) {
        tapModule(details, name);
        return openNext(details, screen);
    }

    /** The user's application for match 1, as the wizard leaves it; paid or fee paid offline. */
    JsonObject applied(boolean paid, int parents) {
        JsonObject app = new JsonObject();
        app.addProperty("uid", 1);
        app.addProperty("cid", 1);
        app.addProperty("name", "李同学");
        app.addProperty("group", "少儿A组（6-9岁）");
        app.addProperty("mobile", USER);
        app.addProperty("avatar", "");
        app.addProperty("parent_num", parents);
        app.addProperty("parent_info", "");
        app.addProperty("food_info", "");
        app.add("room_info", new com.google.gson.JsonArray());
        app.addProperty("booth_fee", 200);
        app.addProperty("total_price", paid ? 200 : 0);
        app.addProperty("is_applied", paid ? 0 : 1);
        app.addProperty("status", paid ? 1 : 0);
        app.addProperty("user_code", "YS10002");
        app.addProperty("music_semifinal", "");
        app.addProperty("music_final", "");
        app.addProperty("steps_link", "files/steps.html");
        return server.state.add("match_applications", app);
    }

    /** Taps the row (the view with rowId) that holds this text. */
    static void tapRow(View root, String text, int rowId) {
        View row = find(root, text);
        while (row.getId() != rowId) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text in the dialog that shows it. */
    static void clickInDialog(String text) {
        View view = find(shownDialogWith(text).getWindow().getDecorView(), text);
        assertNotNull("a dialog view showing " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
