// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.controller.BaseVideoController): the view
// laid over an IjkVideoView. It is told each play state; a tap on it plays or pauses.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public abstract class BaseVideoController extends FrameLayout {

    protected IjkVideoView mMediaPlayer;
    protected int mCurrentPlayState = IjkVideoView.STATE_IDLE;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer == null) {
                    return;
                }
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
            }
        });
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }
}
