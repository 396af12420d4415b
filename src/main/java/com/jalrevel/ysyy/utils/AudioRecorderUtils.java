/*
 * Records microphone audio into a millisecond-named .m4a file under a "record" folder in the app's
 * external files. While recording, it polls the recorder every 100 ms on the main thread and
 * reports a decibel level and the elapsed time. startRecord configures and starts the recorder and
 * begins the polling loop. stopRecord ends the loop, finalizes the file and hands its path to the
 * listener. A failure while starting or stopping deletes the partial file, and the listener gets
 * no path.
 */
package com.jalrevel.ysyy.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.jalrevel.mclibrary.app.App;

import java.io.File;

/**
 * 录音：MediaRecorder 录成 AAC 文件，录制中每 100 毫秒回调分贝与时长，停止后回调文件路径
 */
public class AudioRecorderUtils {

    /**
     * Polling interval in milliseconds.
     */
    private static final int SPACE = 100;

    private final String folderPath;
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecorderUtils() {
        File dir = new File(App.getContext().getExternalFilesDir(null), "record");
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        folderPath = dir.getAbsolutePath();
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    public void startRecord() {
        // A recorder left from an earlier call is reused. The setters below must run in this order
        // (source, format, encoder, output file) before prepare.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            filePath = folderPath + File.separator + System.currentTimeMillis() + ".m4a";
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            // The first sample is reported immediately and schedules the next one. The timer keeps
            // rescheduling itself until it is removed.
            updateMicStatus();
        } catch (Exception e) {
            LogUtils.LogE("AudioRecorderUtils", "录音失败 " + e.getMessage());
            // Any posted timer is cancelled before the recorder is freed, so updateMicStatus stops
            // at its null check.
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (filePath != null) {
                new File(filePath).delete();
            }
            filePath = null;
        }
    }

    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        try {
            // stop throws when no valid audio was captured, for example when stopped right after
            // starting. The file is then unusable and is deleted.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtils.LogE("AudioRecorderUtils", "停止录音 " + e.getMessage());
            if (filePath != null) {
                new File(filePath).delete();
            }
            filePath = null;
        }
        // The recorder is released in both outcomes, and the next start builds a new one.
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        // onStop is skipped when stopping failed, so listeners only receive finished files.
        if (audioStatusUpdateListener != null && filePath != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        // getMaxAmplitude returns the peak since its previous call, so each sample covers roughly
        // the last interval.
        double ratio = mMediaRecorder.getMaxAmplitude();
        // 20·log10 of the peak: amplitude 1000 gives 60. Values of 0 or 1 give 0 rather than
        // negative infinity or a negative level.
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
        }
        mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中，db 为分贝，time 为已录时长（毫秒）
         */
        void onUpdate(double db, long time);

        /**
         * 停止录音，filePath 为保存路径
         */
        void onStop(String filePath);
    }
}
