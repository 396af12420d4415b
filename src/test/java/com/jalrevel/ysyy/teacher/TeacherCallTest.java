/*
 * Drives a one-to-one video call between a student and a teacher against a local test server,
 * checking both the screens and the server's stored state. The helpers at the top build the usual
 * path: a student opens the teacher's page and taps to call, or another client posts a call whose
 * push makes the teacher's phone ring. Answering moves both sides to the chat screen, which is
 * reached through the app's URI filter. Each test then checks the charge, hang-up, refusal,
 * timeout or permission outcome, together with conversation, balance and teacher status records on
 * the server.
 */
package com.jalrevel.ysyy.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.mine.HistoryCourseActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.activity.teacher1v1.AnswerTeacherLiveActivity;
import com.jalrevel.ysyy.activity.teacher1v1.CallTeacherLiveActivity;
import com.jalrevel.ysyy.activity.teacher1v1.EndLiveEvaluateTeacherStudentActivity;
import com.jalrevel.ysyy.activity.teacher1v1.EvaluateStudentActivity;
import com.jalrevel.ysyy.activity.teacher1v1.EvaluateTeacherActivity;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;
import com.jalrevel.ysyy.dialog.LiveBalanceShortageDialog;
import com.jalrevel.ysyy.live.AliRtcChatActivity;
import com.jalrevel.ysyy.live.ForegroundService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A student video-calls a teacher, the teacher answers or refuses, the call is charged per
 * minute and hung up, each side rates the other. The student is user 1 (balance 300), teacher 1
 * (王老师, 10 per minute) is user 2.
 */
public class TeacherCallTest extends TeacherTestBase {

    /**
     * User ids as stored on the server; pushes are delivered per user id, and saved ratings and
     * pushes are checked against these ids.
     */
    private static final int STUDENT = 1;
    private static final int TEACHER_USER = 2;

    /** The student's page of 王老师, opened from the 1对1 tab. */
    private TeacherDetailsActivity teacherPage() {
        // Signs in by phone number; the first card on the 1对1 tab's list is the teacher's.
        MainActivity main = startAs("13800000001");
        return openTeacherCard(main, openOneToOneTab(main, 1), 0);
    }

    /** The student taps 视频连线; the ringing screen is open. */
    private CallTeacherLiveActivity call(TeacherDetailsActivity details) {
        // Pressing the video button opens the ringing screen only when the balance covers the
        // minute price; with a balance of 300 against 10 per minute it does.
        tap(details.findViewById(R.id.btn_live_video));
        CallTeacherLiveActivity ringing = next(details, CallTeacherLiveActivity.class);
        // The ringing screen names the callee, which confirms the right teacher card was opened.
        assertTrue(screenTexts(ringing).contains("王老师"));
        return ringing;
    }

    /** Another phone's student calls teacher 1; the teacher's app gets the push and rings. */
    private AnswerTeacherLiveActivity incomingCall(int n) throws IOException {
        // Simulates the student calling from a different device: the call is posted straight to
        // the server with the student's token instead of going through the UI.
        JsonObject call = params("teacher_id", "1");
        call.addProperty("access_token", tokenOf("13800000001"));
        // The server answers with the new conversation's id, so n must match how many
        // conversations exist after this call, for example 2 on the second call in one test.
        assertEquals(String.valueOf(n), post("ysapp/Curriculum/call", call).get("data").getAsString());
        // The teacher's screen only rings once the queued push for the teacher's user id is
        // delivered.
        deliverPushes(TEACHER_USER);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), AnswerTeacherLiveActivity.class);
    }

    /** The chat screen that the ysyyrtcsample://chat intent reaches through the manifest's filter. */
    private AliRtcChatActivity openChat(Activity from) {
        // Granting camera and microphone first stops the chat screen from asking for them and
        // closing; the permission tests leave these out on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent[] view = new Intent[1];
        // The chat intent is started after answering, so the test polls for it rather than reading
        // it once.
        waitFor("the chat intent", () -> (view[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals("ysyyrtcsample://chat", view[0].getDataString());
        // Resolving the implicit intent through the package manager proves the manifest's filter
        // points at the chat activity, before the test opens that class explicitly.
        ResolveInfo target = context().getPackageManager().resolveActivity(view[0], PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(AliRtcChatActivity.class.getName(), target.activityInfo.name);
        return open(new Intent(view[0]).setClassName(context(), target.activityInfo.name), AliRtcChatActivity.class);
    }

    @Test
    public void answeredCallIsChargedPerMinuteUntilTheBalanceRunsOutThenTheStudentRatesTheTeacher() throws Exception {
        MainActivity main = startAs("13800000001");
        CallTeacherLiveActivity ringing = call(openTeacherCard(main, openOneToOneTab(main, 1), 0));
        // The call has created conversation 1 on the server in the calling state.
        assertEquals("calling", conversation(1).get("state").getAsString());

        // 老师在自己的手机上接听，学生收到 type 2 推送
        assertEquals(1, post("ysapp/Curriculum/answerCall", params("conversation_id", "1")).get("code").getAsInt());
        // Delivering the student's pushes is what moves the ringing screen on to the chat.
        deliverPushes(STUDENT);
        AliRtcChatActivity chat = openChat(ringing);
        // Joining the chat starts the foreground service that keeps the call alive.
        assertEquals(ForegroundService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The teacher shows status 3 while talking; it returns to 1 once the call ends.
        assertEquals(3, server.state.find("teachers", "id", "1").get("statusType").getAsInt());

        // Each timer run charges one minute: 300 minus 10 per minute leaves 290 after the first.
        runTimer(chat);
        waitFor("the first minute charged", () -> conversation(1).get("minutes").getAsInt() == 1);
        assertEquals("290", server.state.find("users", "id", "1").get("gold").getAsString());

        // The balance is stored as a string; cutting it to 5, below the price of 10, makes the
        // next charge end the call.
        server.state.find("users", "id", "1").addProperty("gold", "5");
        runTimer(chat);
        waitFor("the call ended", () -> "ended".equals(conversation(1).get("state").getAsString()));
        assertTrue(chat.isFinishing());
        assertEquals(1, server.state.find("teachers", "id", "1").get("statusType").getAsInt());

        EndLiveEvaluateTeacherStudentActivity end = next(chat, EndLiveEvaluateTeacherStudentActivity.class);
        // After a call ended for lack of balance, the end screen also shows the balance-shortage
        // dialog, which must be closed before rating.
        Dialog shortage = shownDialog(LiveBalanceShortageDialog.class);
        tap(shortage.findViewById(R.id.im_close));
        assertTrue(screenTexts(end).contains("评价老师"));
        clickText(end, "评价老师");
        EvaluateTeacherActivity rate = next(end, EvaluateTeacherActivity.class);
        tap(rate.findViewById(R.id.tv_evaluate));
        // Submitting an empty rating is refused with a toast and the page stays open.
        assertEquals("请输入评价的内容", lastToast());
        // The submit button ignores a second tap until its click guard passes, so the retry waits
        // for it.
        waitForClickGuard(rate.findViewById(R.id.tv_evaluate));
        ((EditText) rate.findViewById(R.id.ed_evaluate_content)).setText("耐心细致");
        tap(rate.findViewById(R.id.tv_evaluate));
        waitFor("the rating saved", rate::isFinishing);
        JsonArray evaluations = server.state.list("teacher_evaluations");
        // The newest rating is the last entry in the list, since earlier ones may exist.
        JsonObject last = evaluations.get(evaluations.size() - 1).getAsJsonObject();
        assertEquals("耐心细致", last.get("content").getAsString());
        assertEquals(STUDENT, last.get("uid").getAsInt());
        assertEquals(1, last.get("teacher_id").getAsInt());

        // 学习历史里有这节课
        selectTab(main, 3);
        waitFor("the student's 我的", () -> main.findViewById(R.id.tv_mine_center_history).isShown());
        tap(main.findViewById(R.id.tv_mine_center_history));
        HistoryCourseActivity history = next(main, HistoryCourseActivity.class);
        // The one charged minute shows up in the student's history as a lesson of one minute.
        waitFor("the lesson", () -> screenTexts(history).containsAll(Arrays.asList("学生姓名：李同学", "学习时长：1分钟")));
    }

    @Test
    public void teacherAnswersAPushedCallHangsUpAfter15SecondsAndRatesTheStudent() throws Exception {
        JsonObject student = server.state.find("users", "id", "1");
        startAs("13800000002");
        // The teacher's ringing screen shows the caller's name, sex and instrument.
        AnswerTeacherLiveActivity incoming = incomingCall(1);
        assertTrue(screenTexts(incoming).containsAll(Arrays.asList("李同学", "男", "钢琴")));
        tap(incoming.findViewById(R.id.im_answer_live_phone));
        AliRtcChatActivity chat = openChat(incoming);
        assertEquals("talking", conversation(1).get("state").getAsString());
        // Answering has left exactly one entry in the pushes list at this point.
        assertEquals(1, server.state.list("pushes").size());

        onScreen(chat);
        // One second into the call the hang-up button is still disabled; it only enables after a
        // further 15 seconds.
        passTime(Duration.ofSeconds(1));
        assertFalse(chat.findViewById(R.id.tv_join_channel).isEnabled());
        passTime(Duration.ofSeconds(15));
        assertTrue(chat.findViewById(R.id.tv_join_channel).isEnabled());
        tap(chat.findViewById(R.id.tv_join_channel));
        EndLiveEvaluateTeacherStudentActivity end = next(chat, EndLiveEvaluateTeacherStudentActivity.class);
        waitFor("the call ended", () -> "ended".equals(conversation(1).get("state").getAsString()));
        // Ending the call also finishes the teacher's ringing screen that led to the chat.
        assertTrue(incoming.isFinishing());

        clickText(end, "评价学生");
        EvaluateStudentActivity rate = next(end, EvaluateStudentActivity.class);
        // Choosing the step-on rating raises the student's stepon count to 1 once saved.
        tap(rate.findViewById(R.id.im_buzhan));
        tap(rate.findViewById(R.id.tv_evaluate));
        waitFor("the rating saved", rate::isFinishing);
        assertEquals(1, student.get("stepon").getAsInt());
    }

    @Test
    public void refusedOrUnansweredCallsCloseTheStudentsRingingScreen() throws Exception {
        TeacherDetailsActivity details = teacherPage();
        CallTeacherLiveActivity ringing = call(details);
        // The teacher refuses conversation 1 through the server; the refusal push closes the
        // student's ringing screen.
        assertEquals(1, post("ysapp/Curriculum/refuseCall", params("conversation_id", "1")).get("code").getAsInt());
        deliverPushes(STUDENT);
        assertTrue(ringing.isFinishing());

        // The same call button is tapped again, so its click guard must pass first; the second
        // call becomes conversation 2.
        waitForClickGuard(details.findViewById(R.id.btn_live_video));
        ringing = call(details);
        // Running the ringing screen's timer with no answer hangs up, shows the no-answer toast
        // and marks the conversation cancelled.
        runTimer(ringing);
        waitFor("the hang-up", ringing::isFinishing);
        assertEquals("对方暂时无人接听，请稍后再拨！", lastToast());
        assertEquals("cancelled", conversation(2).get("state").getAsString());
    }

    @Test
    public void teacherRefusesOneCallAndTheCallerCancelsTheNext() throws Exception {
        startAs("13800000002");
        AnswerTeacherLiveActivity incoming = incomingCall(1);
        // The teacher's refusal goes to the server and the refusal push is addressed to the
        // student.
        tap(incoming.findViewById(R.id.im_cancel_live_phone));
        waitFor("the refusal", incoming::isFinishing);
        assertEquals("refused", conversation(1).get("state").getAsString());
        assertEquals(STUDENT, server.state.list("pushes").get(0).getAsJsonObject().get("user_id").getAsInt());

        incoming = incomingCall(2);
        // Here the caller cancels through the hangup endpoint, and the push delivered to the
        // teacher closes the teacher's ringing screen.
        assertEquals(1, post("ysapp/Curriculum/hangup", params("conversation_id", "2")).get("code").getAsInt());
        deliverPushes(TEACHER_USER);
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void balanceBelowTheMinutePriceOffersTheAccountInsteadOfCalling() {
        // A balance of 5 is below the teacher's price of 10 per minute, so the call button shows
        // the shortage dialog instead of calling.
        server.state.find("users", "id", "1").addProperty("gold", "5");
        MainActivity main = startAs("13800000001");
        TeacherDetailsActivity details = openTeacherCard(main, openOneToOneTab(main, 1), 0);
        tap(details.findViewById(R.id.btn_live_video));
        tap(shownDialog(LiveBalanceShortageDialog.class).findViewById(R.id.btn_complete));
        next(details, MyAccountActivity.class);
        // No conversation is created when the balance is short.
        assertEquals(0, server.state.list("conversations").size());
    }

    @Test
    public void chatWithoutCameraPermissionAsksAndClosesWhenRefused() {
        startAs("13800000002");
        // Opens the chat directly with the extras an answered call carries, without granting
        // camera or microphone.
        Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("ysyyrtcsample://chat"))
                .setClassName(context(), AliRtcChatActivity.class.getName())
                .putExtra("type", 2).putExtra("conversation_id", "1").putExtra("user_name", "李同学");
        AliRtcChatActivity chat = open(chatIntent, AliRtcChatActivity.class);
        assertEquals("需要开启权限才可进行观看", lastToast());
        waitFor("the permission request", () -> shadowOf(chat).getLastRequestedPermission() != null);
        String[] asked = shadowOf(chat).getLastRequestedPermission().requestedPermissions;
        // Every requested permission is answered as denied, which makes the chat show a toast and
        // finish.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(shadowOf(chat).getLastRequestedPermission().requestCode, asked, denied);
        assertEquals("请先给与权限！", lastToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void chatAsksForThePermissionsAndJoinsOnceTheyAreGranted() throws Exception {
        startAs("13800000002");
        AnswerTeacherLiveActivity incoming = incomingCall(1);
        tap(incoming.findViewById(R.id.im_answer_live_phone));
        waitFor("the chat intent", () -> shadowOf(incoming).peekNextStartedActivity() != null);
        Intent view = new Intent(shadowOf(incoming).getNextStartedActivity()).setClassName(context(), AliRtcChatActivity.class.getName());
        AliRtcChatActivity chat = open(view, AliRtcChatActivity.class);
        assertEquals("需要开启权限才可进行观看", lastToast());
        waitFor("the permission request", () -> shadowOf(chat).getLastRequestedPermission() != null);
        String[] asked = shadowOf(chat).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so this
        // reports every permission as granted.
        chat.onRequestPermissionsResult(shadowOf(chat).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        // 权限对话框关闭后，页面回到前台
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // A null service is compared as null so that a missing start fails the assertion instead
        // of throwing.
        assertEquals(ForegroundService.class.getName(), service == null ? null : service.getComponent().getClassName());
    }

    /**
     * Builds a one-field request body; callers add further fields, such as the token, afterwards.
     */
    private static JsonObject params(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
