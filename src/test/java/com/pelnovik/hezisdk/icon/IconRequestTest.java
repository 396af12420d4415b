/*
 * Runs IconConfig.requestAndShow end to end against the test server from AppTestBase. The bean's
 * listener writes each callback into a shared list, and waitFor polls until the icon view or an
 * answer appears. The first test checks the icon's placement, the stored uid, the raw answer and
 * the page a tap opens. The second checks that with an empty uid the listener gets the timeout
 * text and no icon is added.
 */
package com.pelnovik.hezisdk.icon;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrevel.ysyy.AppTestBase;
import com.pelnovik.hezisdk.bean.HzSDKBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * requestAndShow asks the box service (the stand-in) for the app's icon config, made for the
 * bean's user, and shows the icon in the given group.
 */
public class IconRequestTest extends AppTestBase {

    /**
     * The list is copy-on-write so that listener callbacks from another thread can add to it while
     * the test thread reads it.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    /**
     * Successes are stored as the raw response and errors with an error: prefix, so one list can
     * hold both kinds and a test can tell them apart.
     */
    private HzSDKBean bean(String uid) {
        HzSDKBean bean = new HzSDKBean();
        bean.setUserName(uid);
        bean.setMobile("13800000001");
        bean.setListener(new HzSDKBean.HzSDKListener() {
            @Override
            public void requestSuccess(String response) {
                results.add(response);
            }

            @Override
            public void requestError(String error) {
                results.add("error: " + error);
            }
        });
        return bean;
    }

    @Test
    public void theIconIsShownInTheGroupAndOpensTheUsersBoxPage() {
        FrameLayout group = new FrameLayout(context());
        new IconConfig().requestAndShow(context(), group, false, bean("1"));
        // requestAndShow returns before the icon is added, so the test polls until the group has
        // one child.
        waitFor("the icon", () -> group.getChildCount() == 1);

        ImageView icon = (ImageView) group.getChildAt(0);
        assertNotNull(icon.getDrawable());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // Sizes are in dp and converted with round-half-up; at density 1.5, for example, 80 dp
        // gives 120 px and 48 dp gives 72 px.
        float density = context().getResources().getDisplayMetrics().density;
        assertEquals(Gravity.TOP | Gravity.END, params.gravity);
        assertEquals((int) (80 * density + 0.5f), params.topMargin);
        assertEquals((int) (48 * density + 0.5f), params.width);
        // The request also stores the bean's user name as uid in the hezisdk preferences.
        assertEquals("1", context().getSharedPreferences("hezisdk", Context.MODE_PRIVATE).getString("uid", null));

        String page = server.url() + "files/hezi.html?uid=1&mobile=13800000001";
        // The success callback gets the raw JSON, whose icon_top must be the 80 that set the
        // margin.
        assertTrue(results.get(0), results.get(0).contains("\"icon_top\":80"));
        long now = SystemClock.uptimeMillis();
        // A down followed by an up at (5,5), 50 ms apart, counts as a click on the icon.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Robolectric records started activities instead of launching them, so the click's VIEW
        // intent can be read back here.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(page, open.getDataString());
    }

    @Test
    public void anEmptyAnswerReportsTheTimeoutMessage() {
        FrameLayout group = new FrameLayout(context());
        new IconConfig().requestAndShow(context(), group, false, bean(""));
        waitFor("the answer", () -> !results.isEmpty());
        assertEquals("error: 服务器请求超时,请稍后再试!", results.get(0));
        // A failed request adds no icon to the group.
        assertEquals(0, group.getChildCount());
    }
}
