package com.jalrevel.ysyy.shop;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.fragment.ShopFragment;

import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the shop's tests share: the 商城 tab, rows, prompt dialogs, results and direct requests. A tall
 * screen shows every seeded goods row of the lists at once.
 */
@Config(qualifiers = "h2000dp")
abstract class ShopTestBase extends AppTestBase {

    /** Starts with the shop switch on and opens the 商城 tab. */
    MainActivity openShop() {
        server.state.data.addProperty("goods_status", "1");
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        waitFor("recommended goods", () -> screenTexts(main).contains("声乐考级教程"));
        // The goods open only once the shop's home info (the cart count) has come.
        waitFor("the shop's home info", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ShopFragment && ReflectionHelpers.getField(fragment, "shopHomeInfo") != null) {
                    return true;
                }
            }
            return false;
        });
        return main;
    }

    /** Clicks the row (the nearest ancestor with this id) of the view that shows the text. */
    static void clickRow(Activity activity, String text, int rowId) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("a row showing " + text, view);
        while (view.getId() != rowId) {
            view = (View) view.getParent();
        }
        waitForClickGuard(view);
        view.performClick();
        waitFor("the click", () -> true);
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("a row showing " + text, view);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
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

    /** The prompt dialog that asks this; its right button confirms. */
    static void confirm(String question) {
        Dialog dialog = shownDialogWith(question);
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_right).performClick();
    }

    /** The child has finished: its result goes back to the parent that started it. */
    static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor("the result", () -> true);
    }

    /** A request straight to the stand-in, as another device of the user would send it. */
    JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Places a goods order for the logged-in user as the app would; its order_no. */
    String placeOrder(String gids, String gnum, String addressId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", App.getInstance().getToken());
        body.addProperty("type", 2);
        body.addProperty("gids", gids);
        body.addProperty("gnum", gnum);
        body.addProperty("address_id", addressId);
        JsonObject answer = post("ysapp/order/create_order", body);
        assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data").get("order_no").getAsString();
    }

    /** Pays the order from the logged-in user's balance; the answer. */
    JsonObject pay(String orderNo) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", App.getInstance().getToken());
        body.addProperty("order_no", orderNo);
        body.addProperty("type", 4);
        return post("ysapp/pay/order_pay_pwd", body);
    }
}
