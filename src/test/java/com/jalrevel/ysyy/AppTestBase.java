package com.jalrevel.ysyy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alivc.rtc.AliRtcEngine;
import com.google.gson.JsonObject;
import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.SplashActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.fragment.NewHomeFragment;
import com.jalrevel.ysyy.fragment.PlazaFragment;
import com.jalrevel.ysyy.server.AccountApi;
import com.jalrevel.ysyy.server.StandInServer;
import com.jalrevel.ysyy.utils.BannerSpikUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric with the backend stand-in in-process: ysyy.server points the app's
 * OkHttp clients at it. Answers come on background threads and are handed to the main looper, so
 * waits idle the main looper until a condition holds, bounded in time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty("ysyy.server", server.start());
    }

    @After
    public void stopServer() {
        System.clearProperty("ysyy.server");
        server.stop();
        // Each test is a new run of the app: singletons that hold screens of the last run go (the
        // banner helper keeps its first caller's Context, the event bus its subscribers, the
        // activity stack and the RTC engine their activities), and ButterKnife's click debounce is
        // re-enabled by a post that may be left queued.
        ReflectionHelpers.setStaticField(BannerSpikUtils.class, "mBannerSpikUtils", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(AppManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AliRtcEngine.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        NewHomeFragment.onTeacherOnlineChangeListener = null;
        PlazaFragment.onTeacherOnlineChangeListener = null;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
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

    /**
     * Waits until the click guards of the view's screen let a tap through: isFastClick of the
     * activity and of its fragments drops a tap within 500 ms of real time after the last one it
     * let through (their lastClickTime).
     */
    protected static void waitForClickGuard(View view) {
        // The content's context is the screen's (a window's decor view has one of its own).
        View content = view.getRootView().findViewById(android.R.id.content);
        Context context = (content != null ? content : view).getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        List<Object> screens = new ArrayList<>();
        screens.add(context);
        if (context instanceof FragmentActivity) {
            addFragments(((FragmentActivity) context).getSupportFragmentManager(), screens);
        }
        waitFor("the click guard", () -> {
            for (Object screen : screens) {
                if ((screen instanceof com.jalrevel.mclibrary.basic.BaseActivity || screen instanceof BaseFragment)
                        && System.currentTimeMillis() - (long) ReflectionHelpers.getField(screen, "lastClickTime") < 500) {
                    return false;
                }
            }
            return true;
        });
    }

    private static void addFragments(FragmentManager manager, List<Object> screens) {
        for (Fragment fragment : manager.getFragments()) {
            screens.add(fragment);
            addFragments(fragment.getChildFragmentManager(), screens);
        }
    }

    /**
     * Waits until no request of the app is under way (RxJava's io threads, where they are sent and
     * read, are all idle) and the main looper has handled their answers.
     */
    protected static void waitForAnswers() {
        waitFor("the answers", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(
                thread -> thread.getName().startsWith("RxCachedThreadScheduler") && thread.getState() == Thread.State.RUNNABLE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock forward, as time passing on the device. */
    protected static void passTime(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The app's start: the launcher intent of the manifest opens SplashActivity, which asks for its
     * banner and the shop switch; once those have answered its 3 s pass, and the intent it starts
     * opens MainActivity. The user is a returning one: the guide of a first launch was seen.
     */
    protected static MainActivity startApp() {
        SPUtils.saveBoolean(context(), "isFirstLogin", false);
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("launcher intent", launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor("the shop switch", () -> context().getSharedPreferences("config", Context.MODE_PRIVATE).contains("show_shopping"));
        passTime(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splash starts the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Logs the seeded user in, as a completed login leaves the app: token and user data stored. */
    protected void loginAs(String mobile) {
        JsonObject user = server.state.find("users", "mobile", mobile);
        String token = server.state.issueToken(user);
        App.getInstance().setToken(token);
        App.getInstance().getDataBasic().setUserInfo(StandInServer.GSON.fromJson(AccountApi.view(server.state, user, token), UserInfo.class));
    }

    /** The next activity that the given one started, opened as the system would open it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Clicks the first visible view showing exactly this text. */
    protected static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("a view showing " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView below the view that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The latest showing dialog of the class, once one shows. Other dialogs may show later than the
     * one a step opens (the home tab's update prompt answers when it will), so none is taken for it.
     */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        return type.cast(shownDialog(type.getSimpleName(), type::isInstance));
    }

    /** The latest showing dialog that holds the view, once one shows. */
    protected static Dialog shownDialogWith(int viewId) {
        return shownDialog("a dialog holding " + viewId, dialog -> dialog.findViewById(viewId) != null);
    }

    /** The latest showing dialog that shows the text, once one shows. */
    protected static Dialog shownDialogWith(String text) {
        return shownDialog("a dialog showing " + text, dialog -> texts(dialog.getWindow().getDecorView()).contains(text));
    }

    private static Dialog shownDialog(String what, Predicate<Dialog> which) {
        Dialog[] found = new Dialog[1];
        waitFor(what, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && which.test(dialog)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the latest toast, or null. */
    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
