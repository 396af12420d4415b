package com.jalrevel.ysyy.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.testing.ChooseLevelActivity;
import com.jalrevel.ysyy.activity.testing.ChoosePointActivity;
import com.jalrevel.ysyy.activity.testing.PointIntroduceActivity;
import com.jalrevel.ysyy.dialog.MaatchAreaPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34: signing up for a level exam from its card in the 活动 tab.
 */
public class ExamSignUpTest extends AppTestBase {

    static final String STUDENT = "13800000001";
    static final String EXAM = "2027春季钢琴考级";

    /** The card of the match with this title in the 活动 tab, clicked. */
    static void openMatchCard(MainActivity main, String title) {
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(1).select();
        android.support.v7.widget.RecyclerView list = main.findViewById(R.id.rev_activity);
        // 卡片在屏幕外时像用户一样向下滑
        waitFor("the card of " + title, () -> {
            if (screenTexts(main).contains(title)) {
                return true;
            }
            list.scrollBy(0, 400);
            return false;
        });
        View view = find(main.getWindow().getDecorView(), title);
        while (view.getId() != R.id.cv_activity_div) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the entry showing this text in the dialog on top. */
    static void chooseInDialog(String text) {
        waitFor("a dialog showing " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Pays the order that the activity opened the payment screen for, and hands the result back. */
    static void pay(Activity from) {
        // 先前的 startActivity 也记在“待结果”的队列里，跳过它们
        waitFor("the payment screen", () -> {
            ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            if (next != null && !next.intent.getComponent().getClassName().equals(PayWxAliActivity.class.getName())) {
                shadowOf(from).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        PayWxAliActivity pay = Robolectric.buildActivity(PayWxAliActivity.class, started.intent).setup().get();
        View confirm = pay.findViewById(R.id.btn_pay_confirm);
        waitFor("the price", confirm::isEnabled);
        confirm.performClick();
        waitFor("the payment", () -> "支付成功".equals(lastToast()));
        passTime(Duration.ofMillis(1500));
        assertTrue(pay.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    JsonObject application() {
        return server.state.find("exam_applies", "cid", "21");
    }

    @Test
    public void signUpChoosesAreaAndPointPaysAndGoesOnToTheLevel() {
        loginAs(STUDENT);
        MainActivity main = startApp();
        openMatchCard(main, EXAM);
        ChoosePointActivity choose = openNext(main, ChoosePointActivity.class);

        // 地区数据到达前点击只会重新请求，到达后再点才弹出选择器
        waitFor("the area picker", () -> {
            choose.findViewById(R.id.tv_point_city).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaatchAreaPickerDialog && d.isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
        assertEquals("北京-北京市-朝阳区", ((TextView) choose.findViewById(R.id.tv_point_city)).getText().toString());
        choose.findViewById(R.id.tv_point_centre).performClick();
        chooseInDialog("朝阳艺术中心考点");
        clickText(choose, "下一步");

        PointIntroduceActivity intro = openNext(choose, PointIntroduceActivity.class);
        intro.findViewById(R.id.btn_start_testing).performClick();
        pay(intro);

        ChooseLevelActivity level = openNext(intro, ChooseLevelActivity.class);
        waitFor("the first level", () -> "钢琴一级".equals(((TextView) level.findViewById(R.id.tv_level)).getText().toString()));
        waitFor("the point recorded", () -> application().get("status").getAsInt() == 2);
        assertEquals(2, application().get("testing_id").getAsInt());
        assertEquals(2, server.state.find("matches", "id", "21").get("sign_up_status").getAsInt());
    }
}
