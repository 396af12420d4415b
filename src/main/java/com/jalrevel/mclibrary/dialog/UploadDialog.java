/*
 * Non-cancellable progress window over the mc_progress layout; callers push progress and text
 * through setData and dismiss it themselves.
 */
package com.jalrevel.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrevel.mclibrary.R;

/**
 * 上传、压缩进度框（不可取消）
 */
public class UploadDialog extends Dialog {

    private final TextView tvMsg;
    private final TextView tvPercent;
    private final ProgressBar progressBar;

    public UploadDialog(Context context, String msg) {
        super(context, R.style.mc_dialog);
        setContentView(R.layout.mc_progress);
        setCancelable(false);
        tvMsg = (TextView) findViewById(R.id.mc_progress_msg);
        tvPercent = (TextView) findViewById(R.id.mc_progress_percent);
        progressBar = (ProgressBar) findViewById(R.id.mc_progress_bar);
        tvMsg.setText(msg);
    }

    /**
     * @param progress 进度 0-100
     * @param msg      提示文字
     */
    public void setData(int progress, String msg) {
        progressBar.setProgress(progress);
        // The label shows the raw value, so 45 renders as 45%; values outside 0 to 100 are not
        // clamped in the text.
        tvPercent.setText(progress + "%");
        // Replaces the constructor message on every update, so pass the old text again to keep it.
        tvMsg.setText(msg);
    }
}
