/*
 * Drives the course screens end to end against the test server's state. Each test seeds or edits
 * server.state tables, starts the app or opens a course through the CourseTestBase helpers, and
 * taps views by their visible text. It then checks both what the screens show and what the server
 * recorded. The plaza and list tests rely on the categories, groups and courses the server starts
 * with. The detail tests log in as one fixture user, whose record is read back through user() to
 * see collections, purchases and balance.
 */
package com.jalrevel.ysyy.course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.course.CourseCommentInputActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.course.OpenCourseListActivity;
import com.jalrevel.ysyy.app.App;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the 学习 tab: the plaza, the open-course list, a course's details and lessons,
 * buying it with the balance, its reviews.
 */
public class CourseJobsTest extends CourseTestBase {

    /**
     * Returns the row from the server's live users table, so it reflects what the app's requests
     * wrote. aPostedReviewJoinsTheList writes to it before logging in to mark the course as
     * bought.
     */
    private JsonObject user(String mobile) {
        return server.state.find("users", "mobile", mobile);
    }

    @Test
    public void plazaShowsEachCategorysGroupsAndOpensThem() {
        // A new category with one empty group is added before the app starts, so its tab and group
        // can only come from server state.
        JsonObject drums = new JsonObject();
        drums.addProperty("name", "打击乐");
        JsonObject drumGroup = new JsonObject();
        // add returns the stored row with its assigned id, and that id links the group to the new
        // category.
        drumGroup.addProperty("cate_id", server.state.add("plaza_categories", drums).get("id").getAsInt());
        drumGroup.addProperty("name", "鼓乐精选");
        drumGroup.add("courses", new JsonArray());
        server.state.add("plaza_groups", drumGroup);
        MainActivity main = startApp();
        // The first tab, 器乐, is shown on start with its fixture groups and their course titles.
        waitFor("器乐's groups", () -> screenTexts(main).containsAll(Arrays.asList("器乐", "声乐", "热门课程", "钢琴入门十讲", "小提琴基础")));
        // The banner widget keeps its pager as its first child, and the fixture data gives it a
        // single page.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.xb_live_home_banner)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter() != null);
        assertEquals(1, banner.getAdapter().getCount());

        tap(main, "全部");
        // The 全部 link opens only that group's list, so a course from another category's group must
        // not appear, and the label row stays hidden.
        OpenCourseListActivity group = openNext(main, OpenCourseListActivity.class);
        waitFor("the group's courses", () -> screenTexts(group).containsAll(Arrays.asList("热门课程", "钢琴入门十讲", "小提琴基础")));
        assertFalse(screenTexts(group).contains("少儿声乐启蒙"));
        assertEquals(View.GONE, group.findViewById(R.id.ll_lable).getVisibility());

        // A far tab: its page is made as the visible one
        tap(main, "打击乐");
        // The new category's tab shows the group that was added to server state above.
        waitFor("打击乐's own groups", () -> screenTexts(main).contains("鼓乐精选"));

        tap(main, "声乐");
        waitFor("声乐's groups", () -> screenTexts(main).containsAll(Arrays.asList("新课上线", "少儿声乐启蒙")));
        // Tapping a course in a plaza group opens its details with that course's id passed as
        // openCourseId.
        tap(main, "少儿声乐启蒙");
        assertEquals(3, openNext(main, CourseDetailsActivity.class).getIntent().getIntExtra("openCourseId", -1));
    }

    @Test
    public void openCourseListFiltersByCategory() {
        MainActivity main = startApp();
        waitFor("the plaza", () -> screenTexts(main).contains("全部课程"));
        tap(main, "全部课程");
        OpenCourseListActivity list = openNext(main, OpenCourseListActivity.class);
        waitFor("every course", () -> screenTexts(list).containsAll(Arrays.asList("公开课", "钢琴入门十讲", "小提琴基础", "少儿声乐启蒙")));

        tap(list, "全部分类");
        waitFor("the categories", () -> popup() != null);
        tap(popup(), "声乐");
        // The filtered reload is taken as done once a course from another category disappears; the
        // chosen category name then shows as the filter.
        waitFor("声乐's courses", () -> !screenTexts(list).contains("钢琴入门十讲"));
        assertTrue(screenTexts(list).containsAll(Arrays.asList("少儿声乐启蒙", "声乐")));
        assertFalse(screenTexts(list).contains("小提琴基础"));
    }

    @Test
    public void detailsPlayTheTrialLessonAndCollectTheCourse() {
        loginAs("13800000001");
        CourseDetailsActivity details = openCourse("钢琴入门十讲");
        // 课程老师（1） shows the count of the course's teachers next to the label.
        assertTrue(screenTexts(details).containsAll(Arrays.asList("钢琴入门十讲", "课程老师（1）", "王老师", "立即购买")));
        IjkVideoView player = details.findViewById(R.id.customvideoplayer);

        // The first lesson plays as a trial even though the course is not bought.
        tapLesson(details, "键盘与音名");
        assertTrue(player.getUrl().endsWith("files/lesson1.mp4"));
        assertTrue(player.isPlaying());

        // A locked lesson shows the toast, empties the player's URL and stops playback.
        tapLesson(details, "坐姿与手型");
        assertEquals("购买后可学习全部", lastToast());
        assertEquals("", player.getUrl());
        assertFalse(player.isPlaying());

        // Expected content of collected_courses after collecting: the course id 1.
        JsonArray collected = new JsonArray();
        collected.add(1);
        details.findViewById(R.id.ibt_course_desc_collect).performClick();
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        assertEquals(collected, user("13800000001").get("collected_courses"));
        // A second click on the same button removes the collection and leaves an empty array
        // rather than dropping the field.
        details.findViewById(R.id.ibt_course_desc_collect).performClick();
        waitFor("uncollected", () -> "取消收藏成功".equals(lastToast()));
        assertEquals(new JsonArray(), user("13800000001").get("collected_courses"));
    }

    @Test
    public void buyingWithTheBalanceUnlocksTheCourse() {
        loginAs("13800000001");
        CourseDetailsActivity details = openCourse("钢琴入门十讲");
        tap(details, "立即购买");
        tapDialog("确认支付");
        waitFor("the purchase", () -> "购买成功".equals(lastToast()));

        // The server keeps the balance as a string with two decimals, so it is compared as text.
        assertEquals("201.00", user("13800000001").get("gold").getAsString());
        assertEquals(1, user("13800000001").getAsJsonArray("bought_courses").get(0).getAsInt());
        // The app's cached user info is refreshed after the purchase, not only the server record.
        waitFor("the balance refresh", () -> "201.00".equals(App.getInstance().getDataBasic().getUserInfo().gold));
        // Once the course is bought, the buy button is hidden.
        waitFor("the bought state", () -> details.findViewById(R.id.btn_course_apply).getVisibility() == View.GONE);

        // The lesson that was refused before the purchase now plays.
        tapLesson(details, "坐姿与手型");
        IjkVideoView player = details.findViewById(R.id.customvideoplayer);
        assertTrue(player.getUrl().endsWith("files/lesson2.mp4"));
        assertTrue(player.isPlaying());
    }

    @Test
    public void aPostedReviewJoinsTheList() {
        // Marking the course as bought comes first, because writing a review is refused to users
        // who are not enrolled.
        JsonArray bought = new JsonArray();
        bought.add(1);
        user("13800000001").add("bought_courses", bought);
        loginAs("13800000001");
        CourseDetailsActivity details = openCourse("钢琴入门十讲");
        tap(details, "评价");
        // The fixture holds one review with a rating of 5.
        waitFor("the reviews", () -> screenTexts(details).containsAll(Arrays.asList("5.0", "1人评价", "讲得很细，适合入门")));

        tap(details, "写评价");
        CourseCommentInputActivity input = openNext(details, CourseCommentInputActivity.class);
        ((ViewGroup) input.findViewById(R.id.rb_star)).getChildAt(3).performClick();
        ((TextView) input.findViewById(R.id.et_comment)).setText("节奏清楚，孩子爱学");
        tap(input, "发布");
        waitFor("the post", () -> input.isFinishing());
        assertEquals("评价成功", lastToast());

        // Tapping the fourth star gives a rating of 4, so the average of the fixture's 5 and the
        // new 4 shows as 4.5, and the count goes up to 2.
        waitFor("the new review", () -> screenTexts(details).containsAll(Arrays.asList("节奏清楚，孩子爱学", "2人评价", "4.5")));
        // Once the user has posted a review, the write-review entry is no longer shown.
        assertFalse(screenTexts(details).contains("写评价"));
    }
}
