/*
 * Walks through the jobs a user reaches from the Mine tab that concern teaching, checking both the
 * screens and the test server's records. The application test fills in four pages in order, each
 * opening the next, until the server records the application and sets the user's teacher_status to
 * 5, which Mine then shows as under review. The home page test edits each part of a teacher's page
 * in turn and returns to it, checking the server's teacher record after each save. The withdrawal
 * test only gets to the withdrawal form after an authorization has succeeded, then checks the
 * balance that is left.
 */
package com.jalrevel.ysyy.teacher;

import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.mine.BecomeTeacherActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.activity.mine.WithdrawActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherAddVideoImgActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherBasicInfoActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherHonorActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherMaterialActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherWorksActivity;
import com.jalrevel.ysyy.activity.mine.teacher.TeacherHomeActivity;
import com.jalrevel.ysyy.activity.mine.teacher.TeachingMinutePriceActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoForActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoOneActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoThreeActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoTwoActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's own jobs from the Mine tab: applying, the home page, withdrawing. */
public class TeacherSelfJobsTest extends TeacherSelfTestBase {

    @Test
    public void studentAppliesInFourStepsAndMineShowsTheReview() {
        loginAs("13800000001");
        MainActivity main = openMine("申请成为老师");
        tap(main, "申请成为老师");
        // The 申请成为老师 entry leads to the agreement page before the four application steps.
        BecomeTeacherActivity become = openNext(main, BecomeTeacherActivity.class);
        waitFor("the teacher agreement", () -> find(become.getWindow().getDecorView(), "《教师入驻协议》") != null);
        tap(become, "《教师入驻协议》");
        // The agreement link opens the web page with a URL ending in files/teacher.html.
        assertTrue(openNext(become, WebActivity.class).getIntent().getStringExtra("webUrl").endsWith("files/teacher.html"));
        // The agreement box must be ticked or the confirm button stops with a toast, as the rules
        // test shows.
        become.<CheckBox>findViewById(R.id.cb_become_teacher_agreement).setChecked(true);
        tap(become.findViewById(R.id.btn_become_teacher_confirm), "申请成为老师");
        PerfectingInfoOneActivity one = openNext(become, PerfectingInfoOneActivity.class);

        one.findViewById(R.id.iv_become_teacher_photo).performClick();
        takePhoto(one);
        type(one, R.id.ed_nick_name, "李老师");
        one.findViewById(R.id.tv_become_teacher_sex).performClick();
        tapDialog("女");
        // The area picker is only opened once the page's citys field is non-null, since the picker
        // needs that list.
        waitFor("the cities", () -> ReflectionHelpers.getField(one, "citys") != null);
        one.findViewById(R.id.tv_become_teacher_area).performClick();
        clickDialog(R.id.tx_finish);
        type(one, R.id.ed_title_name, "声乐教师");
        type(one, R.id.ed_card_name, "李四");
        type(one, R.id.ed_card_number, "11010519491231002X");
        one.findViewById(R.id.iv_become_teacher_card_id).performClick();
        takePhoto(one);
        tap(one, "下一步");
        // The first page starts the second for a result, with request code 4421.
        assertEquals(4421, shadowOf(one).peekNextStartedActivityForResult().requestCode);
        PerfectingInfoTwoActivity two = openNext(one, PerfectingInfoTwoActivity.class);

        two.findViewById(R.id.tv_become_teacher_education).performClick();
        tapDialog("本科");
        type(two, R.id.edt_become_teacher_school, "音乐学院");
        two.findViewById(R.id.tv_become_teacher_graduate_date).performClick();
        clickDialog(R.id.mc_date_finish);
        two.findViewById(R.id.iv_become_teacher_diploma).performClick();
        takePhoto(two);
        type(two, R.id.edt_become_teacher_works, "童声合唱曲");
        tap(two, "下一步");
        PerfectingInfoThreeActivity three = openNext(two, PerfectingInfoThreeActivity.class);

        // Honours are rows of a list; row 0 is filled here and its date and picture set below.
        enter(row(three, R.id.recy_honour_list, 0, R.id.edt_certificate_name), "声乐比赛金奖");
        row(three, R.id.recy_honour_list, 0, R.id.tv_certificate_date).performClick();
        clickDialog(R.id.mc_date_finish);
        row(three, R.id.recy_honour_list, 0, R.id.iv_certificate_img).performClick();
        takePhoto(three);
        tap(three, "下一步");
        PerfectingInfoForActivity four = openNext(three, PerfectingInfoForActivity.class);

        // The age ranges and teaching types appear as tappable labels, so the test waits until
        // both kinds are shown.
        waitFor("the ages and types", () -> find(four.getWindow().getDecorView(), "7-12岁") != null && find(four.getWindow().getDecorView(), "声乐") != null);
        tap(four, "7-12岁");
        tap(four, "声乐");
        row(four, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_start).performClick();
        clickDialog(R.id.mc_date_finish);
        row(four, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_end).performClick();
        clickDialog(R.id.mc_date_finish);
        enter(row(four, R.id.recycler_teacher_experience, 0, R.id.edt_teacher_experience_desc), "少年宫声乐老师");
        tap(four, "完成");
        // Finishing uploads the photos and sends the application; the success page only starts
        // after all of that.
        run("the uploads and the application", () -> started(four, PublicSucceedActivity.class));

        JsonObject user = server.state.find("users", "mobile", "13800000001");
        // The server sets teacher_status to 5 once an application is stored, which marks it as
        // under review.
        assertEquals(5, user.get("teacher_status").getAsInt());
        JsonObject application = server.state.find("teacher_applications", "user_id", "1");
        assertEquals("李四", application.get("name").getAsString());
        // The chosen age range and teaching type arrive as the values "2" each.
        assertEquals("2", application.get("teach_age").getAsString());
        assertEquals("2", application.get("teach_subject").getAsString());
        // Picked photos are stored as upload URLs rather than local paths.
        assertTrue(application.get("photo").getAsString().contains("/files/uploads/"));
        assertTrue(application.getAsJsonArray("certificate").get(0).getAsJsonObject().get("certificate_img").getAsString().contains("/files/uploads/"));
        PublicSucceedActivity done = openNext(four, PublicSucceedActivity.class);
        assertTrue(screenTexts(done).contains("您的资料已提交，请耐心等待审核..."));

        tap(done, "完成");
        // Mine keeps the user's teacher status as the tag of its apply view; the test waits until
        // it reads 5.
        waitFor("Mine shows the review", () -> "5".equals(String.valueOf(main.findViewById(R.id.tv_mine_student_became_teacher).getTag())));
        tap(main, "申请成为老师");
        PublicSucceedActivity review = openNext(main, PublicSucceedActivity.class);
        // With status 5 the same entry opens the review page, with type 5, instead of the
        // application.
        assertEquals(5, review.getIntent().getIntExtra("type", -1));
        assertTrue(screenTexts(review).contains("提交成功"));
    }

    @Test
    public void theReviewPageLetsOtherKeysPassAndClosesOnBack() {
        server.state.find("users", "mobile", "13800000001").addProperty("teacher_status", 5);
        loginAs("13800000001");
        MainActivity main = openMine("申请成为老师");
        waitFor("Mine shows the review", () -> "5".equals(String.valueOf(main.findViewById(R.id.tv_mine_student_became_teacher).getTag())));
        tap(main, "申请成为老师");
        PublicSucceedActivity review = openNext(main, PublicSucceedActivity.class);
        // A key other than back leaves the review page open; only back closes it.
        review.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(review.isFinishing());
        review.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(review.isFinishing());
    }

    @Test
    public void teacherEditsHisHomePage() {
        loginAs("13800000002");
        MainActivity main = openMine("教师主页");
        tap(main, "教师主页");
        TeacherHomeActivity home = openNext(main, TeacherHomeActivity.class);
        // The home page first shows a protocol dialog, which must be accepted before the details
        // load.
        tap(protocol().getWindow().getDecorView(), "同意并继续");
        waitFor("the details", () -> screenTexts(home).contains("钢琴教师"));
        JsonObject teacher = server.state.find("teachers", "id", "1");

        click(home.findViewById(R.id.im_teacher_home_img));
        takePhoto(home);
        // A new avatar is uploaded and stored on the teacher's record right away, without a save
        // button.
        waitFor("the new avatar", () -> teacher.get("avatar").getAsString().contains("/files/uploads/"));

        click(home.findViewById(R.id.tv_teacher_info));
        EditTeacherBasicInfoActivity info = openNext(home, EditTeacherBasicInfoActivity.class);
        type(info, R.id.edit_teacher_post, "声乐教授");
        type(info, R.id.edit_teacher_info_introduce, "二十年教学");
        // The introduction counter shows the typed length against a limit of 400; 二十年教学 has five
        // characters, so it reads 5/400.
        assertEquals("5/400", info.<TextView>findViewById(R.id.tv_teacher_info_introduce_num).getText().toString());
        tap(info, "保存");
        waitFor("the saved info", info::isFinishing);
        // Returning from an editor makes the home page show the saved values.
        returnTo(home, info);
        assertEquals("二十年教学", teacher.get("content").getAsString());
        assertTrue(screenTexts(home).containsAll(Arrays.asList("声乐教授", "二十年教学")));

        click(home.findViewById(R.id.tv_teaching_price_edit));
        TeachingMinutePriceActivity price = openNext(home, TeachingMinutePriceActivity.class);
        type(price, R.id.ed_teaching_minute_price, "25.5");
        tap(price, "保存");
        waitFor("the saved price", price::isFinishing);
        returnTo(home, price);
        // The price is stored as a number, and the page shows it followed by 元.
        assertEquals(25.5, teacher.get("minute_price").getAsDouble(), 0);
        assertTrue(screenTexts(home).contains("25.5元"));

        click(home.findViewById(R.id.tv_teacher_honor));
        EditTeacherHonorActivity honor = openNext(home, EditTeacherHonorActivity.class);
        enter(row(honor, R.id.recy_honour_list, 0, R.id.edt_certificate_name), "声乐比赛金奖");
        row(honor, R.id.recy_honour_list, 0, R.id.iv_certificate_img).performClick();
        takePhoto(honor);
        tap(honor, "保存");
        run("the saved honours", honor::isFinishing);
        returnTo(home, honor);
        // Saved honours are stored with the name under value and the uploaded photo under picture.
        JsonObject h = teacher.getAsJsonArray("honor").get(0).getAsJsonObject();
        assertEquals("声乐比赛金奖", h.get("value").getAsString());
        assertTrue(h.get("picture").getAsString().contains("/files/uploads/"));
        assertTrue(screenTexts(home).contains("声乐比赛金奖"));

        click(home.findViewById(R.id.tv_teacher_material));
        EditTeacherMaterialActivity material = openNext(home, EditTeacherMaterialActivity.class);
        waitFor("the ages and types", () -> find(material.getWindow().getDecorView(), "成人") != null && find(material.getWindow().getDecorView(), "乐理") != null);
        tap(material, "成人");
        tap(material, "保存");
        waitFor("the saved means", material::isFinishing);
        returnTo(home, material);
        assertEquals("成人", teacher.get("teach_age").getAsString());
        // Only the age range was changed, so the teaching labels keep their values, joined by a
        // comma.
        assertEquals("钢琴,乐理", teacher.get("teacher_label").getAsString());

        click(home.findViewById(R.id.tv_teacher_works_edit));
        EditTeacherWorksActivity works = openNext(home, EditTeacherWorksActivity.class);
        row(works, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_start).performClick();
        clickDialog(R.id.mc_date_finish);
        row(works, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_end).performClick();
        clickDialog(R.id.mc_date_finish);
        enter(row(works, R.id.recycler_teacher_experience, 0, R.id.edt_teacher_experience_desc), "少年宫");
        tap(works, "保存");
        waitFor("the saved experience", works::isFinishing);
        returnTo(home, works);
        assertEquals("少年宫", teacher.getAsJsonArray("experience").get(0).getAsJsonObject().get("value").getAsString());

        click(home.findViewById(R.id.tv_teacher_video));
        EditTeacherAddVideoImgActivity media = openNext(home, EditTeacherAddVideoImgActivity.class);
        // The teacher already has two media rows, 0 and 1, so the added one becomes row 2.
        enter(row(media, R.id.rcy_teacher_video_img, 0, R.id.edt_video_photo_title), "练习照");
        enter(row(media, R.id.rcy_teacher_video_img, 1, R.id.edt_video_photo_title), "练习视频");
        media.findViewById(R.id.tv_teacher_video_add).performClick();
        pickMedia(media, 2);
        enter(row(media, R.id.rcy_teacher_video_img, 2, R.id.edt_video_photo_title), "演出照片");
        tap(media, "保存");
        run("the saved media", media::isFinishing);
        returnTo(home, media);
        JsonObject file = teacher.getAsJsonArray("files").get(2).getAsJsonObject();
        // Three files are saved: the two existing ones plus the new one, which the test expects as
        // type 1.
        assertEquals(3, teacher.getAsJsonArray("files").size());
        assertEquals("演出照片", file.get("title").getAsString());
        assertEquals(1, file.get("type").getAsInt());
        // The saved URL points at a local file path that still exists.
        assertTrue(new File(Uri.parse(file.get("url").getAsString()).getPath()).isFile());
    }

    @Test
    public void teacherWithdrawsToAlipayOnceAuthorized() throws Exception {
        loginAs("13800000002");
        MainActivity main = openMine("我的账户");
        tap(main, "我的账户");
        MyAccountActivity account = openNext(main, MyAccountActivity.class);
        // The teacher's balance is 1200.
        waitFor("the balance", () -> screenTexts(account).contains("1200"));
        tap(account, "提现");
        // Withdrawing before any authorization fails with the authorization failure toast.
        run("Alipay's answer", () -> "授权失败！请稍后再试".equals(lastToast()));

        // A successful authorization opens the withdrawal form.
        authorize(account, "9000", "200");
        WithdrawActivity withdraw = openNext(account, WithdrawActivity.class);
        assertTrue(screenTexts(withdraw).contains("1200"));
        Button submit = withdraw.findViewById(R.id.withdraw_submit_btn);
        type(withdraw, R.id.withdraw_money_edt, "15");
        // An amount of 15 keeps the submit button disabled; 200 enables it.
        assertFalse(submit.isEnabled());
        type(withdraw, R.id.withdraw_money_edt, "200");
        tap(withdraw, "提现");
        waitFor("the withdrawal", withdraw::isFinishing);
        assertEquals("提现申请已提交", lastToast());
        // Withdrawing 200 from 1200 leaves 1000.00 on the teacher's account.
        assertEquals("1000.00", server.state.find("users", "id", "2").get("gold").getAsString());
        // The withdrawal record carries the authorization's code for user 2.
        assertEquals("auth-2", server.state.find("withdrawals", "user_id", "2").get("openid_code").getAsString());
    }
}
