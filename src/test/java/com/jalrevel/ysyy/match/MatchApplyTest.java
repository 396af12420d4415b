package com.jalrevel.ysyy.match;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailsActivity;
import com.jalrevel.ysyy.entity.MatchApplyInfo;
import com.jalrevel.ysyy.fragment.match.MatchApplyInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four-step application wizard, its fee and the order; the result it leads to. */
public class MatchApplyTest extends MatchTestBase {

    private MatchApplyActivity apply;

    @Before
    public void freshForm() {
        // The form lives in a static field, so it is replaced before each test; otherwise an
        // earlier test's answers would already fill the wizard.
        MatchApplyActivity.matchApplyInfo = new MatchApplyInfo();
    }

    private void openWizard() {
        MatchDetailsActivity details = details();
        details.findViewById(R.id.btn_match_details_apply).performClick();
        apply = openNext(details, MatchApplyActivity.class);
        MatchApplyInfoFragment first = (MatchApplyInfoFragment) firstPage();
        // Waits, by reading the first page's private fields through reflection, until both the
        // group list and the area list are loaded, so the pickers used in fillStepOne have entries
        // to show.
        waitFor("groups and areas", () -> ReflectionHelpers.getField(first, "dialogListInfoList") != null
                && ReflectionHelpers.getField(first, "citys") != null);
    }

    private Fragment firstPage() {
        // Searches the attached fragments for the first page and fails the test if it is not
        // there.
        for (Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchApplyInfoFragment) {
                return f;
            }
        }
        throw new AssertionError("no first page");
    }

    private void click(int id) {
        apply.findViewById(id).performClick();
        // The always-true wait gives work posted by the click its turn before the next step.
        waitFor("idle", () -> true);
    }

    private void type(int id, String text) {
        ((EditText) apply.findViewById(id)).setText(text);
    }

    private void next(String toast) {
        clickText(apply, "下一步");
        // Passing null asserts that lastToast() returns null after the click, which is what the
        // successful steps expect.
        assertEquals(toast, lastToast());
    }

    /** Step 1 filled in through its views: type, group, area, photo, name, phone, birthday, sex, ID, guardian. */
    private void fillStepOne(String card) {
        click(R.id.rbt_apply_mine);
        click(R.id.tv_apply_group);
        clickInDialog("少儿A组（6-9岁）");
        click(R.id.tv_apply_area);
        // The area picker is confirmed with its finish button without any other choice, and the
        // asserted result is 朝阳区赛区.
        shownDialogWith(R.id.tx_finish).findViewById(R.id.tx_finish).performClick();
        assertEquals("朝阳区赛区", ((TextView) apply.findViewById(R.id.tv_apply_area)).getText().toString());
        click(R.id.civ_apply_photo);
        clickInDialog("拍摄");
        // Takes the intent the photo picker started and answers it with RESULT_OK and an 80×160
        // bitmap under "data", standing in for a camera result.
        Intent camera = shadowOf(apply).getNextStartedActivity();
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(80, 160, Bitmap.Config.ARGB_8888));
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, photo);
        type(R.id.edt_apply_name, "李同学");
        type(R.id.edt_apply_phone, USER);
        click(R.id.tv_apply_birthday);
        // The birthday picker is accepted with whatever date it shows by default.
        shownDialogWith(R.id.mc_date_finish).findViewById(R.id.mc_date_finish).performClick();
        click(R.id.rbt_apply_sex_man);
        // The card number is a parameter so eachStepChecksItsInput can pass one ending in 35,
        // which is rejected, while the other tests pass one ending in 34.
        type(R.id.edt_apply_card, card);
        type(R.id.edt_apply_guardian_name, "李家长");
        type(R.id.edt_apply_guardian_phone, "13900000009");
        type(R.id.edt_apply_tutor_name, "王老师");
        type(R.id.edt_apply_tutor_phone, "13900000008");
        type(R.id.edt_apply_school, "实验小学");
    }

    @Test
    public void applyAndGoToPayment() {
        openWizard();
        fillStepOne("110105201005010034");
        next(null);
        click(R.id.rbt_match_fee_accompany_need);
        // Presses the "+" inside the accompany-count view to add one accompanying parent.
        find(apply.findViewById(R.id.view_match_fee_accompany_num), "+").performClick();
        next(null);
        click(R.id.rbt_match_stay_hotel_no);
        click(R.id.rbt_match_stay_food_no);
        next(null);
        TextView price = apply.findViewById(R.id.tv_match_apply_prise);
        waitFor("the price", () -> price.getText().length() > 0);
        // The screen shows a total of ￥250.0元, and the breakdown lists one accompanying parent at
        // ￥50.00.
        assertEquals("￥250.0元", price.getText().toString());
        assertTrue(screenTexts(apply).contains("陪同家长1位 ￥50.00"));

        click(R.id.btn_match_apply_confirm);
        waitFor("the payment screen", () -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent pay = shadowOf(apply).getNextStartedActivity();
        assertEquals(PayWxAliActivity.class.getName(), pay.getComponent().getClassName());
        // The order is looked up by the order_no handed to the pay screen. Its type 4 and its
        // total of 250 match the price the screen showed.
        JsonObject order = server.state.find("orders", "order_no", pay.getStringExtra("order_no"));
        assertEquals(4, order.get("type").getAsInt());
        assertEquals(250, order.get("total_price").getAsInt());
        JsonObject app = server.state.find("match_applications", "uid", "1");
        assertEquals("李同学", app.get("name").getAsString());
        assertEquals("王老师", app.get("teach_name").getAsString());
        assertEquals("13900000008", app.get("teach_mobile").getAsString());
        assertEquals("实验小学", app.get("school").getAsString());
        assertEquals("110105", app.get("cityid").getAsString());
        // The avatar path points under /files/uploads/, which shows the photo was uploaded to the
        // server as part of the submission.
        assertTrue(app.get("avatar").getAsString().contains("/files/uploads/"));
    }

    @Test
    public void feePaidOfflineIsFreeAndUnderReview() {
        openWizard();
        fillStepOne("110105201005010034");
        next(null);
        // Choosing "我已交纳" marks the fee as paid offline. The price then drops to ￥0.0元, but the
        // order still goes through the pay screen.
        click(R.id.ibt_match_fee_offline);
        clickInDialog("我已交纳");
        click(R.id.rbt_match_fee_accompany_no);
        next(null);
        click(R.id.rbt_match_stay_hotel_no);
        click(R.id.rbt_match_stay_food_no);
        next(null);
        TextView price = apply.findViewById(R.id.tv_match_apply_prise);
        waitFor("the price", () -> price.getText().length() > 0);
        assertEquals("￥0.0元", price.getText().toString());
        click(R.id.btn_match_apply_confirm);
        waitFor("the order", () -> shadowOf(apply).peekNextStartedActivity() != null);
        PayWxAliActivity pay = openNext(apply, PayWxAliActivity.class);
        waitFor("the price", () -> pay.findViewById(R.id.btn_pay_confirm).isEnabled());
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor("paid", () -> "支付成功".equals(lastToast()));
        // After the success toast, 2 seconds must pass before the pay screen sets RESULT_OK.
        passTime(java.time.Duration.ofSeconds(2));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Status 1 on the server record goes with the "报名已提交 正在审核" result checked below.
        assertEquals(1, server.state.find("match_applications", "uid", "1").get("status").getAsInt());
        // Robolectric does not route the pay screen's result back on its own, so the test hands it
        // to apply with the same order_no.
        shadowOf(apply).receiveResult(new Intent(apply, PayWxAliActivity.class).putExtra("order_no", pay.getIntent().getStringExtra("order_no")),
                Activity.RESULT_OK, new Intent());
        PublicSucceedActivity result = openNext(apply, PublicSucceedActivity.class);
        waitFor("the result", () -> screenTexts(result).contains("报名已提交 正在审核"));
    }

    @Test
    public void eachStepChecksItsInput() {
        openWizard();
        // Validation order on step one: a missing type comes first, then a card with a bad check
        // digit, then a guardian phone that is too short.
        next("请选择报名类型！");
        fillStepOne("110105201005010035");
        next("身份证无效，不是合法的身份证号码");
        type(R.id.edt_apply_guardian_phone, "1390000");
        type(R.id.edt_apply_card, "110105201005010034");
        next("监护人电话格式错误！");
        type(R.id.edt_apply_guardian_phone, "13900000009");
        // The argument is read before the click, so this asserts the click leaves the last toast
        // unchanged, meaning step one now passes without a new message.
        next(lastToast());
        next("请选择家长陪同方式！");
        click(R.id.rbt_match_fee_accompany_need);
        next("至少选择一位陪同家长！");
        click(R.id.rbt_match_fee_accompany_no);
        next(lastToast());
        click(R.id.rbt_match_stay_hotel_need);
        next("至少选择一个房间或者选择拼房！");
        click(R.id.cb_match_stay_share);
        next("请选择拼房人性别！");
        click(R.id.rbt_match_stay_share_girl);
        next("请选餐食信息！");
        click(R.id.rbt_match_stay_food_need);
        next("至少选择一个用餐人！");
        // Every failed step leaves the server with no application for uid 1.
        assertNull(server.state.find("match_applications", "uid", "1"));

        // 第一步返回：退出提示确认后清空表单
        apply.findViewById(R.id.public_left_text).performClick();
        apply.findViewById(R.id.public_left_text).performClick();
        apply.findViewById(R.id.public_left_text).performClick();
        clickInDialog("退出");
        assertTrue(apply.isFinishing());
        // apply_type reads -1 again, which shows the static form was cleared when the wizard
        // exited.
        assertEquals(-1, MatchApplyActivity.matchApplyInfo.apply_type);
    }
}
