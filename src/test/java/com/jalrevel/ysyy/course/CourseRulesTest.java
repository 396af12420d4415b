/*
 * Checks the refusals and edge rules behind the course screens. These cover how a plaza group's 全部
 * link follows refreshed data, what a guest or a user with too little balance is refused, and how
 * an audio lesson and its text are shown. They also cover what a review needs, and how the
 * open-course list sorts and reports an empty category. Each test reshapes server.state first,
 * then drives the app through the shared tap helpers and checks intents, toasts, dialogs and
 * server tables. user1() and bought() both act on the same fixture user row.
 */
package com.jalrevel.ysyy.course;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.course.CourseCommentInputActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.course.DkAudioController;
import com.jalrevel.ysyy.activity.course.OpenCourseListActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.app.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and refusals the course jobs rest on. */
public class CourseRulesTest extends CourseTestBase {

    private JsonObject user1() {
        return server.state.find("users", "mobile", "13800000001");
    }

    /**
     * Marks course 1 as bought for the fixture user by replacing bought_courses in the server's
     * row; the details page only sees this if it is opened afterwards.
     */
    private void bought() {
        JsonArray bought = new JsonArray();
        bought.add(1);
        user1().add("bought_courses", bought);
    }

    @Test
    public void aGroupsAllLinkOpensTheGroupItShowsAfterARefresh() {
        MainActivity main = startApp();
        waitFor("器乐's groups", () -> screenTexts(main).contains("热门课程"));
        // The existing group is moved to another category id, and 本周推荐 with course 2 is added to
        // category 1. After a reload, 器乐's row should therefore show the new group.
        server.state.find("plaza_groups", "id", "1").addProperty("cate_id", 99);
        JsonObject weekly = new JsonObject();
        weekly.addProperty("cate_id", 1);
        weekly.addProperty("name", "本周推荐");
        JsonArray courses = new JsonArray();
        courses.add(2);
        weekly.add("courses", courses);
        int id = server.state.add("plaza_groups", weekly).get("id").getAsInt();

        // Coming back to the tab reloads its groups into the same rows
        tap(main, "声乐");
        waitFor("声乐's groups", () -> screenTexts(main).contains("新课上线"));
        // Leaving the tab and coming back reloads it. The 全部 link must then carry the new group's
        // id and title, not those of the group the row showed earlier.
        tap(main, "器乐");
        waitFor("器乐's new group", () -> screenTexts(main).contains("本周推荐"));
        tap(main, "全部");
        // The started intent is read directly so that its extras can be checked.
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenCourseListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(id, group.getIntExtra("id", -1));
        assertEquals("本周推荐", group.getStringExtra("title"));
    }

    @Test
    public void aGuestCanNeitherBuyNorCollectNorPlayALesson() {
        CourseDetailsActivity details = openCourse("钢琴入门十讲");
        tap(details, "立即购买");
        // For a guest, the buy tap shows no payment dialog and starts no activity.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertNull(shadowOf(details).getNextStartedActivity());

        // Even the trial lesson is refused to a guest.
        tapLesson(details, "键盘与音名");
        assertEquals("购买后可学习全部", lastToast());
        assertFalse(((IjkVideoView) details.findViewById(R.id.customvideoplayer)).isPlaying());

        details.findViewById(R.id.ibt_course_desc_collect).performClick();
        // For a guest, collecting leads to the login screen instead.
        openNext(details, LoginActivity.class);
        // None of the guest's taps created an order.
        assertEquals(0, server.state.list("orders").size());
    }

    @Test
    public void aShortBalanceOffersARecharge() {
        // The balance is set too low for the course before logging in, so that the app reads it at
        // login.
        user1().addProperty("gold", "50");
        loginAs("13800000001");
        CourseDetailsActivity details = openCourse("钢琴入门十讲");
        tap(details, "立即购买");
        // The insufficient-balance dialog's confirm button leads to the account page.
        shownDialogWith("余额不足去充值？");
        tapDialog("确定");
        openNext(details, MyAccountActivity.class);
    }

    @Test
    public void aBoughtAudioLessonPlaysInTheAudioControllerWithItsText() {
        bought();
        loginAs("13800000001");
        CourseDetailsActivity details = openCourse("钢琴入门十讲");
        // The third lesson is an audio file; the player puts DkAudioController in as its first
        // child for it.
        tapLesson(details, "音阶听写");
        IjkVideoView player = details.findViewById(R.id.customvideoplayer);
        assertTrue(player.getUrl().endsWith("files/lesson3.mp3"));
        assertTrue(player.getChildAt(0) instanceof DkAudioController);

        // 文稿 opens a dialog with the lesson's text.
        tap(details, "文稿");
        shownDialogWith("do re mi fa sol la si");
    }

    @Test
    public void reviewsNeedEnrolmentAStarAndAText() {
        loginAs("13800000001");
        CourseDetailsActivity details = openCourse("钢琴入门十讲");
        tap(details, "评价");
        tap(details, "写评价");
        // Without enrolment, the write tap only shows a toast and starts nothing.
        assertEquals("请先报名哦！", lastToast());
        assertNull(shadowOf(details).getNextStartedActivity());
        // The first details page is closed so the second opening, made after bought(), reads the
        // enrolled state afresh.
        details.finish();

        bought();
        CourseDetailsActivity again = openCourse("钢琴入门十讲");
        tap(again, "评价");
        tap(again, "写评价");
        CourseCommentInputActivity input = openNext(again, CourseCommentInputActivity.class);
        // Posting is refused first for a missing rating and then for missing text. The page stays
        // open each time.
        tap(input, "发布");
        assertEquals("请给课程打分", lastToast());
        ((ViewGroup) input.findViewById(R.id.rb_star)).getChildAt(4).performClick();
        tap(input, "发布");
        assertEquals("请填写您的评论信息", lastToast());
        assertFalse(input.isFinishing());
        // The only stored review is the fixture's, so neither refused post reached the server.
        assertEquals(1, server.state.list("course_comments").size());
    }

    @Test
    public void theOpenCourseListSortsAndTellsWhenACategoryIsEmpty() {
        JsonObject theory = new JsonObject();
        // The category is appended to the raw list with its id set by hand, and no course uses it.
        theory.addProperty("id", 3);
        theory.addProperty("name", "乐理");
        server.state.list("plaza_categories").add(theory);
        MainActivity main = startApp();
        waitFor("the plaza", () -> screenTexts(main).contains("全部课程"));
        tap(main, "全部课程");
        OpenCourseListActivity list = openNext(main, OpenCourseListActivity.class);
        waitFor("every course", () -> screenTexts(list).contains("少儿声乐启蒙"));

        tap(list, "综合排序");
        waitFor("the orders", () -> popup() != null);
        tap(popup(), "最多人学");
        List<String> titles = Arrays.asList("少儿声乐启蒙", "钢琴入门十讲", "小提琴基础");
        // Only the three titles are kept, in the order they appear on screen, and that order is
        // compared with the most-studied-first order.
        waitFor("the most studied first", () -> screenTexts(list).stream().filter(titles::contains).collect(java.util.stream.Collectors.toList()).equals(titles));

        tap(list, "全部分类");
        // The wait is for the new category to appear, because popup() returns the latest popup,
        // which can still be the sort menu.
        waitFor("the categories", () -> find(popup(), "乐理") != null);
        tap(popup(), "乐理");
        // An empty category shows the placeholder text instead of a list.
        waitFor("the empty list", () -> screenTexts(list).contains("暂无相关课程"));
    }
}
