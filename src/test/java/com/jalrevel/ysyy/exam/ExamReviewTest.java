/*
 * Covers the exam pages reached from the Mine tab: a student's exam list and result page, and the
 * teacher's batch scoring page. On the scoring page it checks the score limits, the voice-comment
 * recording and the move to the next work. openFromMine logs in, starts the app, selects the
 * fourth tab and clicks an entry by its id. openBatchJob first grants microphone permissions and
 * makes every media source 31 seconds long, so a recording can be stopped. The teacher tests then
 * read the exam_remarks and exam_applies tables to see what the confirm button sent.
 */
package com.jalrevel.ysyy.exam;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.testing.MineTestListActivity;
import com.jalrevel.ysyy.activity.testing.MineTestResultActivity;
import com.jalrevel.ysyy.activity.testing.TeacherBatchJobActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student's exams, their remarks and the result page; the teacher scores a work with
 * a voice comment and goes on to the next.
 */
public class ExamReviewTest extends AppTestBase {

    /**
     * Fixture mobile number of the teacher account; the student's number is
     * ExamSignUpTest.STUDENT.
     */
    static final String TEACHER = "13800000002";

    /** The Mine tab's entry with this id, opened. */
    MainActivity openFromMine(String mobile, int entry) {
        loginAs(mobile);
        MainActivity main = startApp();
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(3).select();
        // The entry is clicked only once it is shown on the selected tab.
        waitFor("the entry", () -> main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        return main;
    }

    /**
     * Reads the current text of a TextView by id; the page fills these from the work now shown.
     */
    static String text(TeacherBatchJobActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void myExamsShowTheRemarkedOneWithItsTeacherAndResultPage() {
        MainActivity main = openFromMine(ExamSignUpTest.STUDENT, R.id.tv_mine_studio_test);
        MineTestListActivity list = openNext(main, MineTestListActivity.class);
        waitFor("my exams", () -> screenTexts(list).contains("冬季声乐展演"));
        // The list shows exams in both the 点评中 and the 已点评 state; the remarked one is opened.
        assertTrue(screenTexts(list).containsAll(Arrays.asList("2026秋季钢琴考级", "点评中", "已点评")));
        // The click goes to the whole list row that holds the title, not to the text view.
        ExamSignUpTest.clickAround(list, "冬季声乐展演", R.id.rl_mine_test_list_item);

        MineTestResultActivity result = openNext(list, MineTestResultActivity.class);
        waitFor("the remark", () -> screenTexts(result).contains("95.0分"));
        assertTrue(screenTexts(result).containsAll(Arrays.asList("王老师", "气息稳定，高音略紧，可多练习连音。")));
        // 分享地址到达后再看结果
        waitFor("the result page", () -> {
            // Each round clicks and takes the next started activity. The wait ends only when that
            // intent opens WebActivity with the result page URL on the test server and the
            // expected query ending.
            result.findViewById(R.id.btn_look_result).performClick();
            Intent web = shadowOf(result).getNextStartedActivity();
            return web != null && web.getStringExtra("webUrl").startsWith(server.url() + "files/exam-result.html?")
                    && web.getStringExtra("webUrl").endsWith("level=4&uid=1&cid=2")
                    && web.getComponent().getClassName().equals(WebActivity.class.getName());
        });
    }

    /** The teacher's batch scoring page from Mine, on its first work; the recorder may record 31 s. */
    private TeacherBatchJobActivity openBatchJob() {
        // Granting these permissions lets the recorder start without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // Every media source reports 31000 ms, which is more than the 30 seconds the page needs
        // before it lets a recording stop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(31000, 0));
        MainActivity main = openFromMine(TEACHER, R.id.tv_mine_teacher_batch_job);
        TeacherBatchJobActivity page = openNext(main, TeacherBatchJobActivity.class);
        // The first pending work is recognised by its exam-point text.
        waitFor("the first work", () -> "海淀少年宫考点".equals(text(page, R.id.tv_batch_job_point)));
        return page;
    }

    @Test
    public void teacherScoresAWorkWithAVoiceCommentAndGoesOnToTheNext() throws Exception {
        TeacherBatchJobActivity page = openBatchJob();
        assertEquals("李小明", text(page, R.id.tv_batch_job_name));

        ((EditText) page.findViewById(R.id.et_batch_job_score)).setText("96");
        ((EditText) page.findViewById(R.id.et_batch_job_remark)).setText("节奏稳定");
        View record = page.findViewById(R.id.tv_batch_job_audio);
        // The first click starts recording and the second stops it; passTime moves the clock past
        // the 30-second minimum in between.
        record.performClick();
        passTime(Duration.ofSeconds(31));
        assertTrue("可在30秒后结束", record.isEnabled());
        record.performClick();
        // 替身的麦克风不写文件：按页面提示的保存路径放一段录音
        String saved = lastToast().substring("录音保存在：".length());
        Files.write(new File(saved).toPath(), new byte[64]);
        // Confirm sends the score, remark and recording, after which the page loads the next work.
        page.findViewById(R.id.btn_batch_job_confirm).performClick();

        waitFor("the next work", () -> "徐汇青少年宫考点".equals(text(page, R.id.tv_batch_job_point)));
        assertEquals("点评成功", lastToast());
        JsonObject remark = server.state.find("exam_remarks", "apply_id", "1");
        assertEquals(96, remark.get("score").getAsInt());
        // time is the recording's length in milliseconds, taken from the media info set in
        // openBatchJob.
        assertEquals(31000, remark.get("time").getAsInt());
        assertTrue(new File(Uri.parse(remark.get("audio").getAsString()).getPath()).isFile());
        // Remarking moves the application to status 5.
        assertEquals(5, server.state.find("exam_applies", "id", "1").get("status").getAsInt());

        // With no works left, the next button closes the page with a toast.
        page.findViewById(R.id.tv_batch_job_next).performClick();
        waitFor("the end of the works", page::isFinishing);
        assertEquals("暂无待点评作品", lastToast());
    }

    @Test
    public void theNextWorkIsNotGivenTheLastWorksVoiceComment() throws Exception {
        TeacherBatchJobActivity page = openBatchJob();
        EditText score = page.findViewById(R.id.et_batch_job_score);
        score.setText("96");
        View record = page.findViewById(R.id.tv_batch_job_audio);
        record.performClick();
        passTime(Duration.ofSeconds(31));
        record.performClick();
        Files.write(new File(lastToast().substring("录音保存在：".length())).toPath(), new byte[64]);
        page.findViewById(R.id.btn_batch_job_confirm).performClick();
        waitFor("the next work", () -> "徐汇青少年宫考点".equals(text(page, R.id.tv_batch_job_point)));

        // After a remark, the page clears its score for the next work.
        assertEquals("", score.getText().toString());
        score.setText("92");
        // Confirming the next work with only a score is refused, because the earlier work's
        // recording must not be sent with it.
        page.findViewById(R.id.btn_batch_job_confirm).performClick();
        assertEquals("请评价", lastToast());
        // Lets any request from that confirm finish before the server state is read.
        waitForAnswers();
        // The second work's remark keeps the fixture's score of 95, so no new score was stored.
        assertEquals(95, server.state.find("exam_remarks", "apply_id", "2").get("score").getAsInt());
    }

    @Test
    public void aRemarkNeedsAScoreFrom90To100AndAVoiceComment() {
        MainActivity main = openFromMine(TEACHER, R.id.tv_mine_teacher_batch_job);
        TeacherBatchJobActivity page = openNext(main, TeacherBatchJobActivity.class);
        waitFor("the first work", () -> "李小明".equals(text(page, R.id.tv_batch_job_name)));
        EditText score = page.findViewById(R.id.et_batch_job_score);
        View confirm = page.findViewById(R.id.btn_batch_job_confirm);
        // Pairs of score input and expected toast: empty, just under 90, just over 100, then a
        // valid 90 with no voice comment.
        String[][] tries = {{"", "请打分"}, {"89.5", "最低评分90"}, {"100.5", "最高评分100"}, {"90", "请评价"}};
        for (String[] t : tries) {
            score.setText(t[0]);
            confirm.performClick();
            assertEquals(t[0], t[1], lastToast());
            // The button stays enabled after each refusal, so the teacher can try again.
            assertTrue(confirm.isEnabled());
        }
        // None of the tries stored a remark for the first work.
        assertNull(server.state.find("exam_remarks", "apply_id", "1"));
    }
}
