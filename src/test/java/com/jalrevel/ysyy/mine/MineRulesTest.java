/*
 * Drives the 我的 tab through Robolectric as a user would, and checks the rules behind it against
 * the test server's records. The teacher test edits the seeded user record before the tab loads,
 * so the screens show a VIP with fans and income. The profile test blanks fields in the record,
 * then meets each save check in turn and reads the stored values back at the end. The feedback and
 * guest tests cover refusals: text at the length limit, and screens that pass a logged-out user on
 * to LoginActivity.
 */
package com.jalrevel.ysyy.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.mine.FollowListActivity;
import com.jalrevel.ysyy.activity.mine.HistoryCourseActivity;
import com.jalrevel.ysyy.activity.mine.MemberActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountConsumeDetailsActivity;
import com.jalrevel.ysyy.activity.mine.MyPersonalDataActivity;
import com.jalrevel.ysyy.activity.mine.setting.FeedBackActivity;
import com.jalrevel.ysyy.activity.mine.setting.HelpCenterActivity;
import com.jalrevel.ysyy.activity.mine.setting.SettingActivity;

import org.junit.Test;

import java.util.Arrays;

import static com.jalrevel.ysyy.mine.MineJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the 我的 jobs rest on: the teacher's side, the profile and feedback checks, a guest. */
public class MineRulesTest extends MineTestBase {

    @Test
    public void aTeacherWithVipSeesTeacherMenuFansIncomeAndRenewal() {
        // The record is changed before mineTab starts the app, so the profile data the tab loads
        // already shows an active VIP with this expiry date.
        JsonObject vip = user("13800000002").getAsJsonObject("vip_conf");
        vip.addProperty("vip_status", 1);
        vip.addProperty("vip_time", "2027-12-31");
        MainActivity main = mineTab("13800000002");
        // A teacher sees the fan count, the renewal entry and the teacher-only entries, while the
        // two entries checked just below stay hidden.
        assertTrue(screenTexts(main).containsAll(Arrays.asList("粉丝：1", "立即续费", "会员到期时间：2027-12-31", "教师主页", "批量布置作业", "我要上班")));
        assertFalse(screenTexts(main).contains("我的测试"));
        assertFalse(screenTexts(main).contains("申请成为老师"));

        tap(main, "立即续费");
        MemberActivity member = openNext(main, MemberActivity.class);
        // For a VIP the member screen uses renewal wording; the guest test expects the opening
        // wording instead.
        assertTrue(screenTexts(member).containsAll(Arrays.asList("续费超级会员", "续费会员")));

        tap(main, "粉丝：1");
        FollowListActivity fans = openNext(main, FollowListActivity.class);
        waitFor("the fans", () -> screenTexts(fans).containsAll(Arrays.asList("我的粉丝", "李同学")));

        tap(main, "我的账户");
        MyAccountActivity account = openNext(main, MyAccountActivity.class);
        waitFor("the balance", () -> screenTexts(account).contains("1200"));
        tap(account, "消费明细");
        MyAccountConsumeDetailsActivity details = openNext(account, MyAccountConsumeDetailsActivity.class);
        ((ViewPager) details.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor("the income", () -> screenTexts(details).containsAll(Arrays.asList("收入", "李同学用户20分钟课时费", "+40.00")));
    }

    @Test
    public void personalDataIsSavedOnlyWhenComplete() {
        JsonObject user = user("13800000001");
        // Sex "2", a blank birthday and a blank province make the form open with all three still
        // to choose, so each save check below fires in turn.
        user.addProperty("sex", "2");
        user.addProperty("birthday", "");
        user.addProperty("province", "");
        MainActivity main = mineTab("13800000001");
        tap(main.findViewById(R.id.civ_mine_photo));
        MyPersonalDataActivity edit = openNext(main, MyPersonalDataActivity.class);
        // The seeded user starts with one interest label; 钢琴 turns out to be that label, since
        // tapping it later drops the count from 1/5 to 0/5.
        waitFor("the labels", () -> "1/5".equals(text(edit, R.id.tv_interest_select_num)));

        ((TextView) edit.findViewById(R.id.ed_nickname)).setText("");
        // The checks run in a fixed order: nickname, sex, birth date, city, labels. Each refusal
        // is tested before the next field is filled, so a later check can only be reached once the
        // earlier ones pass.
        assertRefused(edit, "昵称不能为空");
        ((TextView) edit.findViewById(R.id.ed_nickname)).setText("李同学");
        assertRefused(edit, "请选择性别");
        tap(edit.findViewById(R.id.rel_select_sex));
        tapDialog("男");
        assertRefused(edit, "请选择出生年月");
        tap(edit.findViewById(R.id.rel_year_of_birth_div));
        // Confirming the date dialog without scrolling takes its default value, 1990年1月1日.
        tap(shownDialogWith(R.id.mc_date_finish).findViewById(R.id.mc_date_finish));
        assertEquals("1990年1月1日", text(edit, R.id.tv_year_of_birth_content));
        assertRefused(edit, "请选择所在城市");
        tap(edit.findViewById(R.id.rel_select_city_div));
        tap(shownDialogWith(R.id.tx_finish).findViewById(R.id.tx_finish));
        tap(edit, "钢琴");
        assertEquals("0/5", text(edit, R.id.tv_interest_select_num));
        assertRefused(edit, "请选择兴趣标签");

        // Six labels are tapped against a limit of five: the first five raise the count from 0/5
        // to 5/5, and the sixth only brings up the limit toast.
        for (String label : Arrays.asList("小提琴", "声乐", "古筝", "舞蹈", "美术", "书法")) {
            tap(edit, label);
        }
        assertEquals("最多只可选择5个", lastToast());
        assertEquals("5/5", text(edit, R.id.tv_interest_select_num));
        tap(edit, "保存");
        waitFor("the save", () -> edit.isFinishing());
        // After the save the server record holds the chosen values: 男 is stored as "1", the city
        // picker's default as one joined string, and five labels.
        assertEquals("1", user.get("sex").getAsString());
        assertEquals("1990年1月1日", user.get("birthday").getAsString());
        assertEquals("北京北京市朝阳区", user.get("province").getAsString());
        assertEquals(5, user.getAsJsonArray("labelData").size());
    }

    /**
     * Taps save, then requires both the given toast and that the screen has not started finishing.
     */
    private void assertRefused(MyPersonalDataActivity edit, String toast) {
        tap(edit, "保存");
        assertEquals(toast, lastToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void feedbackNeedsContentOfAtMost400Characters() {
        MainActivity main = mineTab("13800000001");
        tap(main, "帮助中心");
        HelpCenterActivity help = openNext(main, HelpCenterActivity.class);
        tap(help.findViewById(R.id.lly_feedback_div));
        FeedBackActivity feedback = openNext(help, FeedBackActivity.class);

        tap(feedback, "提交");
        assertEquals("请输入反馈意见", lastToast());
        // Exactly 400 characters are set at once. The input shows the limit toast and a full
        // 400/400 counter, and because the only submit was the empty one, no feedback row reaches
        // the server.
        char[] long400 = new char[400];
        Arrays.fill(long400, '好');
        ((TextView) feedback.findViewById(R.id.et_feed_content)).setText(new String(long400));
        assertEquals("最多可输入400字符", lastToast());
        assertEquals("400/400", text(feedback, R.id.tv_description_num));
        assertEquals(0, server.state.list("feedbacks").size());
    }

    @Test
    public void aGuestOnTheMineTabIsSentToLogin() {
        // There is no login here, so tab 3 is selected directly and the name field stays empty.
        MainActivity main = startApp();
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(3).select();
        waitFor("the tab", () -> screenTexts(main).contains("设置"));
        assertEquals("", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());

        tap(main, "学习历史");
        HistoryCourseActivity history = openNext(main, HistoryCourseActivity.class);
        // The history screen opens but at once starts LoginActivity for a guest.
        assertEquals(LoginActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        tap(main, "设置");
        SettingActivity setting = openNext(main, SettingActivity.class);
        // For a guest, even the cache-size entry in settings leads to login.
        tap(setting.findViewById(R.id.tv_setting_cache_size));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_message_num).getVisibility());

        tap(main.findViewById(R.id.tv_mine_vip));
        MemberActivity member = openNext(main, MemberActivity.class);
        // Without a membership the member screen offers opening rather than renewal, and choosing
        // to open one leads to login.
        assertTrue(screenTexts(member).containsAll(Arrays.asList("开通超级会员", "开通会员")));
        tap(member, "开通会员");
        assertEquals(LoginActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }
}
