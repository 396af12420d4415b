/*
 * Runs a caller-supplied TimerTask repeatedly on a java.util.Timer background thread. start always
 * discards any earlier Timer first, so at most one schedule is active per instance.
 */
package com.jalrevel.ysyy.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务：start 后每隔 period 毫秒执行一次（首次在 period 之后），stop 取消
 */
public class TimeTaskUtils {

    private final int period;
    private final TimerTask task;
    private Timer timer;

    public TimeTaskUtils(int period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        // A cancelled Timer cannot be reused, so start cancels the old one and builds a new one.
        stop();
        timer = new Timer();
        // The caller's task is wrapped in a fresh TimerTask because a TimerTask can be scheduled
        // only once; wrapping lets the same instance be restarted after stop. It runs on the Timer
        // thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, period, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
