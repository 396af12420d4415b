/*
 * Walks a student through signing up for a level exam: choosing an area and exam point and paying,
 * then filling in the candidate form with a photo and level code, then choosing the exam piece and
 * uploading the performance. Tests either start from the activity card or use signedUpTo. That
 * helper places a sign-up at a given status on the server and writes the SharedPreferences keys
 * the pages read, and the test then resumes it through the card's confirm dialog. Static helpers
 * find cards, click around text, pick in dialogs, answer pickers, and complete payments through
 * PayWxAliActivity, feeding its result back to the opener. The exam_applies row for match 21 holds
 * the status checked after each step.
 */
package com.jalrevel.ysyy.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.testing.ChooseExamActivity;
import com.jalrevel.ysyy.activity.testing.ChooseLevelActivity;
import com.jalrevel.ysyy.activity.testing.ChoosePointActivity;
import com.jalrevel.ysyy.activity.testing.PointIntroduceActivity;
import com.jalrevel.ysyy.activity.testing.StartTestingActivity;
import com.jalrevel.ysyy.activity.testing.TestApplyInfoActivity;
import com.jalrevel.ysyy.dialog.MaatchAreaPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing up for a level exam from its card in the 活动 tab, the candidate's info and
 * level code, the exam piece, the performance upload.
 */
public class ExamSignUpTest extends AppTestBase {

    /**
     * Fixture mobile number of the student, also used by ExamReviewTest.
     */
    static final String STUDENT = "13800000001";
    /**
     * Title of the card whose sign-up the tests go through; signedUpTo and application() treat it
     * as match 21.
     */
    static final String EXAM = "2027春季钢琴考级";

    /** The card of the match with this title in the 活动 tab, clicked. */
    static void openMatchCard(MainActivity main, String title) {
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(1).select();
        // Tab 1 holds the activity list.
        RecyclerView list = main.findViewById(R.id.rev_activity);
        // 卡片在屏幕外时像用户一样向下滑
        waitFor("the card of " + title, () -> {
            if (screenTexts(main).contains(title)) {
                return true;
            }
            // Each round that does not find the title scrolls down 400 pixels and lets the wait
            // try again.
            list.scrollBy(0, 400);
            return false;
        });
        // The click goes to the card view, the ancestor with cv_activity_div.
        clickAround(main, title, R.id.cv_activity_div);
    }

    /** Clicks the view with this id that holds the text. */
    static void clickAround(Activity activity, String text, int id) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Walks up from the text's view to the first ancestor with the id. If the text is not
        // found or no ancestor has the id, this throws an exception instead of failing an
        // assertion.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Clicks the view showing this text (or with this id) in a dialog that is showing. */
    static void chooseInDialog(Object textOrId) {
        // A one-element array lets the lambda hand the found view out.
        View[] found = new View[1];
        waitFor("a dialog showing " + textOrId, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View root = d.getWindow().getDecorView();
                // A String is searched for as visible text; anything else is cast to an Integer
                // view id.
                found[0] = textOrId instanceof String ? find(root, (String) textOrId) : root.findViewById((Integer) textOrId);
                // Dismissed dialogs stay in Robolectric's shown list, so isShowing is checked as
                // well.
                if (d.isShowing() && found[0] != null) {
                    return true;
                }
            }
            return false;
        });
        found[0].performClick();
    }

    /** Pays the order that the activity opened the payment screen for, and hands the result back. */
    static void pay(Activity from) {
        // 先前的 startActivity 也记在“待结果”的队列里，跳过它们
        waitFor("the payment screen", () -> {
            // peek leaves the entry in place; entries for other activities are taken off so the
            // next peek sees the one after them.
            ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            if (next != null && !next.intent.getComponent().getClassName().equals(PayWxAliActivity.class.getName())) {
                shadowOf(from).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The payment screen is built from the captured intent, since Robolectric records the
        // start but does not launch it.
        PayWxAliActivity pay = Robolectric.buildActivity(PayWxAliActivity.class, started.intent).setup().get();
        View confirm = pay.findViewById(R.id.btn_pay_confirm);
        // The button is enabled only once the price has loaded.
        waitFor("the price", confirm::isEnabled);
        confirm.performClick();
        waitFor("the payment", () -> "支付成功".equals(lastToast()));
        // The screen finishes after a delay, so the clock is moved on 1.5 seconds first.
        passTime(Duration.ofMillis(1500));
        assertTrue(pay.isFinishing());
        // Delivers the payment screen's result code and data to the opener, as onActivityResult
        // would receive them.
        shadowOf(from).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /**
     * The sign-up row for match 21; it is null until one has been created.
     */
    JsonObject application() {
        return server.state.find("exam_applies", "cid", "21");
    }

    /** The student's sign-up for the open exam, as far as the given status, and what the app kept of it. */
    void signedUpTo(int status) {
        // A paid sign-up row for user 1 with exam point 2 and level 1 at the given status; add
        // assigns its id.
        JsonObject apply = new JsonObject();
        apply.addProperty("user_id", 1);
        apply.addProperty("cid", 21);
        apply.addProperty("status", status);
        apply.addProperty("paid", true);
        apply.addProperty("testing_id", 2);
        apply.addProperty("level", 1);
        server.state.add("exam_applies", apply);
        // The card decides where to resume from sign_up_status, so that field is kept equal to the
        // row's status.
        server.state.find("matches", "id", "21").addProperty("sign_up_status", status);
        // 选考点时页面存下的
        SPUtils.saveInt(context(), "pointId", 2);
        // From status 3 on, the pages also read the saved level and the application id, which is
        // taken from the id add assigned.
        if (status >= 3) {
            // 提交个人信息后页面存下的
            SPUtils.saveInt(context(), "levelId", 1);
            SPUtils.saveInt(context(), "applyID", apply.get("id").getAsInt());
        }
    }

    /** Opens the card of the open exam, whose sign-up is at the given status, and resumes it. */
    MainActivity resume(int status) {
        loginAs(STUDENT);
        signedUpTo(status);
        MainActivity main = startApp();
        openMatchCard(main, EXAM);
        // The card shows a dialog whose confirm button resumes the sign-up from its saved step.
        chooseInDialog(R.id.btn_confirm_submit);
        return main;
    }

    /** The picked file or photo, delivered to the activity as the picker would. */
    static void picked(Activity activity, Intent data) {
        // Robolectric records plain startActivity calls with a negative request code, so these are
        // skipped to reach the picker's request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        while (request.requestCode < 0) {
            request = shadowOf(activity).getNextStartedActivityForResult();
        }
        // Answers with RESULT_OK and the given data, as a camera or file picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** The form of candidate info, reached by resuming a sign-up whose point is chosen. */
    TestApplyInfoActivity infoForm() {
        // Status 2 resumes into the level choice.
        MainActivity main = resume(2);
        ChooseLevelActivity level = openNext(main, ChooseLevelActivity.class);
        waitFor("the first level", () -> "钢琴一级".equals(((TextView) level.findViewById(R.id.tv_level)).getText().toString()));
        clickText(level, "下一步");
        TestApplyInfoActivity info = openNext(level, TestApplyInfoActivity.class);
        // The form shows the pickup details of the point saved under pointId.
        waitFor("the saved point's pickup details", () -> "由朝阳艺术中心考点电话通知您领取证书".equals(((TextView) info.findViewById(R.id.tv_info_organ_name)).getText().toString()));
        return info;
    }

    @Test
    public void candidateInfoWithABoughtLevelCodeIsSubmittedAndLeadsToTheExamPiece() {
        TestApplyInfoActivity info = infoForm();

        ((EditText) info.findViewById(R.id.et_info_name)).setText("李小明");
        info.findViewById(R.id.tv_info_sex).performClick();
        chooseInDialog("男");
        info.findViewById(R.id.tv_info_age).performClick();
        chooseInDialog("07");
        ((EditText) info.findViewById(R.id.et_info_card_id)).setText("110105201603070010");
        info.findViewById(R.id.rl_info_photo_upland).performClick();
        chooseInDialog("拍照");
        // The camera result carries a 50×70 bitmap in the data extra.
        picked(info, new Intent().putExtra("data", Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888)));
        info.findViewById(R.id.tv_info_over).performClick();
        // With 否 selected, the form asks for no level photo.
        chooseInDialog("否");

        // Buying a code goes through payment; afterwards the code fills the field and the field is
        // locked.
        info.findViewById(R.id.tv_info_buy_code).performClick();
        pay(info);
        EditText code = info.findViewById(R.id.et_info_number);
        String bought = code.getText().toString();
        assertTrue(bought, bought.startsWith("YS") && !code.isEnabled());

        info.findViewById(R.id.btn_info_confirm).performClick();
        waitFor("the submission", () -> "提交成功".equals(lastToast()));
        // Moves the clock past the delay before the form goes on to the piece choice.
        passTime(Duration.ofMillis(1500));
        openNext(info, ChooseExamActivity.class);
        JsonObject apply = application();
        // Submitting moves the row to status 3 and stores the name, the code and an uploaded photo
        // URL.
        assertEquals(3, apply.get("status").getAsInt());
        assertEquals("李小明", apply.get("username").getAsString());
        assertEquals(bought, apply.get("level_code").getAsString());
        assertTrue(apply.get("card_pic").getAsString().contains("files/uploads/"));
        // The page saved the new row's id under applyID for the later steps.
        assertEquals(apply.get("id").getAsInt(), SPUtils.getInt(info, "applyID", -1));
    }

    @Test
    public void candidateInfoIsCheckedOnTheFormAndByTheServer() {
        TestApplyInfoActivity info = infoForm();
        View confirm = info.findViewById(R.id.btn_info_confirm);
        EditText card = info.findViewById(R.id.et_info_card_id);
        EditText code = info.findViewById(R.id.et_info_number);

        // Each click reports the first unmet field in form order, so the fields are filled one at
        // a time.
        confirm.performClick();
        assertEquals("请填写考试姓名", lastToast());
        ((EditText) info.findViewById(R.id.et_info_name)).setText("李小明");
        info.findViewById(R.id.tv_info_sex).performClick();
        chooseInDialog("女");
        info.findViewById(R.id.tv_info_age).performClick();
        chooseInDialog("08");
        // This card number differs from the accepted one only in its last character, and the form
        // rejects it.
        card.setText("110105201603070011");
        confirm.performClick();
        assertEquals("身份证无效，不是合法的身份证号码", lastToast());
        card.setText("110105201603070010");
        confirm.performClick();
        assertEquals("请上传证件照", lastToast());
        info.findViewById(R.id.rl_info_photo_upland).performClick();
        chooseInDialog("拍照");
        picked(info, new Intent().putExtra("data", Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888)));
        confirm.performClick();
        assertEquals("请选择考级情况", lastToast());
        info.findViewById(R.id.tv_info_over).performClick();
        chooseInDialog("是");
        confirm.performClick();
        assertEquals("请填等级编码", lastToast());
        // The code's format is checked before the level photo is asked for.
        code.setText("YS-01");
        confirm.performClick();
        assertEquals("等级编码格式错误", lastToast());
        code.setText("YS2026P0002");
        confirm.performClick();
        assertEquals("请上传等级照片", lastToast());

        // 别人的编码：表单放行，服务器拒绝，报名仍停在选好考点
        info.findViewById(R.id.tv_info_over).performClick();
        chooseInDialog("否");
        // The code is given to user 2, so the form accepts it but the server refuses it.
        server.state.find("level_codes", "code", "YS2026P0002").addProperty("user_id", 2);
        confirm.performClick();
        waitFor("the refusal", () -> "等级编码无效".equals(lastToast()));
        // After the refusal the row stays at status 2.
        assertEquals(2, application().get("status").getAsInt());
    }

    @Test
    public void examPieceIsChosenAndThePerformanceUploaded() throws Exception {
        MainActivity main = resume(3);
        ChooseExamActivity exam = openNext(main, ChooseExamActivity.class);
        clickText(exam, "下一步");
        // Going on before a piece is chosen is refused.
        assertEquals("请先选择考题", lastToast());
        waitFor("the pieces", () -> screenTexts(exam).contains("拜厄 第66条"));
        clickAround(exam, "拜厄 第66条", R.id.ll_exam_title);
        clickText(exam, "下一步");
        // Confirms the chosen piece in the dialog.
        chooseInDialog(R.id.btn_confirm_submit);

        StartTestingActivity start = openNext(exam, StartTestingActivity.class);
        start.findViewById(R.id.btn_start_upland_confirm).performClick();
        assertEquals("请选择作品", lastToast());
        start.findViewById(R.id.rl_start_upland).performClick();
        File video = File.createTempFile("performance", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The picker returns the file's URI as the intent data.
        picked(start, new Intent().setData(Uri.fromFile(video)));
        start.findViewById(R.id.btn_start_upland_confirm).performClick();
        // The upload sets status 4 and stores the piece's id as ktid and the uploaded file's URL.
        waitFor("the upload", () -> application().get("status").getAsInt() == 4);
        assertEquals(2, application().get("ktid").getAsInt());
        assertTrue(new File(Uri.parse(application().get("url").getAsString()).getPath()).isFile());
        // After the upload, the main page switches to the Mine tab at index 3.
        waitFor("the Mine tab", () -> ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem() == 3);
    }

    @Test
    public void thePieceChosenOnOneTabIsTheOneConfirmedFromAnother() {
        MainActivity main = resume(3);
        ChooseExamActivity exam = openNext(main, ChooseExamActivity.class);
        waitFor("the pieces", () -> screenTexts(exam).contains("拜厄 第66条"));
        clickAround(exam, "拜厄 第66条", R.id.ll_exam_title);
        ((TabLayout) exam.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor("the other tab's pieces", () -> screenTexts(exam).contains("小奏鸣曲 Op.36 No.1 第一乐章"));
        clickText(exam, "下一步");
        shownDialogWith("您确认选择《拜厄 第66条》作为考试题目吗");
        chooseInDialog(R.id.btn_confirm_submit);
        StartTestingActivity start = openNext(exam, StartTestingActivity.class);
        // The chosen piece's id reaches the upload page as examId.
        assertEquals(2, start.getIntent().getIntExtra("examId", -1));
    }

    @Test
    public void signUpChoosesAreaAndPointPaysAndGoesOnToTheLevel() {
        loginAs(STUDENT);
        MainActivity main = startApp();
        openMatchCard(main, EXAM);
        ChoosePointActivity choose = openNext(main, ChoosePointActivity.class);
        clickText(choose, "下一步");
        // The area is required first, and the point picker refuses to open until an area is
        // chosen.
        assertEquals("请选择地区", lastToast());
        choose.findViewById(R.id.tv_point_centre).performClick();
        assertEquals("请先选择地区！", lastToast());

        // 地区数据到达前点击只会重新请求，到达后再点才弹出选择器
        waitFor("the area picker", () -> {
            choose.findViewById(R.id.tv_point_city).performClick();
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaatchAreaPickerDialog && d.isShowing());
        });
        // Finishing the picker with its default choice selects the first area.
        shownDialog(MaatchAreaPickerDialog.class).findViewById(R.id.tx_finish).performClick();
        assertEquals("北京-北京市-朝阳区", ((TextView) choose.findViewById(R.id.tv_point_city)).getText().toString());
        clickText(choose, "下一步");
        assertEquals("请选择考点", lastToast());
        choose.findViewById(R.id.tv_point_centre).performClick();
        chooseInDialog("朝阳艺术中心考点");
        clickText(choose, "下一步");

        PointIntroduceActivity intro = openNext(choose, PointIntroduceActivity.class);
        intro.findViewById(R.id.btn_start_testing).performClick();
        // Payment is started from the point's introduction page.
        pay(intro);

        ChooseLevelActivity level = openNext(intro, ChooseLevelActivity.class);
        waitFor("the first level", () -> "钢琴一级".equals(((TextView) level.findViewById(R.id.tv_level)).getText().toString()));
        // After payment, the row for the match exists at status 2 with the chosen point.
        waitFor("the point recorded", () -> application().get("status").getAsInt() == 2);
        assertEquals(2, application().get("testing_id").getAsInt());
        assertEquals(2, server.state.find("matches", "id", "21").get("sign_up_status").getAsInt());
    }
}
