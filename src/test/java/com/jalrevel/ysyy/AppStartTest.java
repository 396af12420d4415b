package com.jalrevel.ysyy;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.mclibrary.activity.VersionUpdateActivity;
import com.jalrevel.mclibrary.dialog.UpdateDialog;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.account.AccountTestBase;
import com.jalrevel.ysyy.activity.GuideActivity;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.SplashActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.dialog.DialogAgreementView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher (guide, splash banner), the tab sets decided by the shop switch,
 * 我的 as a guest, double back to exit. The privacy agreement, then the update check.
 */
public class AppStartTest extends AccountTestBase {

    /**
     * Reads each tab's custom view label in tab order; every tab is expected to carry a custom
     * view holding tv_tab.
     */
    private static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startWithShopOffShowsPlazaActivityOneToOneMine() {
        MainActivity main = startApp();
        // Without goods_status in the server data, the third tab is 1对1 rather than the shop.
        assertEquals(Arrays.asList("学习", "活动", "1对1", "我的"), tabTitles(main));
    }

    @Test
    public void startWithShopOnShowsTheShopTab() {
        // This is set before startApp, so Splash's shop-switch request receives it.
        server.state.data.addProperty("goods_status", "1");
        MainActivity main = startApp();
        assertEquals(Arrays.asList("学习", "活动", "商城", "我的"), tabTitles(main));
    }

    @Test
    public void guestTouchingMineOpensLogin() {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        // The custom view's parent is the tab view itself, which takes the touch; a lone
        // ACTION_DOWN is enough for the login screen to start.
        View mine = (View) tabs.getTabAt(3).getCustomView().getParent();
        long now = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        android.content.Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsTheGuideOnceItsOpenButtonLeadsOn() {
        // Unlike startApp, launch does not store isFirstLogin as false, so Splash opens the guide.
        GuideActivity guide = openNext(launch(), GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        pages.setCurrentItem(2);
        // The last page's view exists only once the pager has created that page, so the test waits
        // for it before tapping.
        waitFor("the last page", () -> ((GuideActivity.MyPagerAdapter) pages.getAdapter()).getItem(2).getView() != null);
        tap(((GuideActivity.MyPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.btn_open));
        openNext(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        // A second launch skips the guide, so opening the app once marked the guide as seen.
        openNext(launch(), MainActivity.class);
    }

    /** The launcher opens Splash; its 3 s pass. */
    private static SplashActivity launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Unlike startApp, this does not wait for the shop switch before the 3 s pass.
        passTime(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void splashShowsItsBannerFromTheServer() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ImageView ad = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get().findViewById(R.id.splash_ad);
        // The banner arrives from the server asynchronously, so the test idles until the ImageView
        // gets a drawable.
        waitFor("the splash banner", () -> ad.getDrawable() != null);
    }

    @Test
    public void backTwiceAsGuestExits() {
        MainActivity main = startApp();
        // the key as the window hands it on (Robolectric's window takes BACK before the activity)
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only warns with a toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        // A second press with no time passed finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void acceptingThePrivacyAgreementRunsTheUpdateWhichDownloadsTheApk() throws Exception {
        server.state.data.addProperty("goods_status", "1");
        MainActivity main = startApp();
        Dialog agreement = shownDialog(DialogAgreementView.class);
        assertEquals("《隐私政策》", ((TextView) agreement.findViewById(R.id.tv_web_dialog_title)).getText().toString());
        tap(agreement.findViewById(R.id.btn_web_dialog_confirm));
        // This reads with a default of false, so only a stored true passes; the refusal test reads
        // with a default of true for the opposite check.
        assertTrue(SPUtils.getBoolean(context(), "have_agreement", false));
        Dialog prompt = shownDialog(UpdateDialog.class);
        // 2.1.3 is the version of the APK kept in the test resources under server/files.
        assertEquals("更新至2.1.3", ((TextView) prompt.findViewById(R.id.mc_update_title)).getText().toString());
        tap(prompt.findViewById(R.id.mc_update_sure));
        VersionUpdateActivity update = openNext(main, VersionUpdateActivity.class);
        // The update screen finishes once the download is done, leaving an install intent as its
        // next started activity.
        waitFor("the download", update::isFinishing);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream apk = getClass().getResourceAsStream("/com/jalrevel/ysyy/server/files/ysyy-2.1.3.apk")) {
            // The file the install intent points to must match the served APK byte for byte.
            assertArrayEquals(readAll(apk), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        }
    }

    @Test
    public void refusingThePrivacyAgreementQuits() {
        server.state.data.addProperty("goods_status", "1");
        MainActivity main = startApp();
        tap(shownDialog(DialogAgreementView.class).findViewById(R.id.btn_web_dialog_cancel));
        assertFalse(SPUtils.getBoolean(context(), "have_agreement", true));
        assertTrue(main.isFinishing());
    }

    /**
     * Reads until read returns -1 at the end of the stream; the loop also stops on 0, which a read
     * into a nonempty buffer does not return.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
