/*
 * Adapts the platform MediaPlayer to the video library's AbstractPlayer, preparing asynchronously
 * and tracking whether preparation has finished. A start call made before then is remembered in a
 * flag and carried out by the prepared listener. pause clears that flag. release resets both
 * flags, so each new data source begins from a clean state.
 */
package com.jalrevel.ysyy.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.jalrevel.ysyy.utils.LogUtils;

/**
 * IjkVideoView 用的播放器，由系统 MediaPlayer 播放；start 在准备好之前调用时，准备好后再开始
 */
public class ExoMediaPlayer extends AbstractPlayer {

    private Context mAppContext;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private boolean mStartOnPrepared;

    public ExoMediaPlayer(Context context) {
        // Only the application context is kept, so the player does not hold on to an activity.
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void setDataSource(String path) {
        // Any earlier player is freed first, so each data source gets a fresh MediaPlayer and
        // fresh flags.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mStartOnPrepared) {
                    mp.start();
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(mAppContext, Uri.parse(path));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.LogE("播放失败", path + " " + e);
            release();
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mPrepared) {
            mMediaPlayer.start();
        } else {
            mStartOnPrepared = true;
        }
    }

    @Override
    public void pause() {
        mStartOnPrepared = false;
        // Checking mPrepared first also covers a released player, since release clears it. This
        // also keeps isPlaying from being called before preparation.
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mStartOnPrepared = false;
    }
}
