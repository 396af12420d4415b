/*
 * Covers the jobs reached from the 我的 tab: profile menu and unread dot, profile editing, message
 * categories, account and recharge, VIP purchase, course orders, collections, follows, study
 * history, help centre with feedback, and settings. Each test seeds what it needs into shared
 * preferences or server.state before calling mineTab(). It then walks from the tab to the screen
 * under test through tap, tapDialog, openNext or opened. Results are checked both on screen and in
 * the user record returned by user(), so a step that only changes the UI is told apart from one
 * the server stored. text() at the end reads a TextView by id.
 */
package com.jalrevel.ysyy.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.views.pickerview.LoopView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.mine.CourseOrdersActivity;
import com.jalrevel.ysyy.activity.mine.FollowListActivity;
import com.jalrevel.ysyy.activity.mine.HistoryCourseActivity;
import com.jalrevel.ysyy.activity.mine.MemberActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountConsumeDetailsActivity;
import com.jalrevel.ysyy.activity.mine.MyCollectionActivity;
import com.jalrevel.ysyy.activity.mine.MyPersonalDataActivity;
import com.jalrevel.ysyy.activity.mine.message.MessageTypeActivity;
import com.jalrevel.ysyy.activity.mine.message.SystemMessageActivity;
import com.jalrevel.ysyy.activity.mine.setting.ContactUsActivity;
import com.jalrevel.ysyy.activity.mine.setting.FeedBackActivity;
import com.jalrevel.ysyy.activity.mine.setting.HelpCenterActivity;
import com.jalrevel.ysyy.activity.mine.setting.SettingActivity;
import com.jalrevel.ysyy.activity.teacher1v1.Teacher1v1DetailsActivity;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the 我的 tab. */
public class MineJobsTest extends MineTestBase {

    @Test
    public void profileShowsTheStudentMenuAndTheUnreadDot() {
        // The unread flag is saved before the tab opens, since the dot's visibility is read from
        // it when the tab is shown.
        SPUtils.saveBoolean(context(), "message_number", true);
        MainActivity main = mineTab("13800000001");
        assertTrue(screenTexts(main).containsAll(Arrays.asList("ID：13800000001", "关注：1", "立即开通", "开通会员，享受更多权益",
                "课程订单", "我的收藏", "我的账户", "我的测试", "申请成为老师", "学习历史", "帮助中心", "设置")));
        // The student menu has no teacher home page entry.
        assertFalse(screenTexts(main).contains("教师主页"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_message_num).getVisibility());
    }

    @Test
    public void editedProfileWithANewAvatarIsSaved() throws Exception {
        MainActivity main = mineTab("13800000001");
        tap(main.findViewById(R.id.civ_mine_photo));
        MyPersonalDataActivity edit = openNext(main, MyPersonalDataActivity.class);
        // The screen starts with one label already selected, so the counter reads 1/5 before any
        // change.
        waitFor("the labels", () -> "1/5".equals(text(edit, R.id.tv_interest_select_num)));

        ((TextView) edit.findViewById(R.id.ed_nickname)).setText("李小明");
        tap(edit, "小提琴");
        // Selecting one more label moves the counter from 1/5 to 2/5.
        assertEquals("2/5", text(edit, R.id.tv_interest_select_num));
        tap(edit.findViewById(R.id.rel_select_sex));
        tapDialog("女");
        tap(edit.findViewById(R.id.rel_select_city_div));
        Dialog cities = shownDialogWith(R.id.loop_province);
        ((LoopView) cities.findViewById(R.id.loop_province)).setCurrentItem(1);
        tap(cities.findViewById(R.id.tx_finish));
        assertEquals("上海上海市徐汇区", text(edit, R.id.tv_select_city_content));

        tap(edit.findViewById(R.id.rel_head_div));
        tapDialog("拍摄");
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The camera is started for a result and answered with a red bitmap in the "data" extra,
        // the same form a camera thumbnail takes.
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        tap(edit, "保存");
        // Saving finishes the edit screen once the server accepts it, so isFinishing marks the end
        // of the save.
        waitFor("the save", () -> edit.isFinishing());
        assertEquals("修改成功", lastToast());
        JsonObject user = user("13800000001");
        assertEquals("李小明", user.get("username").getAsString());
        // Choosing "女" is stored as sex "0".
        assertEquals("0", user.get("sex").getAsString());
        assertEquals("上海上海市徐汇区", user.get("province").getAsString());
        assertEquals(2, user.getAsJsonArray("labelData").size());
        // The avatar now points into the uploads path, so the photo was uploaded before the
        // profile was saved.
        assertTrue(user.get("avatar").getAsString().contains("files/uploads/"));
        waitFor("the new name on 我的", () -> screenTexts(main).contains("李小明"));
    }

    @Test
    public void readingACategoryMarksItReadAndTheDotFollows() {
        MainActivity main = mineTab("13800000001");
        tap(main.findViewById(R.id.rel_mine_message));
        MessageTypeActivity types = openNext(main, MessageTypeActivity.class);
        // The categories show unread counts of 2 and 1 next to their titles.
        waitFor("the categories", () -> screenTexts(types).containsAll(Arrays.asList("系统通知", "您的资料已完善", "2", "课程消息", "1")));

        tap(types, "系统通知");
        SystemMessageActivity messages = opened(types, SystemMessageActivity.class);
        waitFor("the messages", () -> screenTexts(messages).containsAll(Arrays.asList("系统通知", "欢迎使用YSYY", "您的资料已完善")));
        // Opening the system category marks both of its messages as read on the server.
        assertEquals(2, user("13800000001").getAsJsonArray("read_messages").size());
        // The flag stays true because the course category still has an unread message.
        assertTrue(SPUtils.getBoolean(context(), "message_number", false));
        assertFalse(screenTexts(types).contains("2"));

        tap(types, "课程消息");
        opened(types, SystemMessageActivity.class);
        // Reading the last unread category clears the flag, and with it the tab's dot.
        assertFalse(SPUtils.getBoolean(context(), "message_number", true));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_message_num).getVisibility());
    }

    @Test
    public void balanceRecordsAndARechargeLeftUnpaid() {
        MainActivity main = mineTab("13800000001");
        tap(main, "我的账户");
        MyAccountActivity account = openNext(main, MyAccountActivity.class);
        // Balance, package sizes and prices all load together, so the test waits for the full set.
        waitFor("the balance and packages", () -> screenTexts(account).containsAll(Arrays.asList("300", "6", "6.00元", "100", "98.00元")));

        tap(account, "30.00元");
        tap(account, "确认支付");
        PayWxAliActivity pay = openNext(account, PayWxAliActivity.class);
        // The chosen package id is passed as a string extra.
        assertEquals("2", pay.getIntent().getStringExtra("t_id"));
        assertEquals("￥30.00", text(pay, R.id.tv_pay_price));
        tap(pay.findViewById(R.id.lin_pay_weixin));
        tap(pay, "确认支付");
        // Confirming payment leaves the payment screen open, and gold stays at 300 because nothing
        // completes the payment.
        assertFalse(pay.isFinishing());
        assertEquals("300", user("13800000001").get("gold").getAsString());

        tap(account, "消费明细");
        MyAccountConsumeDetailsActivity details = openNext(account, MyAccountConsumeDetailsActivity.class);
        waitFor("the spending", () -> screenTexts(details).containsAll(Arrays.asList("王老师1对1视频课", "-40.00")));
        // The first page lists only spending, so no income row appears there.
        assertFalse(screenTexts(details).contains("收入"));
        ((ViewPager) details.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The second page holds recharges, including the unpaid 30.00 one just made.
        waitFor("the recharges", () -> screenTexts(details).containsAll(Arrays.asList("微信", "30.00")));
    }

    @Test
    public void buyingVipCreatesAnUnpaidOrder() {
        MainActivity main = mineTab("13800000001");
        tap(main, "立即开通");
        MemberActivity member = openNext(main, MemberActivity.class);
        waitFor("the VIP offer", () -> screenTexts(member).containsAll(Arrays.asList("开通超级会员", "98虫币", "开通会员")));
        // The VIP terms page is loaded into the screen's WebView from a relative path under the
        // server's base.
        assertTrue(shadowOf(member.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl().endsWith("files/vip.html"));

        tap(member, "开通会员");
        PayWxAliActivity pay = opened(member, PayWxAliActivity.class);
        // The price is formatted from the order's value, giving one decimal place here.
        waitFor("the order's price", () -> "￥98.0".equals(text(pay, R.id.tv_pay_price)));
        JsonObject order = server.state.list("orders").get(0).getAsJsonObject();
        // The new order is the only one, with type 3 and status 0, so it is still unpaid.
        assertEquals(3, order.get("type").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        tap(pay.findViewById(R.id.lin_pay_alipay));
        tap(pay, "确认支付");
        // The VIP status stays at 0 because the order is never paid.
        assertEquals(0, user("13800000001").getAsJsonObject("vip_conf").get("vip_status").getAsInt());
    }

    @Test
    public void courseOrdersListPaidCoursesAndOpenThem() {
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "YS1");
        order.addProperty("type", 1);
        order.addProperty("user_id", 1);
        order.addProperty("status", 1);
        order.addProperty("goods_id", "1");
        order.addProperty("order_name", "钢琴入门十讲");
        order.addProperty("total_price", 99.0);
        // A paid course order (status 1) is seeded before the tab opens, so the orders list loads
        // it.
        server.state.add("orders", order);
        MainActivity main = mineTab("13800000001");
        tap(main, "课程订单");
        CourseOrdersActivity orders = openNext(main, CourseOrdersActivity.class);
        waitFor("the order", () -> screenTexts(orders).containsAll(Arrays.asList("钢琴入门十讲", "￥99.00", "评价课程")));
        tap(orders, "钢琴入门十讲");
        // The order's string goods_id "1" reaches the course screen as the integer extra
        // openCourseId.
        assertEquals(1, openNext(orders, CourseDetailsActivity.class).getIntent().getIntExtra("openCourseId", -1));
    }

    @Test
    public void collectionsShowCoursesTeachersAndGoods() {
        JsonArray courses = new JsonArray();
        courses.add(2);
        // Only course 2 is marked as collected, so course 1 must not appear in the list.
        user("13800000001").add("collected_courses", courses);
        // The goods flag and the goods collection are set before the screen opens, so its third
        // page can load the goods.
        server.state.data.addProperty("goods_status", "1");
        JsonObject goods = new JsonObject();
        goods.addProperty("user_id", 1);
        goods.addProperty("goods_id", 1);
        server.state.add("goods_collections", goods);
        MainActivity main = mineTab("13800000001");
        tap(main, "我的收藏");
        MyCollectionActivity collection = openNext(main, MyCollectionActivity.class);
        waitFor("the collected course", () -> screenTexts(collection).contains("小提琴基础"));
        assertFalse(screenTexts(collection).contains("钢琴入门十讲"));

        ((ViewPager) collection.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("the collected teacher", () -> screenTexts(collection).containsAll(Arrays.asList("王老师", "钢琴教师")));
        tap(collection, "王老师");
        // Tapping the collected teacher passes teacher id 1 to the 1v1 details screen.
        assertEquals(1, openNext(collection, Teacher1v1DetailsActivity.class).getIntent().getIntExtra("teacher_id", -1));

        ((ViewPager) collection.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor("the collected goods", () -> screenTexts(collection).containsAll(Arrays.asList("声乐考级教程", "￥39.00", "已售120")));
    }

    @Test
    public void followsListTheFollowedTeachers() {
        MainActivity main = mineTab("13800000001");
        // The follow count on the tab is itself the entry into the follows list.
        tap(main, "关注：1");
        FollowListActivity follows = openNext(main, FollowListActivity.class);
        waitFor("the follows", () -> screenTexts(follows).containsAll(Arrays.asList("我的关注", "王老师")));
        tap(follows, "王老师");
        // Here the same teacher opens the plain details screen, with teacher_id 1.
        assertEquals(1, openNext(follows, TeacherDetailsActivity.class).getIntent().getIntExtra("teacher_id", -1));
    }

    @Test
    public void studyHistoryListsPastLessons() {
        MainActivity main = mineTab("13800000001");
        tap(main, "学习历史");
        HistoryCourseActivity history = openNext(main, HistoryCourseActivity.class);
        waitFor("the history", () -> screenTexts(history).containsAll(Arrays.asList("学生姓名：李同学", "学习时长：20分钟",
                "开课时间：2026-10-05 19:10", "结课时间：2026-10-05 19:30")));
    }

    @Test
    public void helpCentreCallsSupportAndSendsFeedbackWithPhotos() throws Exception {
        MainActivity main = mineTab("13800000001");
        tap(main, "帮助中心");
        HelpCenterActivity help = openNext(main, HelpCenterActivity.class);
        waitFor("the FAQ", () -> screenTexts(help).containsAll(Arrays.asList("课程问题", "老师入驻", "其他问题", "购买的课程在哪里看？")));

        // The contact dialog is built only after the contact info loads, so the test waits for the
        // private field before tapping.
        waitFor("the contact info", () -> ReflectionHelpers.getField(help, "dialog") != null);
        tap(help.findViewById(R.id.lly_contact_div));
        tapDialog("呼叫");
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping "呼叫" starts a dial intent with the support number as a tel: URI, and does not
        // place the call.
        assertEquals("tel:400-800-1234", dial.getDataString());

        tap(help.findViewById(R.id.lly_feedback_div));
        FeedBackActivity feedback = openNext(help, FeedBackActivity.class);
        // The first image tile opens the picker, which is answered below with two files at once.
        tap(((ViewGroup) feedback.findViewById(R.id.recy_images)).getChildAt(0).findViewById(R.id.iv_grid_cover));
        // The first photo is the larger: sent side by side, its upload would answer last
        File[] photos = {new File(context().getCacheDir(), "shot1.png"), new File(context().getCacheDir(), "shot2.png")};
        // 512×512 random pixels, seeded with 1 so every run is the same, compress far worse than a
        // blank 8×8 image, so the first file is the larger.
        Bitmap[] shots = {Bitmap.createBitmap(new Random(1).ints(512 * 512).toArray(), 512, 512, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)};
        for (int i = 0; i < photos.length; i++) {
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                shots[i].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Several picked images come back as ClipData items in pick order. The first goes into
        // newRawUri and the second is appended.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(photos[0]));
        picked.addItem(new ClipData.Item(Uri.fromFile(photos[1])));
        Intent result = new Intent();
        result.setClipData(picked);
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // Two of three image slots are filled.
        assertEquals("2/3", text(feedback, R.id.tv_image_num));
        tap(feedback, "程序错误");
        ((TextView) feedback.findViewById(R.id.et_feed_content)).setText("视频播放时没有声音");
        ((TextView) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        tap(feedback, "提交");
        waitFor("the feedback", () -> feedback.isFinishing());

        JsonObject sent = server.state.list("feedbacks").get(0).getAsJsonObject();
        // The chosen category "程序错误" arrives as type 2.
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("视频播放时没有声音", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("contact").getAsString());
        // Each photo is served back from its URL, in the order picked
        JsonArray images = sent.getAsJsonArray("images");
        assertEquals(2, images.size());
        for (int i = 0; i < photos.length; i++) {
            // Each URL is downloaded and compared byte for byte with its file. The order must
            // follow the picks even though the larger upload finishes last.
            try (BufferedSource served = Okio.buffer(Okio.source(new URL(images.get(i).getAsString()).openStream()))) {
                assertArrayEquals(Files.readAllBytes(photos[i].toPath()), served.readByteArray());
            }
        }
    }

    @Test
    public void settingsShowContactAboutPushStateAndClearTheCache() throws Exception {
        File cached = new File(context().getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 zero bytes in the cache show as 4096 / 1024 = 4.00KB.
            out.write(new byte[4096]);
        }
        MainActivity main = mineTab("13800000001");
        tap(main, "设置");
        SettingActivity setting = openNext(main, SettingActivity.class);
        assertEquals("开启", text(setting, R.id.tv_setting_push_state));
        assertEquals("4.00KB", text(setting, R.id.tv_setting_cache_size));

        // Notifications are turned off before the settings result comes back, so the screen reads
        // the new state when the result arrives.
        shadowOf(context().getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        tap(setting.findViewById(R.id.tv_setting_push_state));
        ShadowActivity.IntentForResult settings = shadowOf(setting).getNextStartedActivityForResult();
        // The push-state label opens the app notification settings, started for a result.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.getAction());
        shadowOf(setting).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("关闭", text(setting, R.id.tv_setting_push_state));

        tap(setting.findViewById(R.id.tv_setting_cache_size));
        shownDialogWith("确定清除缓存吗？");
        tapDialog("确定");
        assertFalse(cached.exists());
        // Clearing deletes the cached file and resets the shown size to "0K".
        assertEquals("0K", text(setting, R.id.tv_setting_cache_size));

        tap(setting, "联系我们");
        ContactUsActivity contact = openNext(setting, ContactUsActivity.class);
        // The contact screen loads its customer service, official account, business email and
        // phone texts together, so the test waits for all four.
        waitFor("the contacts", () -> screenTexts(contact).containsAll(Arrays.asList("ysxt_kefu", "YSYY官方", "bd@company.example", "400-800-1234")));

        tap(setting, "关于我们");
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        // "关于我们" opens the about page in the web screen, with its full address passed as webUrl.
        assertEquals("http://www.company.example/index/index/about", about.getStringExtra("webUrl"));
    }

    /**
     * This is used wherever a check needs a single label's current text instead of the whole
     * screen's texts.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
