/*
 * Declares a programme from the match hub: it opens the empty programme list, checks the add
 * screen's validation, picks a video from the gallery and submits. It then checks the programme
 * stored in server.state and the list and details screens. The helpers must run in order:
 * programs() confirms there is no programme yet, and chooseVideo() must finish before submit().
 * The reason is that the upload sends both the video and its cover, and the cover reaches the
 * screen only after simulated time has passed. Both submit() and the refusal check step time
 * forward in 100 ms slices until the screen reacts.
 */
package com.jalrevel.ysyy.match;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.match.MatchProgramActivity;
import com.jalrevel.ysyy.activity.match.MatchProgramAddActivity;
import com.jalrevel.ysyy.activity.match.MatchProgramDetailsActivity;
import com.jalrevel.ysyy.activity.match.SubmissionSuccessActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Declare a programme with a video, uploaded through the OSS stand-in. */
public class MatchProgramTest extends MatchTestBase {

    /** The programme list with no programme yet. */
    private MatchProgramActivity programs() {
        MatchProgramActivity programs = module(details(), "节目申报", MatchProgramActivity.class);
        // Starting with no programme means the later lookup by uid can only find the programme
        // this test creates.
        waitFor("no programme yet", () -> programs.findViewById(R.id.lly_no_data).isShown());
        return programs;
    }

    /** A video chosen from the gallery in the add screen's first tile. */
    private void chooseVideo(MatchProgramAddActivity add) throws Exception {
        // The file holds PNG bytes under an .mp4 name. The flow only needs a readable file at a
        // file Uri, and later checks that the stored URL ends in .mp4.
        File video = new File(add.getCacheDir(), "spring.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = add.findViewById(R.id.recycler_match_program_add_video);
        // The first tile of the grid starts the gallery picker; its intent is taken next and
        // answered.
        grid.getChildAt(0).findViewById(R.id.iv_grid_cover).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The counter reads 1/3 once the chosen video fills one of the three slots.
        waitFor("the chosen video", () -> screenTexts(add).contains("上传节目小样（1/3）"));
        // The grid hands the screen the video's cover 50 ms after showing it; the upload sends it
        waitFor("the video's cover", () -> {
            // Each poll moves the clock forward 50 ms, and the private uploadCoverList is read by
            // reflection until the cover has arrived.
            passTime(Duration.ofMillis(50));
            return !((List<?>) ReflectionHelpers.getField(add, "uploadCoverList")).isEmpty();
        });
    }

    /** 提交 tapped, waiting until the screen starts the next one. */
    private static void submit(MatchProgramAddActivity add) {
        MatchModulesTest.tap(add.getWindow().getDecorView(), "提交");
        waitFor("submitted", () -> {
            // Each poll moves the clock forward 100 ms. peek leaves the started intent in place
            // for the caller to take.
            passTime(Duration.ofMillis(100));
            return shadowOf(add).peekNextStartedActivity() != null;
        });
    }

    @Test
    public void declareAProgrammeWithAVideo() throws Exception {
        MatchProgramActivity programs = programs();
        programs.findViewById(R.id.btn_match_program_add_confirm).performClick();
        MatchProgramAddActivity add = openNext(programs, MatchProgramAddActivity.class);

        // The name is checked before the video: with both missing, the name toast comes first.
        MatchModulesTest.tap(add.getWindow().getDecorView(), "提交");
        assertEquals("请输入节目名称！", lastToast());
        ((EditText) add.findViewById(R.id.ed_program_name)).setText("钢琴独奏《春》");
        ((EditText) add.findViewById(R.id.ed_description_content)).setText("三分钟独奏");
        // With a name present, the next missing field is the video.
        MatchModulesTest.tap(add.getWindow().getDecorView(), "提交");
        assertEquals("请选择作品视频！", lastToast());

        // 相册里选出的作品视频
        chooseVideo(add);
        submit(add);
        assertEquals(SubmissionSuccessActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // The programme is found by user id 1, the logged-in user.
        JsonObject program = server.state.find("programs", "uid", "1");
        assertEquals("钢琴独奏《春》", program.get("title").getAsString());
        assertTrue(program.get("video_url").getAsString().endsWith(".mp4"));

        // 返回列表：新节目待审核，点开看详情
        shadowOf(programs).receiveResult(new Intent(programs, MatchProgramAddActivity.class), Activity.RESULT_OK, null);
        waitFor("the list", () -> screenTexts(programs).contains("待审核"));
        waitForClickGuard(programs.findViewById(R.id.rev_program));
        // The click guard on the list has already been waited out, so this row click reaches the
        // row container and opens the details.
        tapRow(programs.findViewById(R.id.rev_program), "钢琴独奏《春》", R.id.rel_program_div);
        MatchProgramDetailsActivity details = openNext(programs, MatchProgramDetailsActivity.class);
        assertTrue(screenTexts(details).contains("三分钟独奏"));
    }

    @Test
    public void aDeclarationTheServerRefusedIsSentAgain() throws Exception {
        MatchProgramActivity programs = programs();
        programs.findViewById(R.id.btn_match_program_add_confirm).performClick();
        MatchProgramAddActivity add = openNext(programs, MatchProgramAddActivity.class);
        chooseVideo(add);

        // 只有空格的名称由服务器拒绝
        ((EditText) add.findViewById(R.id.ed_program_name)).setText("  ");
        MatchModulesTest.tap(add.getWindow().getDecorView(), "提交");
        waitFor("the refusal", () -> {
            passTime(Duration.ofMillis(100));
            return "请输入节目名称！".equals(lastToast());
        });
        ((EditText) add.findViewById(R.id.ed_program_name)).setText("钢琴独奏《春》");
        // This is the same add screen with the same video, sent again with a valid name.
        submit(add);
        // The stored title is the corrected one, so the second send reached the server after the
        // refusal.
        assertEquals("钢琴独奏《春》", server.state.find("programs", "uid", "1").get("title").getAsString());
    }
}
