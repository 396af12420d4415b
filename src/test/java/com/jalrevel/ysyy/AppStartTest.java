package com.jalrevel.ysyy;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J01: the start from the launcher, the tab sets decided by the shop switch, 我的 as a guest.
 */
public class AppStartTest extends AppTestBase {

    private static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startWithShopOffShowsPlazaActivityOneToOneMine() {
        MainActivity main = startApp();
        assertEquals(Arrays.asList("学习", "活动", "1对1", "我的"), tabTitles(main));
    }

    @Test
    public void startWithShopOnShowsTheShopTab() {
        server.state.data.addProperty("goods_status", "1");
        MainActivity main = startApp();
        assertEquals(Arrays.asList("学习", "活动", "商城", "我的"), tabTitles(main));
    }

    @Test
    public void guestTouchingMineOpensLogin() {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        View mine = (View) tabs.getTabAt(3).getCustomView().getParent();
        long now = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        android.content.Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
