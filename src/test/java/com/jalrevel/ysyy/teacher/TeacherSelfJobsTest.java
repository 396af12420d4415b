package com.jalrevel.ysyy.teacher;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.activity.mine.BecomeTeacherActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoForActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoOneActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoThreeActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoTwoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J63, J64 and J66 from the Mine tab. */
public class TeacherSelfJobsTest extends TeacherSelfTestBase {

    @Test
    public void studentAppliesInFourStepsAndMineShowsTheReview() {
        loginAs("13800000001");
        MainActivity main = openMine("申请成为老师");
        tap(main, "申请成为老师");
        BecomeTeacherActivity become = openNext(main, BecomeTeacherActivity.class);
        become.<android.widget.CheckBox>findViewById(R.id.cb_become_teacher_agreement).setChecked(true);
        tap(become.findViewById(R.id.btn_become_teacher_confirm), "申请成为老师");
        PerfectingInfoOneActivity one = openNext(become, PerfectingInfoOneActivity.class);

        one.findViewById(R.id.iv_become_teacher_photo).performClick();
        takePhoto(one);
        type(one, R.id.ed_nick_name, "李老师");
        one.findViewById(R.id.tv_become_teacher_sex).performClick();
        tapDialog("女");
        run("the cities", () -> true);
        one.findViewById(R.id.tv_become_teacher_area).performClick();
        clickDialog(R.id.tx_finish);
        type(one, R.id.ed_title_name, "声乐教师");
        type(one, R.id.ed_card_name, "李四");
        type(one, R.id.ed_card_number, "11010519491231002X");
        one.findViewById(R.id.iv_become_teacher_card_id).performClick();
        takePhoto(one);
        tap(one, "下一步");
        assertEquals(4421, shadowOf(one).peekNextStartedActivityForResult().requestCode);
        PerfectingInfoTwoActivity two = openNext(one, PerfectingInfoTwoActivity.class);

        waitFor("the educations", () -> true);
        two.findViewById(R.id.tv_become_teacher_education).performClick();
        waitFor("the education list", () -> find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本科") != null);
        tapDialog("本科");
        type(two, R.id.edt_become_teacher_school, "音乐学院");
        two.findViewById(R.id.tv_become_teacher_graduate_date).performClick();
        clickDialog(R.id.mc_date_finish);
        two.findViewById(R.id.iv_become_teacher_diploma).performClick();
        takePhoto(two);
        type(two, R.id.edt_become_teacher_works, "童声合唱曲");
        tap(two, "下一步");
        PerfectingInfoThreeActivity three = openNext(two, PerfectingInfoThreeActivity.class);

        enter(row(three, R.id.recy_honour_list, 0, R.id.edt_certificate_name), "声乐比赛金奖");
        row(three, R.id.recy_honour_list, 0, R.id.tv_certificate_date).performClick();
        clickDialog(R.id.mc_date_finish);
        row(three, R.id.recy_honour_list, 0, R.id.iv_certificate_img).performClick();
        takePhoto(three);
        tap(three, "下一步");
        PerfectingInfoForActivity four = openNext(three, PerfectingInfoForActivity.class);

        waitFor("the ages and types", () -> find(four.getWindow().getDecorView(), "7-12岁") != null && find(four.getWindow().getDecorView(), "声乐") != null);
        tap(four, "7-12岁");
        tap(four, "声乐");
        row(four, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_start).performClick();
        clickDialog(R.id.mc_date_finish);
        row(four, R.id.recycler_teacher_experience, 0, R.id.tv_teacher_experience_end).performClick();
        clickDialog(R.id.mc_date_finish);
        enter(row(four, R.id.recycler_teacher_experience, 0, R.id.edt_teacher_experience_desc), "少年宫声乐老师");
        tap(four, "完成");
        run("the uploads and the application", () -> started(four, PublicSucceedActivity.class));

        JsonObject user = server.state.find("users", "mobile", "13800000001");
        assertEquals(5, user.get("teacher_status").getAsInt());
        JsonObject application = server.state.find("teacher_applications", "user_id", "1");
        assertEquals("李四", application.get("name").getAsString());
        assertEquals("2", application.get("teach_age").getAsString());
        assertEquals("2", application.get("teach_subject").getAsString());
        assertTrue(application.get("photo").getAsString().contains("/files/uploads/"));
        assertTrue(application.getAsJsonArray("certificate").get(0).getAsJsonObject().get("certificate_img").getAsString().contains("/files/uploads/"));
        PublicSucceedActivity done = openNext(four, PublicSucceedActivity.class);
        assertTrue(screenTexts(done).contains("您的资料已提交，请耐心等待审核..."));

        tap(done, "完成");
        waitFor("Mine shows the review", () -> "5".equals(String.valueOf(main.findViewById(R.id.tv_mine_student_became_teacher).getTag())));
        tap(main, "申请成为老师");
        PublicSucceedActivity review = openNext(main, PublicSucceedActivity.class);
        assertEquals(5, review.getIntent().getIntExtra("type", -1));
        assertTrue(screenTexts(review).contains("提交成功"));
    }
}
