/*
 * Plays one audio track whose url, title and cover image come from intent extras. initView creates
 * the AudioPlayerUtils instance and hands it the url. setListener relies on that instance: its
 * progress callback fills the two time labels and the seek bar, and user drags on the seek bar are
 * passed back to it as seeks. The image button toggles pause and start, and onDestroy releases the
 * player. Seeking stays disabled until the first tap on that button.
 */
package com.jalrevel.ysyy.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.utils.AudioPlayerUtils;

public class AudioPlayActivity extends BaseActivity {
    @BindView(R.id.iv_player)
    ImageView ivPlayer;
    @BindView(R.id.tv_currom)
    TextView tvCurrom;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    String url;
    String title;
    private String img;

    AudioPlayerUtils utils;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_play_audio);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        img = getIntent().getStringExtra("img");
        utils = new AudioPlayerUtils(this);
        utils.setAudioUrl(url);
    }

    @Override
    public void setListener() {
        ivPlayer.setOnClickListener(this);
        utils.setListener(new AudioPlayerUtils.onProgressChangeListener() {
            @Override
            public void onChange(float len, String cu, String tot) {
                tvCurrom.setText(cu);
                tvDuration.setText(tot);
                // len is scaled by 100 and truncated, so 0.257 becomes progress 25.
                sbProgress.setProgress((int) (len * 100));
            }
        });

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags seek; the setProgress call in onChange reports fromUser false,
                // so it does not loop back into a seek.
                if (b) {
                    utils.seekPlay(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void setOthers() {
        // Disabled so the user cannot seek before playback has been started once.
        sbProgress.setEnabled(false);
        setTopBar(title);
        App.setImage(this, img, ivCover);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player held by utils when the screen goes away.
        utils.destory();
    }

    /**
     * Empty because this screen sends no HTTP requests.
     */
    @Override
    public void httpResponse(Object object, boolean success, int requestCode) {

    }

    @Override
    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_player:
                // Re-enabled on every tap; only the first tap changes anything.
                sbProgress.setEnabled(true);
                // The toggle reads the player's own playing state rather than a field here, then
                // swaps the icon to match the new state.
                if (utils.getPlaying()) {
                    utils.pausePlayer();
                    ivPlayer.setImageResource(R.drawable.bg_91);
                } else {
                    // The url is passed again even though initView already set it with
                    // setAudioUrl.
                    utils.startPlayer(url);
                    ivPlayer.setImageResource(R.drawable.bg_92);
                }
                break;
        }
    }
}
