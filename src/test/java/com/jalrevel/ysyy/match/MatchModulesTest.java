/*
 * Drives the modules opened from a match's details hub and checks both what each screen shows and
 * what it leaves in server.state. Each test seeds any application, booking or reservation it needs
 * into server.state before opening the screen that loads it, then reaches the hub through
 * details(). From there, module() taps a hub entry and takes the screen it started. The tap helper
 * here is also used by MatchProgramTest. Activities started by a screen are taken in order,
 * through openNext or getNextStartedActivity, so every check on a launched screen takes the next
 * intent that was started.
 */
package com.jalrevel.ysyy.match;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.match.MakeupHistoryReservationActivity;
import com.jalrevel.ysyy.activity.match.MatchCoachActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailsActivity;
import com.jalrevel.ysyy.activity.match.MatchGuideActivity;
import com.jalrevel.ysyy.activity.match.MatchMakeupReservationActivity;
import com.jalrevel.ysyy.activity.match.MatchMineInfoActivity;
import com.jalrevel.ysyy.activity.match.MatchMomentsActivity;
import com.jalrevel.ysyy.activity.match.MatchMyReservationActivity;
import com.jalrevel.ysyy.activity.match.MatchScheduleActivity;
import com.jalrevel.ysyy.activity.match.MatchScheduleDetailsActivity;
import com.jalrevel.ysyy.activity.match.MatchScoreActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the details hub opens, on the stand-in's state. */
public class MatchModulesTest extends MatchTestBase {

    /** Taps the view showing this text below root, once the app's fast-click guard lets it through. */
    static void tap(View root, String text) {
        // Waiting for the fast-click guard first matters: a click that comes too soon after the
        // previous one would be swallowed, and the test would fail further on with no clear cause.
        waitForClickGuard(root);
        View view = find(root, text);
        // This fails with the missing text in its message, instead of a NullPointerException on
        // the click.
        assertTrue("a view showing " + text, view != null);
        view.performClick();
        waitFor("idle", () -> true);
    }

    /**
     * The decor view is the root of the whole window, so find can search every text on the screen,
     * not just one subtree.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void paidApplicationShowsResultPosterAndMyInfo() {
        // This seeds a paid application with no parent tickets: total_price 200, is_applied 0 and
        // status 1, as set in applied().
        applied(true, 0);
        MatchDetailsActivity details = details();
        clickText(details, "查看报名结果");
        PublicSucceedActivity result = openNext(details, PublicSucceedActivity.class);
        waitFor("the result", () -> screenTexts(result).contains("报名成功"));
        assertTrue(screenTexts(result).contains("请按赛程准时参赛"));
        // The poster dialog is found by its download button, and this check needs that dialog to
        // already be showing over the result screen.
        android.app.Dialog poster = shownDialogWith(R.id.lly_download);
        waitForClickGuard(poster.findViewById(R.id.lly_download));
        poster.findViewById(R.id.lly_download).performClick();
        // The download reports success only through a toast, so the test polls lastToast until it
        // matches.
        waitFor("the poster saved", () -> "下载成功".equals(lastToast()));
        waitForClickGuard(poster.findViewById(R.id.lly_share_wx));
        poster.findViewById(R.id.lly_share_wx).performClick();
        // This toast is checked without waiting, so the share handler must show it during the
        // click itself.
        assertEquals("取消分享", lastToast());

        // The same details hub is still open and can be reused to open a second module.
        MatchMineInfoActivity mine = module(details, "我的信息", MatchMineInfoActivity.class);
        waitFor("my info", () -> screenTexts(mine).contains("YS10002"));
        assertTrue(screenTexts(mine).contains("少儿A组（6-9岁）"));
        mine.findViewById(R.id.tv_match_detailed_steps).performClick();
        // The steps link comes from the application's steps_link. Only its suffix is matched,
        // because a base address is put in front of the relative path.
        Intent steps = shadowOf(mine).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), steps.getComponent().getClassName());
        assertTrue(steps.getStringExtra("webUrl").endsWith("files/steps.html"));
    }

    @Test
    public void bookACoachSessionThenCancelItFromMyReservations() {
        // One parent ticket means each booking counts two people: the applicant and one parent.
        applied(true, 1);
        MatchCoachActivity coach = module(details(), "赛事培训", MatchCoachActivity.class);
        RecyclerView days = coach.findViewById(R.id.recy_day_list);
        waitFor("the sessions", () -> find(days, "舞台表现力") != null);
        tap(days, "报名");
        clickInDialog("报名");
        waitFor("booked", () -> find(days, "已报名") != null);
        // The session started with 10 seats; booking two people (applicant plus one parent) leaves
        // 10 − 2 = 8.
        assertEquals(8, server.state.find("coaches", "id", "1").get("seats").getAsInt());

        // Tapping again on a session that is already booked brings up a dialog that offers the
        // user's reservations, not a new booking.
        tap(days, "报名");
        clickInDialog("查看我的预约");
        MatchMyReservationActivity mine = openNext(coach, MatchMyReservationActivity.class);
        waitFor("my reservation", () -> screenTexts(mine).contains("2（含家长陪同入场券）"));
        tap(root(mine), "取消报名");
        clickInDialog("取消报名");
        waitFor("cancelled", () -> "取消成功".equals(lastToast()));
        assertEquals(0, server.state.list("coach_bookings").size());
        // Cancelling returns both seats, so the count is back at 10 and no booking rows remain.
        assertEquals(10, server.state.find("coaches", "id", "1").get("seats").getAsInt());
    }

    @Test
    public void coachSessionsRefuseNonApplicantsFullAndClosed() {
        // No application is seeded here, so the user is not a contestant.
        MatchCoachActivity coach = module(details(), "赛事培训", MatchCoachActivity.class);
        RecyclerView days = coach.findViewById(R.id.recy_day_list);
        waitFor("the sessions", () -> find(days, "比赛心理") != null);
        tap(days, "报名");
        shownDialogWith("课程只向参赛选手们开放哦");
        tap(days, "满员");
        assertEquals("该课程已经满员啦", lastToast());
        tap(days, "结束报名");
        assertEquals("该课程已经结束报名啦", lastToast());
        // None of the three refused taps (not an applicant, full, closed) may create a booking
        // row.
        assertEquals(0, server.state.list("coach_bookings").size());

        RecyclerView camps = coach.findViewById(R.id.recy_envet_train);
        // The two training cards come from a second list on the same screen; the test waits until
        // both have been laid out before reading child 1.
        waitFor("the camp's training cards", () -> camps.getChildCount() == 2);
        waitForClickGuard(camps);
        // Child 1 is the second card, which opens a web page; its title and path are passed in the
        // intent.
        camps.getChildAt(1).findViewById(R.id.im_training).performClick();
        Intent page = shadowOf(coach).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("视奏集训营", page.getStringExtra("webTitle"));
        assertTrue(page.getStringExtra("webUrl").endsWith("files/train.html"));
    }

    @Test
    public void scheduleListsTheDayAndCancelsACourse() {
        applied(true, 0);
        JsonObject booking = new JsonObject();
        booking.addProperty("uid", 1);
        booking.addProperty("coach_id", 1);
        booking.addProperty("people", 1);
        // One booking for coach 1 and user 1, for one person, is added before the schedule opens,
        // so that day's course list includes it.
        server.state.add("coach_bookings", booking);
        MatchScheduleActivity schedule = module(details(), "我的赛程", MatchScheduleActivity.class);
        waitFor("the 7th", () -> screenTexts(schedule).contains("舞台表现力"));
        tap(root(schedule), "取消课程预约");
        clickInDialog("确定");
        // The cancel is done once the course row has left the screen, after the server has deleted
        // the booking.
        waitFor("cancelled", () -> !screenTexts(schedule).contains("舞台表现力"));
        assertEquals(0, server.state.list("coach_bookings").size());

        // This taps the "8" cell of the date strip to switch days; its rows load on request.
        tap(schedule.findViewById(R.id.rev_date), "8");
        waitFor("the 8th", () -> screenTexts(schedule).contains("顺序号：A-012"));
        // tapRow climbs from the matching text up to the row container, so the click reaches the
        // row's own listener.
        tapRow(schedule.findViewById(R.id.rev_schedule_arrange), "半决赛", R.id.rel_schedule_content_div);
        MatchScheduleDetailsActivity day = openNext(schedule, MatchScheduleDetailsActivity.class);
        assertTrue(screenTexts(day).contains("A-012"));
    }

    @Test
    public void bookMakeupToPaymentAndCancelAPaidOneWithRefund() {
        // The makeup booking does not need an application, so none is seeded.
        MatchScheduleActivity schedule = module(details(), "我的赛程", MatchScheduleActivity.class);
        schedule.findViewById(R.id.tv_makeup).performClick();
        MatchMakeupReservationActivity makeup = openNext(schedule, MatchMakeupReservationActivity.class);
        waitFor("the prices", () -> find(root(makeup), "200.00/位") != null);
        tap(root(makeup), "200.00/位");
        // Choosing the stage fills in its site text, which is checked right after the tap without
        // waiting.
        tap(root(makeup), "总决赛");
        assertTrue(screenTexts(makeup).contains("后台化妆间2"));
        tap(root(makeup), "立即预约");
        // peek leaves the intent in place, so the next line can still take it.
        waitFor("the payment screen", () -> shadowOf(makeup).peekNextStartedActivity() != null);
        Intent pay = shadowOf(makeup).getNextStartedActivity();
        assertEquals(PayWxAliActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("match_type", 0));
        // The order is looked up by the order_no the payment screen received; its total of 200
        // matches the 200.00/位 price that was picked.
        JsonObject order = server.state.find("orders", "order_no", pay.getStringExtra("order_no"));
        assertEquals(200, order.get("total_price").getAsInt());

        // 已付款的一条预约（付款由微信/支付宝完成）
        JsonObject paid = new JsonObject();
        // Each of these pairs is parsed into an integer property. Status starts at 0, so the later
        // change to 2 can only come from the cancel.
        for (String[] kv : new String[][]{{"pid", "1"}, {"make_up_type", "1"}, {"is_pay", "1"}, {"status", "0"}, {"uid", "1"}}) {
            paid.addProperty(kv[0], Integer.parseInt(kv[1]));
        }
        paid.addProperty("price", "120.00");
        paid.addProperty("site", "后台化妆间1");
        paid.addProperty("order_no", "YS-MAKEUP-1");
        // The paid reservation is added after the booking flow but before the history opens,
        // because the history loads its rows when it opens.
        server.state.add("makeup_reservations", paid);
        tap(root(makeup), "历史预约");
        MakeupHistoryReservationActivity history = openNext(makeup, MakeupHistoryReservationActivity.class);
        waitFor("the history", () -> screenTexts(history).contains("半决赛"));
        tap(root(history), "取消预约");
        clickInDialog("取消预约");
        waitFor("refunded", () -> "取消成功".equals(lastToast()));
        // The object `paid` is read directly, which works because server.state keeps the added
        // instance and the cancel changes it in place.
        assertEquals(2, paid.get("status").getAsInt());
    }

    @Test
    public void guidesByCategoryAndMomentsByGroup() {
        MatchDetailsActivity details = details();
        MatchGuideActivity guide = module(details, "参赛指南", MatchGuideActivity.class);
        waitFor("the guides", () -> screenTexts(guide).contains("报名费可以退吗？"));
        assertTrue(screenTexts(guide).containsAll(java.util.Arrays.asList("报名须知", "赛场须知")));
        // An answer stays hidden until its question row is tapped.
        assertFalse(screenTexts(guide).contains("报名成功后不予退还。"));
        tapRow(root(guide), "报名费可以退吗？", R.id.lin_match_guide_div);
        waitFor("the answer", () -> screenTexts(guide).contains("报名成功后不予退还。"));

        MatchMomentsActivity moments = module(details, "精彩瞬间", MatchMomentsActivity.class);
        RecyclerView photos = moments.findViewById(R.id.rev_match_moments_photo);
        // The photo adapter holds two items in the first group; choosing the "颁奖" tab narrows it
        // to one.
        waitFor("the photos", () -> photos.getAdapter().getItemCount() == 2);
        tap(moments.findViewById(R.id.flow_tab), "颁奖");
        waitFor("the other group", () -> photos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void scoresRankTheSemifinalAndOpenThePoster() {
        MatchScoreActivity score = module(details(), "成绩查询", MatchScoreActivity.class);
        // Both texts belong to the final's tab, and waiting for both makes sure its first load has
        // drawn.
        waitFor("the final", () -> screenTexts(score).contains("恭喜晋级总决赛 祝你好运哦！") && screenTexts(score).contains("未开始"));
        // A final's screen asks twice (checking its tab, then its first load): both answers come first.
        waitForAnswers();
        score.findViewById(R.id.rbt_match_score_title_semifinal).performClick();
        waitFor("the ranking", () -> screenTexts(score).contains("陈小红"));
        List<String> texts = screenTexts(score);
        // The ranking order is checked by where each name appears in the screen texts, which are
        // collected top to bottom.
        assertTrue(texts.indexOf("张小明") < texts.indexOf("陈小红"));
        assertTrue(texts.contains("YS10002") && texts.contains("92.00"));
        score.findViewById(R.id.iv_match_score_card).performClick();
        Intent poster = shadowOf(score).getNextStartedActivity();
        assertTrue(poster.getStringExtra("webUrl").endsWith("userName=李同学&type=5"));
        // Tapping the card must start exactly one screen: the web page for the poster.
        assertNull(shadowOf(score).getNextStartedActivity());
    }
}
