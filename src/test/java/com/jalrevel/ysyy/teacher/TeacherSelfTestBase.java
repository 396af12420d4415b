package com.jalrevel.ysyy.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.dialog.AnchorProtocolDialog;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Taps, picks and waits as a user meets them on the teacher self-service screens. */
abstract class TeacherSelfTestBase extends AppTestBase {

    /** The Mine tab of the app started for the logged-in user, once it shows the text and the user's answer. */
    MainActivity openMine(String text) {
        MainActivity main = startApp();
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(3).select();
        String id = "ID：" + App.getInstance().getDataBasic().getUserInfo().userid;
        waitFor("the Mine tab", () -> find(main.getWindow().getDecorView(), text) != null
                && find(main.getWindow().getDecorView(), id) != null);
        return main;
    }

    /** Idles the main looper with its clock running (delayed posts run), until the condition holds. */
    static void run(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the latest activity started is of this class. */
    static boolean started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName());
    }

    /** Taps the nearest clickable view holding the visible text, past the app's 500 ms click guard. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("a view showing " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        waitForClickGuard(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view once its screen's click guard lets a tap through. */
    static void click(View view) {
        waitForClickGuard(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tapDialog(String text) {
        tap(shownDialogWith(text).getWindow().getDecorView(), text);
    }

    /** The teacher home's protocol dialog. */
    static Dialog protocol() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AnchorProtocolDialog) {
                return dialog;
            }
        }
        throw new AssertionError("no protocol dialog");
    }

    /** Clicks the view by id of the dialog that holds it (pickers' 完成). */
    static void clickDialog(int id) {
        shownDialogWith(id).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into a row's field as the user does: it takes the focus first. */
    static void enter(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
    }

    /** Row position's child view of a list. */
    static View row(Activity activity, int list, int position, int id) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        return recycler.getChildAt(position).findViewById(id);
    }

    /** "拍摄" in the photo selector, and the camera hands back a photo. */
    static void takePhoto(Activity activity) {
        tapDialog("拍摄");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the camera", capture);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor's result handed back to the screen that opened it. */
    static void returnTo(Activity caller, Activity editor) {
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's picture: the picker hands back a PNG file. */
    static void pickMedia(Activity activity, int position) {
        row(activity, R.id.rcy_teacher_video_img, position, R.id.im_video_photo_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker", pick);
        try {
            File png = File.createTempFile("stage", ".png");
            Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(png)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Alipay's auth hands the account screen its result, as the SDK does through the screen's handler. */
    static void authorize(Activity account, String status, String resultCode) throws Exception {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "success=true&result_code=" + resultCode + "&auth_code=auth-2&user_id=2088");
        Field field = account.getClass().getDeclaredField("mHandler");
        field.setAccessible(true);
        Message msg = Message.obtain((Handler) field.get(account), 2, result);
        msg.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
