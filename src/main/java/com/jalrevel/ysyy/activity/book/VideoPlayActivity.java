/*
 * Plays one video whose address and thumbnail arrive as intent extras, under a transparent status
 * bar. initView reads the extras, sets the layout and builds the controller; setListener then
 * hands url, controller and an ExoMediaPlayer to the player view and starts it, so initView must
 * run first. The lifecycle callbacks pause, resume and release that same player, and the back icon
 * closes the screen.
 */
package com.jalrevel.ysyy.activity.book;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.player.ExoMediaPlayer;

/** 播放视频
 * @Class: VideoPlayActivity
 * @Package com.jalrevel.ysyy.activity.book
 */
public class VideoPlayActivity extends BaseActivity {
    String url;
    private String urlThumb;
    private StandardVideoController controller;


    @BindView(R.id.jk_video_view)
    IjkVideoView ijkVideoView;
    @BindView(R.id.im_back)
    ImageView imBack;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.transparent, false);
        // A missing extra leaves url null, and that value goes to setUrl as it is.
        url = getIntent().getStringExtra("url");
        urlThumb = getIntent().getStringExtra("urlThumb");
        /*
        1.加载布局
         */
        setContentView(R.layout.activity_play);
        ijkVideoView = (IjkVideoView) findView(R.id.jk_video_view);
        controller = new StandardVideoController(this);
    }

    @Override
    public void setListener() {
        /*
      2.为VideoView设置链接,设置控制器,设置播放器,开始播放
         */
        ijkVideoView.setUrl(url);
        ijkVideoView.setVideoController(controller);
        // The custom player is set before start, so playback runs through ExoMediaPlayer rather
        // than the view's default player.
        ijkVideoView.setCustomMediaPlayer(new ExoMediaPlayer(this));
        ijkVideoView.start();

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void httpResponse(Object mModel, boolean isSuccess, int what) {

    }

    @Override
    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first, then the player is released; pause and resume above tie playback to
        // whether the screen is in front.
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
    }


    @Override
    public void onBackPressed() {
        // The player view gets the back press first, and the activity closes only when the player
        // reports it did not consume it; if the view is null, the press does nothing.
        if (ijkVideoView != null && !ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
