/*
 * Reaches the books through the header of main tab index 1 and checks the list, the details,
 * activation and QR scans. Screens are driven by clicking views. Activities this test builds
 * itself, such as ActivateActivity and the players, are created with Robolectric.buildActivity
 * from the intent the previous screen started, and results are handed back with receiveResult.
 * Asserts read views, started intents, toasts and the book_codes records in server.state.
 */
package com.jalrevel.ysyy.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.book.ActivateActivity;
import com.jalrevel.ysyy.activity.book.AudioPlayActivity;
import com.jalrevel.ysyy.activity.book.BookDetailsActivity;
import com.jalrevel.ysyy.activity.book.BookMainActivity;
import com.jalrevel.ysyy.activity.book.VideoPlayActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Books from the 活动 tab's header: the list, details with the intro video and buying,
 * activation by code, and a scanned QR code opening the book's video, image or audio.
 */
public class BookJobsTest extends AppTestBase {

    /** The app's start, the 活动 tab, its header: the books list once loaded. */
    private BookMainActivity openBooks() {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.match_top).performClick();
        BookMainActivity books = openNext(main, BookMainActivity.class);
        RecyclerView list = books.findViewById(R.id.rev_book_list);
        // Three books are seeded; both the adapter count and the laid-out children must reach 3,
        // because row() reads children, which exist only after layout.
        waitFor("the books", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        return books;
    }

    /**
     * The index is a child position, which matches the item position only while every row is on
     * screen, as it is with three books.
     */
    private static View row(BookMainActivity books, int index) {
        return ((RecyclerView) books.findViewById(R.id.rev_book_list)).getChildAt(index);
    }

    /** The details of a book, opened by its cover in the list. */
    private BookDetailsActivity openDetails() {
        BookMainActivity books = openBooks();
        row(books, 0).findViewById(R.id.iv_book_main_cover).performClick();
        BookDetailsActivity details = openNext(books, BookDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_book_details_title);
        // The title stays empty until the details are loaded, so a non-empty title marks that load
        // as finished.
        waitFor("the details", () -> title.getText().length() > 0);
        return details;
    }

    /**
     * URL of a file served under files/ by the test server, for comparing with the URLs the app
     * plays or shows.
     */
    private String file(String name) {
        return server.url() + "files/" + name;
    }

    /** Scans on the details screen: the scanner's result carries the code's text. */
    private static void scan(BookDetailsActivity details, String text) {
        details.findViewById(R.id.tv_book_details_scanning).performClick();
        // getNextStartedActivity removes the capture intent from the queue, so later waits see
        // only what the scan result starts.
        Intent capture = shadowOf(details).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // A null text returns RESULT_OK with no data intent, the case of a failed recognition.
        shadowOf(details).receiveResult(capture, Activity.RESULT_OK, text == null ? null : new Intent().putExtra("codedContent", text));
    }

    private static Intent waitStarted(Activity from, Class<?> expected) {
        // A one-element array lets the lambda keep the intent it took; getNextStartedActivity
        // removes it from the queue, so it cannot be fetched a second time.
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails if the first activity started after the wait is of another class.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void browseBooksShowsWhichAreLocked() {
        loginAs("13800000001");
        BookMainActivity books = openBooks();
        assertTrue(texts(row(books, 0)).contains("钢琴基础教程（第一册）"));
        // The activate button is VISIBLE for a locked book and INVISIBLE, keeping its space, for
        // the free book in row 2.
        assertEquals(View.VISIBLE, row(books, 0).findViewById(R.id.btn_book_main_activate).getVisibility());
        // 免费书不用激活
        assertTrue(texts(row(books, 2)).contains("视唱练耳小课堂"));
        assertEquals(View.INVISIBLE, row(books, 2).findViewById(R.id.btn_book_main_activate).getVisibility());

        row(books, 1).findViewById(R.id.btn_book_main_buy).performClick();
        Intent buy = shadowOf(books).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), buy.getComponent().getClassName());
        // Buying from row 1 opens the goods screen with id 2 in the "id" extra.
        assertEquals(2, buy.getIntExtra("id", 0));
    }

    @Test
    public void bookDetailsShowPriceIntroVideoAndBuy() {
        loginAs("13800000001");
        BookDetailsActivity details = openDetails();
        assertTrue(screenTexts(details).containsAll(Arrays.asList("钢琴基础教程（第一册）", "￥29.9")));
        RecyclerView content = details.findViewById(R.id.recy_book);
        // Scrolls to the last content item so that it is laid out before its text is read.
        content.scrollToPosition(content.getAdapter().getItemCount() - 1);
        waitFor("the book's content", () -> texts(content).contains("本书配套视频、图片与音频，扫描书中二维码即可观看收听。"));
        IjkVideoView intro = details.findViewById(R.id.player_book_details_introduce);
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertEquals(file("book1_intro.mp4"), intro.getUrl());

        clickText(details, "购买");
        Intent buy = shadowOf(details).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), buy.getComponent().getClassName());
        // The details screen's buy button sends id 5 and shopCarNum -1 to the goods screen.
        assertEquals(5, buy.getIntExtra("id", 0));
        assertEquals(-1, buy.getIntExtra("shopCarNum", 0));
    }

    @Test
    public void activateABookWithItsCode() {
        loginAs("13800000001");
        BookDetailsActivity details = openDetails();
        clickText(details, "激活");
        Intent started = shadowOf(details).getNextStartedActivity();
        // The activation screen is built from the intent the details screen started, so its result
        // can be handed back to the details screen below.
        ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class, started).setup().get();
        ((EditText) activate.findViewById(R.id.et_activation_code)).setText("PIANO20240001");
        activate.findViewById(R.id.btn_activate_confirm).performClick();
        waitFor("activation", activate::isFinishing);
        assertEquals("激活成功", lastToast());
        // The code's used_by becomes 1 after this activation.
        assertEquals(1, server.state.find("book_codes", "code", "PIANO20240001").get("used_by").getAsInt());

        // Hands the activation screen's result code and data back to the details screen, as when
        // returning from it; after that the lock and the activate button disappear.
        shadowOf(details).receiveResult(started, shadowOf(activate).getResultCode(), shadowOf(activate).getResultIntent());
        View lock = details.findViewById(R.id.iv_book_details_lock);
        waitFor("the lock gone", () -> lock.getVisibility() == View.GONE);
        assertEquals(View.GONE, details.findViewById(R.id.btn_book_details_activate).getVisibility());
    }

    @Test
    public void activationRefusesEmptyWrongUsedAndOtherBooksCodes() {
        loginAs("13800000001");
        // Built directly with book id 1 in the "id" extra, without going through the details
        // screen.
        ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class,
                new Intent(context(), ActivateActivity.class).putExtra("id", 1)).setup().get();
        EditText code = activate.findViewById(R.id.et_activation_code);
        View confirm = activate.findViewById(R.id.btn_activate_confirm);
        confirm.performClick();
        assertEquals("请填写激活码！", lastToast());
        // NOPE does not exist, THEORY2024001 exists but is refused as wrong and stays unused (see
        // the last assert), and PIANO20240002 has already been used.
        String[][] tries = {{"NOPE", "激活码错误"}, {"THEORY2024001", "激活码错误"}, {"PIANO20240002", "激活码已被使用"}};
        for (String[] t : tries) {
            // Toasts are reset before each try, so waitFor cannot match the previous try's
            // identical 激活码错误 message.
            ShadowToast.reset();
            code.setText(t[0]);
            confirm.performClick();
            waitFor(t[1], () -> t[1].equals(lastToast()));
            assertFalse(activate.isFinishing());
        }
        assertEquals(0, server.state.find("book_codes", "code", "THEORY2024001").get("used_by").getAsInt());
    }

    @Test
    public void guestIsSentToLoginToActivateOrScan() {
        BookDetailsActivity details = openDetails();
        clickText(details, "激活");
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.tv_book_details_scanning).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanABooksCodeToPlayItsAudio() {
        // 13800000002 has used a code of book 1
        loginAs("13800000002");
        BookDetailsActivity details = openDetails();
        // Registers a 60 000 ms duration for the track's URL with Robolectric's media player
        // shadow so the player can prepare it; it shows as 00:01:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file("book1_track1.mp3")), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // BK1-A01 is an audio code of book 1, which this user has activated.
        scan(details, "BK1-A01");
        Intent audio = waitStarted(details, AudioPlayActivity.class);
        assertEquals(file("book1_track1.mp3"), audio.getStringExtra("url"));
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class, audio).setup().get();
        assertEquals("钢琴基础教程（第一册）", ((TextView) player.findViewById(R.id.public_bar_text)).getText().toString());
        player.findViewById(R.id.iv_player).performClick();
        TextView duration = player.findViewById(R.id.tv_duration);
        waitFor("the progress", () -> "00:01:00".equals(duration.getText().toString()));
    }

    @Test
    public void scannedVideoOrImageOpensItsScreenAndRefusals() {
        loginAs("13800000002");
        BookDetailsActivity details = openDetails();
        scan(details, "BK1-V01");
        // A video code starts VideoPlayActivity, which is built here and is playing
        // book1_lesson1.mp4 once set up.
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, waitStarted(details, VideoPlayActivity.class)).setup().get();
        IjkVideoView view = video.findViewById(R.id.jk_video_view);
        assertEquals(file("book1_lesson1.mp4"), view.getUrl());
        assertTrue(view.isPlaying());

        scan(details, "BK1-P01");
        Intent image = waitStarted(details, BigImgActivity.class);
        // An image code opens the big-image screen with a one-URL list.
        assertEquals(Arrays.asList(file("book_page.png")), image.getStringArrayListExtra("list"));
        assertNotNull(Robolectric.buildActivity(BigImgActivity.class, image).setup().get());

        scan(details, "SOMETHING-ELSE");
        waitFor("unknown code", () -> "无效的二维码".equals(lastToast()));
        // A null result shows the recognition-failure toast with no waitFor, while the unknown
        // code above needs the server's answer.
        scan(details, null);
        assertEquals("二维码识别失败", lastToast());
        // book 2 is not activated by this user
        scan(details, "BK2-A01");
        // Codes of book 2 are refused for this user, and no screen is started.
        waitFor("locked book", () -> "请先激活本书".equals(lastToast()));
        assertTrue(shadowOf(details).getNextStartedActivity() == null);
    }
}
