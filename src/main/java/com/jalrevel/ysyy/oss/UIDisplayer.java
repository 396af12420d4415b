/*
 * Relays progress, completion and failure from OssService onto the activity's UI thread before
 * touching any view. An optional UploadDialog is shown on the first progress update and dismissed
 * on completion or failure. An optional text view mirrors the status, and the listener receives
 * the resulting addresses. Each view access is null-checked, and dialog calls are skipped once the
 * activity is finishing.
 */
package com.jalrevel.ysyy.oss;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.mclibrary.dialog.UploadDialog;
import com.jalrevel.mclibrary.views.MyToast;

/**
 * 把 OssService 的上传进度与结果显示到界面上。OSS 的回调在工作线程，这里都切回主线程。
 */
public class UIDisplayer {

    private UploadDialog uploadDialog;
    private TextView infoView;
    private Activity activity;
    private onOssUrlListener onOssUrlListener;

    public interface onOssUrlListener {
        /**
         * @param ossUrl 文件上传后的地址
         * @param second 带封面上传时为封面地址，否则为文件的 object key
         * @param flag   上传时传入的标记（如视频时长），未传时为本地文件名
         */
        void getOssUrl(String ossUrl, String second, String flag);
    }

    /** 不显示进度，上传中的提示由页面自己处理 */
    public UIDisplayer(Activity activity) {
        // With no views, only the listener and the failure toast take effect.
        this(null, null, null, activity);
    }

    /**
     * @param imageView    暂不使用
     * @param uploadDialog 显示上传进度，可为 null
     * @param infoView     显示上传状态文字，可为 null
     */
    public UIDisplayer(ImageView imageView, UploadDialog uploadDialog, TextView infoView, Activity activity) {
        // The imageView argument is not stored.
        this.uploadDialog = uploadDialog;
        this.infoView = infoView;
        this.activity = activity;
    }

    /**
     * If no listener is set when an upload completes, the result is dropped without notice.
     */
    public void setOnOssUrlListener(onOssUrlListener onOssUrlListener) {
        this.onOssUrlListener = onOssUrlListener;
    }

    void updateProgress(final int progress, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing or updating a dialog on a finishing activity can throw, so the dialog is
                // skipped then while the text view is still updated.
                if (uploadDialog != null && !activity.isFinishing()) {
                    if (!uploadDialog.isShowing()) {
                        uploadDialog.show();
                    }
                    uploadDialog.setData(progress, msg);
                }
                if (infoView != null) {
                    // Progress 40 shows the label followed by " 40%".
                    infoView.setText(msg + " " + progress + "%");
                }
            }
        });
    }

    void uploadComplete(final String ossUrl, final String second, final String flag) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed before the listener runs.
                dismissDialog();
                if (onOssUrlListener != null) {
                    onOssUrlListener.getOssUrl(ossUrl, second, flag);
                }
            }
        });
    }

    void uploadFail(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (infoView != null) {
                    infoView.setText(msg);
                }
                // The toast appears even when neither a dialog nor a text view was supplied.
                MyToast.showShort(activity, msg);
            }
        });
    }

    private void dismissDialog() {
        if (uploadDialog != null && uploadDialog.isShowing() && !activity.isFinishing()) {
            uploadDialog.dismiss();
        }
    }
}
