/*
 * Exercises the 1对1 tab, teacher pages, collections and a teacher's online status through
 * TeacherTestBase helpers: startAs launches as a guest (null) or a seeded account, openOneToOneTab
 * returns a category's teacher grid, and openTeacherCard and next follow the activities each tap
 * starts. Tests edit server.state before starting (removing categories, adding a picture) and read
 * it afterwards to check follows, collections and statusType, besides the screen texts. Banner
 * pages are reached through the grid's layout, and click guards are waited out between repeated
 * taps on one view.
 */
package com.jalrevel.ysyy.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.mine.FollowListActivity;
import com.jalrevel.ysyy.activity.mine.MyCollectionActivity;
import com.jalrevel.ysyy.activity.teacher1v1.Teacher1v1DetailsActivity;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;
import com.jalrevel.ysyy.fragment.collection.MyCollectionTeacher1V1Fragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1对1 tab's teachers by category and its banners, a teacher's page with
 * videos, photos and following, the 名师 page reached from 我的收藏, going online and offline.
 */
public class TeacherBrowseTest extends TeacherTestBase {

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows not laid out still count.
        for (Object item : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            names.add(((CourseTeacherInfo) item).fullname);
        }
        return names;
    }

    /** Taps the category tab of the 1对1 tab. */
    private static void selectCategory(MainActivity main, int index) {
        TabLayout tabs = home(main).getView().findViewById(R.id.tab_layout);
        // The custom view's parent is the tab view itself, so the tap goes where a user's would.
        tap((View) tabs.getTabAt(index).getCustomView().getParent());
    }

    /** The banner's page of the category's grid (XBanner: a ViewPager of pages in order). */
    private static View bannerPage(RecyclerView grid, int position) {
        // Two parents up from the grid is the layout that also holds the banner; its first child
        // is the pager.
        ViewGroup banner = ((View) grid.getParent().getParent()).findViewById(R.id.xb_live_home_banner);
        // Returns null until the page exists, which callers wait on.
        return ((ViewGroup) banner.getChildAt(0)).getChildAt(position);
    }

    @Test
    public void guestBrowsesTeachersByCategoryAndMustLogInToFollow() {
        MainActivity main = startAs(null);
        // A guest sees the same grid as a logged-in user; follow is what needs a login.
        RecyclerView grid = openOneToOneTab(main, 1);
        assertEquals(Arrays.asList("王老师", "陈老师"), names(grid));
        assertTrue(texts(grid).containsAll(Arrays.asList("10金币/分钟", "小提琴教师")));
        selectCategory(main, 1);
        // After the second category tab is selected, its grid is opened with 2.
        assertEquals(Arrays.asList("刘老师"), names(openOneToOneTab(main, 2)));

        TeacherDetailsActivity details = openTeacherCard(main, grid, 0);
        assertTrue(screenTexts(details).containsAll(Arrays.asList("视频：10.0元/分钟", "已认证", "钢琴", "乐理", "讲得很细致")));
        tap(details.findViewById(R.id.btn_follow));
        // A guest's follow tap opens the login screen instead of following.
        next(details, LoginActivity.class);
    }

    @Test
    public void noCategoriesShowTheEmptyView() {
        server.state.list("teacher_categories").remove(1);
        // Index 1 is removed before 0 so the second removal does not shift onto the wrong entry.
        server.state.list("teacher_categories").remove(0);
        MainActivity main = startAs(null);
        selectTab(main, 2);
        waitFor("the empty view", () -> home(main).getView().findViewById(R.id.ll_empty_view_div).isShown());
    }

    @Test
    public void bannersOpenTheirTargets() throws Exception {
        MainActivity main = startAs(null);
        RecyclerView grid = openOneToOneTab(main, 1);
        waitFor("the banners", () -> bannerPage(grid, 1) != null);
        tap(bannerPage(grid, 1));
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // Banner 1 opens a course page with course id 1.
        assertEquals(1, course.getIntExtra("openCourseId", 0));
        // The click guard on the banner is waited out before the next tap.
        waitForClickGuard(bannerPage(grid, 0));
        tap(bannerPage(grid, 0));
        // Banner 0 opens nothing new but switches the main pager to item 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem());

        // The pager switch left the 1对1 tab, so the test returns to it.
        selectTab(main, 2);
        selectCategory(main, 1);
        RecyclerView vocal = openOneToOneTab(main, 2);
        waitFor("the banner", () -> bannerPage(vocal, 0) != null);
        tap(bannerPage(vocal, 0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The vocal category's banner opens its link in the web screen.
        assertEquals(server.url() + "files/teacher1_photo.png", web.getStringExtra("webUrl"));
    }

    @Test
    public void studentSeesVideosAndPhotosAndFollowsTheTeacher() throws Exception {
        MainActivity main = startAs("13800000001");
        RecyclerView grid = openOneToOneTab(main, 1);
        TeacherDetailsActivity details = openTeacherCard(main, grid, 0);
        // The online first teacher's live video button is enabled; the offline one's is not.
        assertTrue(details.findViewById(R.id.btn_live_video).isEnabled());
        tap(details.findViewById(R.id.tv_teacher_video));
        waitFor("the videos", () -> screenTexts(details).contains("练习曲示范"));
        waitForClickGuard(details.findViewById(R.id.tv_teacher_photo));
        tap(details.findViewById(R.id.tv_teacher_photo));
        waitFor("the photos", () -> screenTexts(details).contains("演出照"));

        // 学生已关注王老师（seed）：取消，再关注
        Button follow = details.findViewById(R.id.btn_follow);
        assertEquals("已关注", follow.getText().toString());
        // The array is read once; the follow and unfollow taps change it on the server, and the
        // asserts read its size.
        JsonArray follows = server.state.find("users", "id", "1").getAsJsonArray("follows");
        waitForClickGuard(follow);
        tap(follow);
        waitFor("unfollowed", () -> "关注".contentEquals(follow.getText()));
        assertEquals(0, follows.size());
        waitForClickGuard(follow);
        tap(follow);
        waitFor("followed", () -> "已关注".contentEquals(follow.getText()));
        // The teacher's id goes back into the list.
        assertEquals("[1]", follows.toString());

        // 不在线、没有视频、也没有账号的老师：关注后在我的关注里，关注数加一
        TeacherDetailsActivity offline = openTeacherCard(main, grid, 1);
        assertFalse(offline.findViewById(R.id.btn_live_video).isEnabled());
        tap(offline.findViewById(R.id.tv_teacher_video));
        waitFor("the empty videos", () -> screenTexts(offline).contains("老师很神秘 还没上传视频哦"));
        Button followOffline = offline.findViewById(R.id.btn_follow);
        waitForClickGuard(followOffline);
        tap(followOffline);
        waitFor("followed", () -> "已关注".contentEquals(followOffline.getText()));
        selectTab(main, 3);
        // The seeded follow plus this new one make 2.
        waitFor("two follows", () -> screenTexts(main).contains("关注：2"));
        clickText(main, "关注：2");
        FollowListActivity followed = next(main, FollowListActivity.class);
        waitFor("the follows", () -> screenTexts(followed).containsAll(Arrays.asList("王老师", "陈老师")));
    }

    @Test
    public void aTappedPhotoOtherThanTheFirstOpensThatPhoto() {
        JsonObject second = new JsonObject();
        second.addProperty("teacher_id", 1);
        second.addProperty("title", "排练照");
        second.addProperty("url", "files/teacher1.png");
        // Added before start so the page loads two photos and the tapped one is not the first.
        server.state.add("teacher_pictures", second);
        MainActivity main = startAs("13800000001");
        RecyclerView grid = openOneToOneTab(main, 1);
        TeacherDetailsActivity details = openTeacherCard(main, grid, 0);
        waitForClickGuard(details.findViewById(R.id.tv_teacher_photo));
        tap(details.findViewById(R.id.tv_teacher_photo));
        waitFor("the photos", () -> screenTexts(details).contains("排练照"));
        RecyclerView photos = details.findViewById(R.id.rev_teacher_photo);
        waitFor("the second photo laid out", () -> photos.findViewHolderForAdapterPosition(1) != null);
        tap(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_video_photo_div));
        // The tap starts a view of that photo's full URL, not of the first photo.
        assertEquals(server.url() + "files/teacher1.png", shadowOf(details).getNextStartedActivity().getData().toString());
    }

    @Test
    public void collectedTeacherOpensFromMyCollectionsAndIsUncollected() {
        MainActivity main = startAs("13800000001");
        selectTab(main, 3);
        tap(main.findViewById(R.id.tv_mine_collection));
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);
        clickText(collections, "一对一");
        // An array so the lambda can store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the collected teachers", () -> {
            for (Fragment f : collections.getSupportFragmentManager().getFragments()) {
                // A fragment whose view is not made yet is skipped until a later pass.
                if (f instanceof MyCollectionTeacher1V1Fragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rev_base);
                }
            }
            return list[0] != null && texts(list[0]).contains("王老师");
        });
        tap(list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_teacher_div));
        // Peeked without consuming so the same intent can carry the result back later; next then
        // takes it.
        Intent opened = shadowOf(collections).peekNextStartedActivity();
        Teacher1v1DetailsActivity page = next(collections, Teacher1v1DetailsActivity.class);
        waitFor("the 名师 page", () -> screenTexts(page).containsAll(Arrays.asList("名师详情", "王老师", "钢琴教师", "青年钢琴比赛一等奖")));

        tap(page.findViewById(R.id.im_coller_teacher));
        waitFor("uncollected", () -> "已取消收藏".equals(lastToast()));
        // The teacher is gone from the server's collection list too.
        assertEquals(0, server.state.find("users", "id", "1").getAsJsonArray("collected_teachers").size());
        page.onBackPressed();
        // The result is delivered by hand, which makes the collection list reload without the
        // teacher.
        shadowOf(collections).receiveResult(opened, Activity.RESULT_OK, null);
        waitFor("the list reloaded", () -> !texts(list[0]).contains("王老师"));
    }

    @Test
    public void teacherGoesOfflineAndOnlineFromMine() {
        MainActivity main = startAs("13800000002");
        selectTab(main, 3);
        View work = main.findViewById(R.id.tv_mine_teacher_work);
        // The work entry is shown only for this teacher account.
        waitFor("我要上班", work::isShown);
        tap(work);
        Dialog dialog = shownDialogWith("关闭下线");
        tap(dialog.findViewById(R.id.btn_online_confirm));
        // Both the app's cached user info and the server's teacher record change, to 2 offline and
        // 1 online.
        waitFor("offline", () -> App.getInstance().getDataBasic().getUserInfo().statusType == 2);
        assertEquals(2, server.state.find("teachers", "id", "1").get("statusType").getAsInt());

        tap(work);
        Dialog online = shownDialogWith("开启上线");
        tap(online.findViewById(R.id.btn_online_confirm));
        waitFor("online", () -> App.getInstance().getDataBasic().getUserInfo().statusType == 1);
        assertEquals(1, server.state.find("teachers", "id", "1").get("statusType").getAsInt());
    }

    @Test
    public void backKeyWhileOnlineOffersGoingOfflineThenExitsAsUsual() {
        MainActivity main = startAs("13800000002");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Going back while online first offers to go offline instead of exiting.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Dialog dialog = shownDialogWith("关闭下线");
        tap(dialog.findViewById(R.id.btn_online_confirm));
        waitFor("the toast", () -> "已下线，再次双击退出程序".equals(lastToast()));
        // The users record for this account holds the status here, while the test above checked
        // the teachers record.
        assertEquals(2, server.state.find("users", "id", "2").get("statusType").getAsInt());
        waitFor("the user refreshed", () -> App.getInstance().getDataBasic().getUserInfo().statusType == 2);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Once offline, back falls through to the usual press-again-to-exit toast.
        assertEquals("再按一次退出程序", lastToast());
    }
}
