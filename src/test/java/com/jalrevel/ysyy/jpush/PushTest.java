/*
 * Tests push handling by sending the broadcasts the push service would send, each with the alert
 * extra and an optional JSON extra. The tests then check which screens were started, the
 * message_number flag in preferences, view visibility and EventBus events. AppTestBase supplies
 * helpers such as context, loginAs, startApp, waitFor, passTime and openNext. Each call to
 * started() removes one intent from the application's started-activity queue, so the order of
 * calls matters.
 */
package com.jalrevel.ysyy.jpush;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.SplashActivity;
import com.jalrevel.ysyy.activity.mine.message.MessageTypeActivity;
import com.jalrevel.ysyy.activity.teacher1v1.AnswerTeacherLiveActivity;
import com.jalrevel.ysyy.entity.CallJpushEntity;
import com.jalrevel.ysyy.event.CallAnswerEventy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push service's broadcasts reach JpushMainReceiver (and the alias result
 * MyJPushMessageReceiver) through the manifest, as the service sends them.
 */
public class PushTest extends AppTestBase {

    /**
     * The action is the push library's intent prefix plus the short name. The category is the
     * app's package name, so the broadcast matches the receivers declared in the manifest. The
     * waitFor with a condition that is always true gives the receiver its turn before callers
     * assert on its effects.
     */
    private static void push(String action, String extra) {
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(context().getPackageName())
                .putExtra("cn.jpush.android.ALERT", "您有一条新消息");
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        context().sendBroadcast(intent);
        waitFor(action, () -> true);
    }

    /**
     * Returns the next queued intent, or null once the queue is empty, which is what the last
     * assertion of answerRefuseAndOtherTypesReachTheirListeners expects.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The system's list of running tasks, as it reports the app's screens. */
    private static void appRunning() {
        // Fakes the ActivityManager's task list with MainActivity as the base activity, so the
        // receiver sees the app as already running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(context(), MainActivity.class);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void aNotificationLightsTheMineDotAndOpeningItShowsTheMessages() {
        loginAs("13800000001");
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        waitFor("the Mine page", () -> main.findViewById(R.id.tv_mine_message_num) != null);
        View dot = main.findViewById(R.id.tv_mine_message_num);
        assertEquals(View.GONE, dot.getVisibility());

        push("NOTIFICATION_RECEIVED", null);
        // A plain notification with no extra is enough to make the unread dot visible.
        assertEquals(View.VISIBLE, dot.getVisibility());

        appRunning();
        push("NOTIFICATION_OPENED", null);
        // Two intents are taken and compared as a set, so the test does not fix whether
        // MainActivity or MessageTypeActivity starts first.
        Set<String> screens = new HashSet<>(Arrays.asList(started().getComponent().getClassName(), started().getComponent().getClassName()));
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), MessageTypeActivity.class.getName())), screens);
    }

    @Test
    public void openingWhileTheAppIsNotRunningGoesThroughTheStartToTheMessages() {
        loginAs("13800000001");
        SPUtils.saveBoolean(context(), "isFirstLogin", false); // the guide was seen on an earlier launch
        push("NOTIFICATION_OPENED", null);
        // No task list was faked here, so opening the notification starts SplashActivity and
        // passes the push data along in JPUSH_BUNDLE.
        Intent launch = started();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(launch.getBundleExtra("JPUSH_BUNDLE"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Waits until the show_shopping key is written to the config preferences. The splash
        // screen then needs another 3 seconds before it moves on to MainActivity, which in turn
        // opens MessageTypeActivity.
        waitFor("the shop switch", () -> context().getSharedPreferences("config", Context.MODE_PRIVATE).contains("show_shopping"));
        passTime(Duration.ofSeconds(3));
        MainActivity main = openNext(splash, MainActivity.class);
        openNext(main, MessageTypeActivity.class);
    }

    @Test
    public void callNotificationsRingAndStopTheCallScreen() {
        // A type 1 extra describes an incoming call. Its label "钢琴@声乐" is split at the @ into
        // label1 and label2, as the asserts below show.
        push("NOTIFICATION_RECEIVED", "{\"type\":1,\"conversation_id\":7,\"u_id\":1,\"fabulous\":2,\"stepon\":0,"
                + "\"username\":\"李同学\",\"avatar\":\"\",\"sex\":1,\"label\":\"钢琴@声乐\"}");
        Intent call = started();
        assertEquals(AnswerTeacherLiveActivity.class.getName(), call.getComponent().getClassName());
        CallJpushEntity entity = call.getParcelableExtra("callJpushEntity");
        assertEquals(7, entity.conversation_id);
        assertEquals("钢琴", entity.label1);
        assertEquals("声乐", entity.label2);
        // A call notification does not set the message_number flag.
        assertFalse(SPUtils.getBoolean(context(), "message_number", false));

        // 再点开这条通知：仍是来电
        push("NOTIFICATION_OPENED", null);
        assertEquals(AnswerTeacherLiveActivity.class.getName(), started().getComponent().getClassName());

        // The call screen is built from the same intent. A later push of type 5 must then make it
        // finish.
        AnswerTeacherLiveActivity ringing = Robolectric.buildActivity(AnswerTeacherLiveActivity.class, call).setup().get();
        push("NOTIFICATION_RECEIVED", "{\"type\":5}");
        assertTrue(ringing.isFinishing());
    }

    /**
     * Collects the entities of CallAnswerEventy events while this test instance is registered on
     * EventBus.
     */
    private final List<CallJpushEntity> answers = new ArrayList<>();

    @Subscribe
    public void onCallAnswer(CallAnswerEventy event) {
        answers.add(event.callJpushEntity);
    }

    @Test
    public void answerRefuseAndOtherTypesReachTheirListeners() {
        // Unregistering in finally keeps the test instance from staying subscribed, even when a
        // push throws.
        EventBus.getDefault().register(this);
        try {
            push("NOTIFICATION_RECEIVED", "{\"type\":2,\"conversation_id\":7,\"u_id\":1,\"called_id\":2}");
            push("NOTIFICATION_RECEIVED", "{\"type\":4,\"conversation_id\":8}");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Pushes of type 2 and type 4 each post one CallAnswerEventy, and they arrive in the order
        // they were sent.
        assertEquals(2, answers.size());
        assertEquals(2, answers.get(0).called_id);
        assertEquals(4, answers.get(1).type);
        assertEquals(8, answers.get(1).conversation_id);

        // A MESSAGE_RECEIVED leaves message_number false, while a notification of type 3 sets it.
        // Neither starts a screen.
        push("MESSAGE_RECEIVED", null);
        assertFalse(SPUtils.getBoolean(context(), "message_number", false));
        push("NOTIFICATION_RECEIVED", "{\"type\":3}");
        assertTrue(SPUtils.getBoolean(context(), "message_number", false));
        assertEquals(null, started());
    }

    @Test
    public void registrationIdIsKept() {
        JPushInterface.init(context());
        // Waits until the receiver's static regId equals the registration ID the push library
        // reports after init.
        waitFor("the registration id", () -> JPushInterface.getRegistrationID(context()).equals(JpushMainReceiver.regId));
    }
}
