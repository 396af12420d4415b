/*
 * Checks the rules behind a teacher's application, home page editors and withdrawal by opening
 * each screen directly and feeding it incomplete or out-of-range input. Each case asserts the
 * toast or disabled button that stops it, and that the test server's records stay unchanged where
 * the input is refused. The editors are built from intents holding the extras they read, so a test
 * can start one with empty lists or chosen values. The withdrawal cases share one helper that
 * signs in the teacher, authorizes and opens the form.
 */
package com.jalrevel.ysyy.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.mine.BecomeTeacherActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.activity.mine.WithdrawActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherAddVideoImgActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherBasicInfoActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherHonorActivity;
import com.jalrevel.ysyy.activity.mine.teacher.EditTeacherMaterialActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoForActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoOneActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoTwoActivity;
import com.jalrevel.ysyy.activity.mine.teacher.TeacherHomeActivity;
import com.jalrevel.ysyy.activity.mine.teacher.TeachingMinutePriceActivity;
import com.jalrevel.ysyy.dialog.AnchorProtocolDialog;
import com.jalrevel.ysyy.entity.BecomeTeacherInfo;
import com.jalrevel.ysyy.entity.TeacherCertificateInfo;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The checks the application, the home page editors and the withdrawal rest on. */
public class TeacherSelfRulesTest extends TeacherSelfTestBase {

    @Test
    public void applicationStepsStopAtTheirFirstGap() {
        loginAs("13800000001");
        // Opened directly, the agreement page refuses to go on while the agreement box is
        // unticked.
        BecomeTeacherActivity become = Robolectric.setupActivity(BecomeTeacherActivity.class);
        tap(become.findViewById(R.id.btn_become_teacher_confirm), "申请成为老师");
        assertEquals("请先阅读并勾选协议！", lastToast());

        PerfectingInfoOneActivity one = Robolectric.setupActivity(PerfectingInfoOneActivity.class);
        tap(one, "下一步");
        // The first check on page one is the avatar, so an empty page stops there.
        assertEquals("请选择头像！", lastToast());
        one.findViewById(R.id.iv_become_teacher_photo).performClick();
        takePhoto(one);
        type(one, R.id.ed_nick_name, "李老师");
        one.findViewById(R.id.tv_become_teacher_sex).performClick();
        tapDialog("男");
        waitFor("the cities", () -> ReflectionHelpers.getField(one, "citys") != null);
        one.findViewById(R.id.tv_become_teacher_area).performClick();
        clickDialog(R.id.tx_finish);
        type(one, R.id.ed_title_name, "声乐教师");
        type(one, R.id.ed_card_name, "李四");
        type(one, R.id.ed_card_number, "110105194912310021");
        // Everything but the card photo is filled, yet the toast is not the card-photo one, so an
        // earlier check stops the step and page two does not start.
        tap(one, "下一步");
        assertNotEquals("请选择身份证照！", lastToast());
        assertFalse(started(one, PerfectingInfoTwoActivity.class));

        // An empty application object reaches the last page; its first check is the age range.
        PerfectingInfoForActivity four = Robolectric.buildActivity(PerfectingInfoForActivity.class,
                new Intent().putExtra("becomeTeacherInfo", new BecomeTeacherInfo())).setup().get();
        tap(four, "完成");
        assertEquals("请选择授课年龄段！", lastToast());
    }

    @Test
    public void aSecondApplicationIsRefusedWhileInReview() throws Exception {
        loginAs("13800000001");
        // Status 5 marks the student's earlier application as still under review.
        server.state.find("users", "id", "1").addProperty("teacher_status", 5);
        File photo = File.createTempFile("photo", ".jpg");
        BecomeTeacherInfo info = new BecomeTeacherInfo();
        // One temporary file stands in for every photo the last step needs.
        info.photo = info.card_id_img = info.diploma = photo.getPath();
        info.nickname = info.name = "李四";
        info.card_id = "11010519491231002X";
        info.education = 2;
        info.school = info.works = "音乐学院";
        TeacherCertificateInfo certificate = new TeacherCertificateInfo();
        certificate.certificate_img = photo.getPath();
        info.certificate = new ArrayList<>(Collections.singletonList(certificate));
        PerfectingInfoForActivity four = Robolectric.buildActivity(PerfectingInfoForActivity.class,
                new Intent().putExtra("becomeTeacherInfo", info)).setup().get();
        waitFor("the ages and types", () -> find(four.getWindow().getDecorView(), "成人") != null && find(four.getWindow().getDecorView(), "钢琴") != null);
        tap(four, "成人");
        tap(four, "钢琴");
        enter(row(four, R.id.recycler_teacher_experience, 0, R.id.edt_teacher_experience_desc), "少年宫");
        tap(four, "完成");
        // The last page checks the experience start time locally before anything is sent.
        assertEquals("请选择经历1开始时间！", lastToast());
        row(four, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_start).performClick();
        clickDialog(R.id.mc_date_finish);
        row(four, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_end).performClick();
        clickDialog(R.id.mc_date_finish);
        tap(four, "完成");
        // With the local checks passed, the server refuses the second application and stores
        // nothing.
        run("the refusal", () -> "资料审核中，请耐心等待".equals(lastToast()));
        assertEquals(0, server.state.list("teacher_applications").size());
    }

    @Test
    public void declinedProtocolClosesTheHomePageAndAnAcceptedOneStaysAccepted() {
        loginAs("13800000002");
        TeacherHomeActivity home = Robolectric.setupActivity(TeacherHomeActivity.class);
        // Closing the protocol dialog without accepting finishes the home page.
        protocol().findViewById(R.id.im_dialog_close).performClick();
        assertTrue(home.isFinishing());

        TeacherHomeActivity again = Robolectric.setupActivity(TeacherHomeActivity.class);
        tap(protocol().getWindow().getDecorView(), "同意并继续");
        // Accepting dismisses the dialog and keeps the page open.
        assertFalse(protocol().isShowing());
        // Dialogs shown before this point are counted so that only those shown by the next home
        // page are checked.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(TeacherHomeActivity.class);
        // Once accepted, a new home page shows no protocol dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().skip(shown).noneMatch(d -> d instanceof AnchorProtocolDialog));
        assertFalse(again.isFinishing());
    }

    @Test
    public void editorsRefuseIncompleteInput() {
        loginAs("13800000002");
        EditTeacherBasicInfoActivity info = Robolectric.setupActivity(EditTeacherBasicInfoActivity.class);
        tap(info, "保存");
        // The title is the first field checked on the basic-info editor.
        assertEquals("请填写头衔", lastToast());

        TeachingMinutePriceActivity price = Robolectric.buildActivity(TeachingMinutePriceActivity.class,
                new Intent().putExtra("minute_price", 10f)).setup().get();
        EditText priceField = price.findViewById(R.id.ed_teaching_minute_price);
        priceField.setText("");
        tap(price, "保存");
        assertEquals("请输入价格", lastToast());
        priceField.setText("12.55");
        // The field does not keep 12.55 or 10001 as typed, while 25.5 is kept in the home-page
        // test.
        assertNotEquals("12.55", priceField.getText().toString());
        priceField.setText("10001");
        assertNotEquals("10001", priceField.getText().toString());

        EditTeacherMaterialActivity material = Robolectric.buildActivity(EditTeacherMaterialActivity.class,
                new Intent().putExtra("teach_age", "").putExtra("teach_label", "")).setup().get();
        waitFor("the types", () -> find(material.getWindow().getDecorView(), "钢琴") != null);
        tap(material, "保存");
        assertEquals("请选择教学类型！", lastToast());

        EditTeacherHonorActivity honor = Robolectric.buildActivity(EditTeacherHonorActivity.class,
                new Intent().putParcelableArrayListExtra("teacher_honor", new ArrayList<TeacherListInfoEntity>())).setup().get();
        enter(row(honor, R.id.recy_honour_list, 0, R.id.edt_certificate_name), "金奖");
        tap(honor, "保存");
        // An honour with a name but no date is refused, naming the row by its number starting at
        // 1.
        assertEquals("请选择证书1获得时间！", lastToast());

        EditTeacherAddVideoImgActivity media = Robolectric.buildActivity(EditTeacherAddVideoImgActivity.class,
                new Intent().putParcelableArrayListExtra("teacherVideo", new ArrayList<TeacherListInfoEntity>())).setup().get();
        tap(media, "保存");
        assertEquals("请选择视频/图片", lastToast());
        pickMedia(media, 0);
        // A picked item without a title is refused next.
        tap(media, "保存");
        assertEquals("请输入视频/图片描述", lastToast());
        // Five more rows give six in all, at which point the add button is hidden.
        for (int i = 1; i < 6; i++) {
            media.findViewById(R.id.tv_teacher_video_add).performClick();
        }
        assertEquals(View.GONE, media.findViewById(R.id.tv_teacher_video_add).getVisibility());
        // Nothing was saved, so the teacher keeps the two files from before.
        assertEquals(2, server.state.find("teachers", "id", "1").getAsJsonArray("files").size());
    }

    @Test
    public void twoNewPhotosAreSavedEachWithItsOwnTitle() {
        loginAs("13800000002");
        EditTeacherAddVideoImgActivity media = Robolectric.buildActivity(EditTeacherAddVideoImgActivity.class,
                new Intent().putParcelableArrayListExtra("teacherVideo", new ArrayList<TeacherListInfoEntity>())).setup().get();
        pickMedia(media, 0);
        enter(row(media, R.id.rcy_teacher_video_img, 0, R.id.edt_video_photo_title), "练习照");
        media.findViewById(R.id.tv_teacher_video_add).performClick();
        pickMedia(media, 1);
        enter(row(media, R.id.rcy_teacher_video_img, 1, R.id.edt_video_photo_title), "演出照片");
        tap(media, "保存");
        run("the saved media", media::isFinishing);
        JsonArray files = server.state.find("teachers", "id", "1").getAsJsonArray("files");
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            titles.add(files.get(i).getAsJsonObject().get("title").getAsString());
        }
        // Titles are sorted so the check does not depend on the order the server stores the files
        // in.
        Collections.sort(titles);
        assertEquals(Arrays.asList("演出照片", "练习照"), titles);
    }

    @Test
    public void aReplacedHonourPhotoIsSavedAsItsUploadAlsoBeforeARemoteOne() {
        loginAs("13800000002");
        ArrayList<TeacherListInfoEntity> honours = new ArrayList<>();
        for (String name : new String[]{"金奖", "银奖"}) {
            TeacherListInfoEntity honour = new TeacherListInfoEntity();
            honour.value = name;
            honour.time = "2015年1月1日";
            honour.picture = server.url() + "files/teacher1.png";
            honours.add(honour);
        }
        EditTeacherHonorActivity honor = Robolectric.buildActivity(EditTeacherHonorActivity.class,
                new Intent().putParcelableArrayListExtra("teacher_honor", honours)).setup().get();
        row(honor, R.id.recy_honour_list, 0, R.id.iv_certificate_img).performClick();
        takePhoto(honor);
        tap(honor, "保存");
        run("the saved honours", honor::isFinishing);
        JsonArray saved = server.state.find("teachers", "id", "1").getAsJsonArray("honor");
        // The replaced photo is uploaded and saved under an upload URL, even though it comes
        // before an honour that keeps its remote picture.
        assertTrue(saved.get(0).getAsJsonObject().get("picture").getAsString().contains("/files/uploads/"));
        // The second honour keeps its remote URL unchanged.
        assertEquals(server.url() + "files/teacher1.png", saved.get(1).getAsJsonObject().get("picture").getAsString());
    }

    /** The teacher (balance 1200) authorized for Alipay, on the withdrawal screen. */
    private WithdrawActivity openWithdraw() throws Exception {
        loginAs("13800000002");
        MyAccountActivity account = Robolectric.setupActivity(MyAccountActivity.class);
        waitFor("the balance", () -> screenTexts(account).contains("1200"));
        authorize(account, "9000", "200");
        // The form only opens after the authorization succeeds.
        WithdrawActivity withdraw = openNext(account, WithdrawActivity.class);
        return withdraw;
    }

    @Test
    public void withdrawalBeyondTheBalanceIsRefused() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        type(withdraw, R.id.withdraw_money_edt, "5000");
        tap(withdraw, "提现");
        // An amount beyond the balance of 1200 is refused by the server, the form stays open and
        // the balance is unchanged.
        waitFor("the refusal", () -> "余额不足".equals(lastToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals("1200", server.state.find("users", "id", "2").get("gold").getAsString());
    }

    @Test
    public void withdrawalIsOffAgainOnceTheAmountDropsBelowTheMinimum() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        Button submit = withdraw.findViewById(R.id.withdraw_submit_btn);
        type(withdraw, R.id.withdraw_money_edt, "200");
        assertTrue(submit.isEnabled());
        // The button follows each change of the amount: 200 enables it, while 15, an empty field
        // or an overlong amount disable it again.
        type(withdraw, R.id.withdraw_money_edt, "15");
        assertFalse(submit.isEnabled());
        type(withdraw, R.id.withdraw_money_edt, "200");
        type(withdraw, R.id.withdraw_money_edt, "");
        assertFalse(submit.isEnabled());
        type(withdraw, R.id.withdraw_money_edt, "200");
        type(withdraw, R.id.withdraw_money_edt, "99999999999");
        assertFalse(submit.isEnabled());
    }
}
