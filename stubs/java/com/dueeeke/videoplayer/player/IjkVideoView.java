// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.player.IjkVideoView): the video view. It
// renders nothing: it keeps the URL, the player and the play state, passes the calls on to the
// player and tells the controller each state.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String url;
    private AbstractPlayer player;
    private BaseVideoController controller;
    private int playState = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCustomMediaPlayer(AbstractPlayer player) {
        this.player = player;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() != null) {
                ((FrameLayout) controller.getParent()).removeView(controller);
            }
            controller.setMediaPlayer(this);
            controller.setPlayState(playState);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Plays the URL set; without one nothing starts. */
    public void start() {
        if (TextUtils.isEmpty(url) || playState == STATE_PLAYING) {
            return;
        }
        // With no custom player set, nothing decodes here, yet the state still turns to playing;
        // the library's view instead falls back to its own IjkPlayer.
        if (player != null) {
            if (playState == STATE_IDLE) {
                player.setDataSource(url);
            }
            player.start();
        }
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            if (player != null) {
                player.pause();
            }
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            start();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /** Never full screen here, so back is not taken. */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
