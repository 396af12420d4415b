package com.jalrevel.ysyy.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;
import com.jalrevel.ysyy.fragment.NewHomeFragment;
import com.jalrevel.ysyy.utils.TimeTaskUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the teacher jobs share: the start with the agreement accepted, the 1对1 tab, a card; the
 * other party's phone (its requests to the stand-in), JPush notifications that the stand-in holds
 * for a user delivered to the app as broadcasts, the call screens' timers run out.
 */
abstract class TeacherTestBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Call screens run timers until they are destroyed, as the system destroys them in the end.
     * The app's statics outlive a test here (not a process): cleared as a new process has them.
     */
    @After
    public void destroyOpened() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        clearStatics();
    }

    private static void clearStatics() {
        NewHomeFragment.onTeacherOnlineChangeListener = null;
    }

    /** A tap on the view; the main looper then runs what the tap posted. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the intent's activity as the system would, kept to be destroyed after the test. */
    protected <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertNotNull(expected.getSimpleName() + " started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The activity that the given one starts next (waiting for it), opened. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity(), expected);
    }

    /** A request of another phone (a user logged in there), straight to the stand-in. */
    protected JsonObject post(String path, JsonObject params) throws IOException {
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), params.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    protected String tokenOf(String mobile) {
        return server.state.issueToken(server.state.find("users", "mobile", mobile));
    }

    /** Delivers the notifications the stand-in holds for the user, as JPush broadcasts them. */
    protected void deliverPushes(int userId) {
        JsonArray pushes = server.state.list("pushes");
        for (int i = 0; i < pushes.size(); ) {
            JsonObject p = pushes.get(i).getAsJsonObject();
            if (p.get("user_id").getAsInt() != userId) {
                i++;
                continue;
            }
            pushes.remove(i);
            context().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                    .addCategory(context().getPackageName()).setPackage(context().getPackageName())
                    .putExtra("cn.jpush.android.EXTRA", p.get("extra").getAsString()));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The window manager shows the activity's window (Robolectric leaves it hidden), so views that
     * run only while on screen, like a Chronometer, run.
     */
    protected static void onScreen(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's timer (TimeTaskUtils in its field "task") runs out once. */
    protected static void runTimer(Activity activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("task");
        field.setAccessible(true);
        Field task = TimeTaskUtils.class.getDeclaredField("task");
        task.setAccessible(true);
        ((TimerTask) task.get(field.get(activity))).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected JsonObject conversation(int id) {
        return server.state.find("conversations", "id", String.valueOf(id));
    }

    /** Starts the app with the privacy agreement accepted, logged in as the mobile (null: guest). */
    protected MainActivity startAs(String mobile) {
        clearStatics();
        SPUtils.saveBoolean(context(), "have_agreement", true);
        if (mobile != null) {
            loginAs(mobile);
        }
        return startApp();
    }

    protected static void selectTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        waitFor("tab " + index, () -> ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem() == index);
    }

    /** The 1对1 tab (tab 2 with the shop off): the teacher grid of the category once loaded. */
    protected static RecyclerView openOneToOneTab(MainActivity main, int categoryId) {
        selectTab(main, 2);
        RecyclerView[] grid = new RecyclerView[1];
        waitFor("the teacher grid of category " + categoryId, () -> {
            grid[0] = categoryGrid(main, categoryId);
            return grid[0] != null && !((BaseQuickAdapter<?, ?>) grid[0].getAdapter()).getData().isEmpty();
        });
        return grid[0];
    }

    protected static Fragment home(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof NewHomeFragment) {
                return home;
            }
        }
        return null;
    }

    private static RecyclerView categoryGrid(MainActivity main, int categoryId) {
        for (Fragment page : home(main).getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("id") == categoryId && page.getView() != null) {
                return page.getView().findViewById(R.id.rev_base);
            }
        }
        return null;
    }

    protected TeacherDetailsActivity openTeacherCard(MainActivity main, RecyclerView grid, int position) {
        waitFor("the card laid out", () -> grid.findViewHolderForAdapterPosition(position) != null);
        tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lly_teacher_div));
        TeacherDetailsActivity details = next(main, TeacherDetailsActivity.class);
        waitFor("the teacher page", () -> ((TextView) details.findViewById(R.id.teacher_name)).length() > 0);
        return details;
    }
}
