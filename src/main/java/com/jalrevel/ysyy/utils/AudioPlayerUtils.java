/*
 * Wraps one MediaPlayer and reports playback progress to a listener about once a second. The
 * constructor creates the player and a one-thread scheduler. setAudioUrl must prepare a source
 * before startPlayer starts it. startPlayer then schedules a tick that posts message 1 to a
 * Handler, which reads position and duration and calls the listener. destory tears all three down.
 */
package com.jalrevel.ysyy.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioPlayerUtils {

    private Context context;
    MediaPlayer mMediaPlayer;
    private ScheduledExecutorService mScheduledExecutorService;

    private Boolean isPlaying = false;


    public AudioPlayerUtils(Context context) {
        this.context = context;
        initMedia();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this object, and onChange runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mMediaPlayer != null) {
                    // Both values are cut to whole seconds before the ratio is taken, so 90500 ms
                    // of 180000 ms gives 90/180 = 0.5. A duration under one second becomes 0, and
                    // the float division then yields NaN or Infinity.
                    int currentPosition = mMediaPlayer.getCurrentPosition() / 1000;
                    int duration = mMediaPlayer.getDuration() / 1000;
                    if (listener != null) {
                        listener.onChange((float) currentPosition / (float) duration, getTime(currentPosition), getTime(duration));
                    }
                }
            }
        }
    };

    /**
     * Formats a count of seconds as zero-padded HH:MM:SS: 3725 gives hour 1, minute (3725-3600)/60
     * = 2 and second 5, so "01:02:05". Hours above 99 keep all their digits.
     */
    private String getTime(int seconds) {
        int hour = seconds / 3600;

        int minute = (seconds - hour * 3600) / 60;
        int second = seconds % 60;

        StringBuffer sb = new StringBuffer();
        if (hour < 10) {
            sb.append("0" + hour);
        } else {
            sb.append(hour);
        }
        if (minute < 10) {
            sb.append(":0" + minute);
        } else {
            sb.append(":" + minute);
        }
        if (second < 10) {
            sb.append(":0" + second);
        } else {
            sb.append(":" + second);
        }

        return sb.toString();
    }

    /**
     * Treats i as a percentage of the duration in milliseconds and resumes playback there, so 25
     * of 200000 ms seeks to 50000.
     */
    public void seekPlay(int i) {
        int duration = mMediaPlayer.getDuration();
        int seek = i * duration / 100;
        mMediaPlayer.seekTo(seek);
        mMediaPlayer.start();
    }

    /**
     * Called from the constructor and leaves the player unprepared, so setAudioUrl must run before
     * startPlayer.
     */
    public void initMedia() {
        mScheduledExecutorService = Executors.newScheduledThreadPool(1);
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * Prepares synchronously, blocking the calling thread until the source is ready. The player
     * is reset first, so a second call switches the track. IOException is printed, not rethrown.
     */
    public void setAudioUrl(String url) {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startPlayer(String url) {
        isPlaying = true;
        mMediaPlayer.start();
        startRun();
    }

    /**
     * The first tick fires at once (delay 0) and then every 1000 ms on the scheduler thread. Ticks
     * only post a message, so the listener never runs on that thread.
     */
    private void startRun() {
        mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // 每秒通知一次播放进度
                if (handler != null) {
                    // handler is null after destory, so a tick that runs during teardown drops its
                    // message instead of throwing.
                    handler.sendMessage(message);
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }


    /**
     * Skips pause when the player is null or not playing. Ticks keep coming while paused, so the
     * listener keeps getting the same position.
     */
    public void pausePlayer() {
        isPlaying = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * handler is nulled first so pending ticks stop posting before the scheduler shuts down. The
     * instance cannot play again afterwards, because scheduling new ticks on a shut-down executor
     * is rejected.
     */
    public void destory() {
        isPlaying = false;
        handler = null;
        // 关闭线程池
        mScheduledExecutorService.shutdown();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Returns the flag set by startPlayer and cleared by pausePlayer and destory, not the player's
     * own state, so it stays true when a track ends by itself.
     */
    public Boolean getPlaying() {
        return isPlaying;
    }

    /**
     * Optional: when it is null, ticks still run but progress is dropped.
     */
    onProgressChangeListener listener;

    public void setListener(onProgressChangeListener listener) {
        this.listener = listener;
    }

    public interface onProgressChangeListener {
        /**
         * progress is current/total in whole seconds, normally in the range 0..1; both times are
         * HH:MM:SS strings from getTime.
         */
        void onChange(float progress, String currentTime, String totalTime);
    }
}
