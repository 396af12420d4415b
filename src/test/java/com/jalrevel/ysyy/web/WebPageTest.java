package com.jalrevel.ysyy.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.app.App;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web banner of the course plaza opens WebActivity on the stand-in's bridge page; the page's
 * script calls the object WebActivity adds as "android" (Robolectric's WebView runs no script, so
 * the tests call it as the script would). Sharing from the web page: Umeng's stand-in reports cancel.
 */
public class WebPageTest extends AppTestBase {

    /**
     * Both fields are set only by openBannerPage, so every test calls it before touching them.
     */
    private WebActivity web;
    private WebActivity.JsCallBack bridge;

    /** The plaza's only banner is a web banner (mode 1) linking to files/bridge.html; the user touches it. */
    private void openBannerPage() {
        // Removing through the iterator keeps the loop valid while it drops the label-6 banners,
        // so the wait below for exactly one banner page can succeed.
        for (Iterator<JsonElement> it = server.state.list("banners").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("label").getAsInt() == 6) {
                it.remove();
            }
        }
        JsonObject banner = new JsonObject();
        banner.addProperty("label", 6);
        banner.addProperty("type", 0);
        banner.addProperty("gid", 0);
        banner.addProperty("mode", 1);
        banner.addProperty("name", "音乐活动");
        banner.addProperty("description", "快来报名");
        // The link is relative; the first test expects WebActivity to load it as server.url()
        // followed by this path.
        banner.addProperty("link", "files/bridge.html");
        banner.addProperty("image", "files/banner_match.png");
        server.state.add("banners", banner);

        MainActivity main = startApp();
        waitFor("the plaza", () -> main.findViewById(R.id.xb_live_home_banner) != null);
        // XBanner's first child is its ViewPager, and each banner is one page of it.
        ViewPager pager = (ViewPager) ((XBanner) main.findViewById(R.id.xb_live_home_banner)).getChildAt(0);
        waitFor("the plaza banner", () -> pager.getChildCount() == 1);
        pager.getChildAt(0).performClick();
        web = openNext(main, WebActivity.class);
        // The shadow hands back the object WebActivity registered under the name "android", which
        // the tests then call as the page's script would.
        bridge = (WebActivity.JsCallBack) shadowOf(web.webView).getJavascriptInterface("android");
    }

    @Test
    public void webBannerOpensTheServedPageWhoseScriptReachesTheApp() throws Exception {
        openBannerPage();
        String page = server.url() + "files/bridge.html";
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("快来报名", web.getIntent().getStringExtra("description"));
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(served.body().string().contains("android.startToShare("));
        }

        bridge.toast("欢迎参加");
        assertEquals("欢迎参加", lastToast());
    }

    @Test
    public void aGuestIsSentToLoginAndCannotShare() throws Exception {
        openBannerPage();
        // For a guest the token is empty with either argument, but only argument 1 also sends the
        // user to LoginActivity.
        assertEquals("", bridge.getAccessToken(0));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertEquals("", bridge.getAccessToken(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // Sharing as a guest asks about login in a dialog instead of sharing, so no toast appears.
        onBridgeThread(() -> bridge.startToShare("音乐活动", server.url() + "files/banner_match.png", "快来报名", server.url() + "files/bridge.html?from=share"));
        shownDialogWith("是否跳转到登录？");
        assertEquals(null, lastToast());
    }

    @Test
    public void aUserGetsTheTokenAndSharesThroughUmeng() {
        loginAs("13800000001");
        openBannerPage();
        // A logged-in user gets the app's own token, and no login screen is started.
        assertEquals(App.getInstance().getToken(), bridge.getAccessToken(1));
        assertEquals(null, shadowOf(web).getNextStartedActivity());

        bridge.startToShare("音乐活动", server.url() + "files/banner_match.png", "快来报名", server.url() + "files/bridge.html?from=share");
        assertEquals("取消分享", lastToast());

        bridge.shareWxGoodFriend(server.url() + "files/banner_match.png");
        // The loading dialog shown for the share must not be left open after the cancel.
        assertFalse(web.mLoadingDialog.isShowing());
        assertEquals("取消分享", lastToast());
    }

    @Test
    public void pageLinksOpenCourseMatchAndDialer() {
        openBannerPage();
        bridge.enterCourse(1);
        CourseDetailsActivity course = openNext(web, CourseDetailsActivity.class);
        waitFor("course 1's details", () -> screenTexts(course).contains("钢琴入门十讲"));
        bridge.toMatchArea("1");
        // The match id passed as the string "1" arrives as the int extra matchID; -1 would mean
        // the extra is missing.
        assertEquals(1, next(MatchApplyActivity.class).getIntExtra("matchID", -1));
        bridge.callUp("4000000000");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // An empty number starts nothing, so no dial intent is queued.
        bridge.callUp("");
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    /** WebView calls the bridge from its own thread, as a page's script does. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // A one-element array lets the lambda pass a throwable out; join makes its write visible
        // here before the check.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) {
            // The throwable is rethrown so a failure on the other thread fails the test with its
            // cause.
            throw new AssertionError(thrown[0]);
        }
        // The bridge call may post UI work to the main thread; idling runs it before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        // This takes the next started intent off the queue, so each call checks a different start.
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** MediaStore decodes the saved image: only Robolectric's native graphics can. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingThePosterDownloadsItToTheCameraFolder() {
        openBannerPage();
        bridge.saveImg(server.url() + "files/banner_match.png", "poster");
        waitFor("the poster saved", () -> "保存成功".equals(lastToast()));
        // The saved file takes its name from the URL's last segment (banner_match.png), not from
        // the "poster" argument.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/banner_match.png").length() > 0);

        // The second save follows at once, so it waits past the screen's click guard first;
        // otherwise the call could be dropped.
        waitForClickGuard(web.getWindow().getDecorView());
        bridge.saveImg(server.url() + "files/missing.png", "poster");
        waitFor("the failure", () -> "文件保存失败,请重试".equals(lastToast()));
    }

    @Test
    public void inPageLinksShowCloseAndOtherSchemesLeaveTheApp() {
        openBannerPage();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The close button stays hidden on the first page and appears once the user follows a link
        // inside the WebView.
        assertEquals(View.GONE, web.publicLeftClose.getVisibility());
        client.shouldOverrideUrlLoading(web.webView, server.url() + "files/hezi.html");
        assertEquals(server.url() + "files/hezi.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.publicLeftClose.getVisibility());

        // 另一个网站的页面在浏览器里打开，拿不到桥
        client.shouldOverrideUrlLoading(web.webView, "https://elsewhere.example/a.html");
        // A page on another site is not loaded in the WebView; the last URL stays the same and an
        // ACTION_VIEW intent opens it outside the app.
        assertEquals(server.url() + "files/hezi.html", shadowOf(web.webView).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/a.html", browser.getDataString());

        // A non-web scheme is likewise passed to the system as ACTION_VIEW.
        client.shouldOverrideUrlLoading(web.webView, "weixin://dl/moments");
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/moments", view.getDataString());
    }

    /** The photo goes up through the HTTP upload and the page gets its URL (setImgSrc). */
    @Test
    public void aPhotoTakenForThePageIsUploadedAndHandedBack() throws Exception {
        loginAs("13800000001");
        openBannerPage();
        onBridgeThread(bridge::showCamera);
        // The "拍摄" item is reached by position, as the first child of the first child of the
        // dialog's content view, so a change to that layout breaks this lookup.
        TextView shoot = (TextView) ((ViewGroup) ((ViewGroup) web.selectorDialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("拍摄", shoot.getText().toString());
        shoot.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera's thumbnail comes back as a 70×50 bitmap in the "data" extra, as
        // ACTION_IMAGE_CAPTURE returns it.
        shadowOf(web).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(70, 50, Bitmap.Config.ARGB_8888)));

        waitFor("the uploaded photo's URL", () -> shadowOf(web.webView).getLastLoadedUrl().startsWith("javascript:setImgSrc("));
        String url = shadowOf(web.webView).getLastLoadedUrl().replaceAll("javascript:setImgSrc\\('(.*)'\\)", "$1");
        assertTrue(url, url.startsWith(server.url() + "files/uploads/"));
        assertTrue(new File(bridge.getCameraImgUrl()).isFile());
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Equal byte counts for the local file and the served copy show the upload carried the
            // whole file.
            assertEquals(new File(bridge.getCameraImgUrl()).length(), served.body().bytes().length);
        }
    }
}
