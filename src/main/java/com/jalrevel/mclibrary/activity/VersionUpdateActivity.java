/*
 * Downloads the file named by the launching Intent and shows progress in the mc_progress layout.
 * When done, it either hands an apk to the system installer or just closes. DownloadUtil drives
 * the flow through the three listener callbacks, and both the success and the failure callback
 * finish the activity.
 */
package com.jalrevel.mclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrevel.mclibrary.R;
import com.jalrevel.mclibrary.utils.okHttp.DownloadUtil;
import com.jalrevel.mclibrary.views.MyToast;

import java.io.File;
import java.io.IOException;

/**
 * 下载新版本并显示进度。extras：url 下载地址，type 文件类型（"apk" 下载完交给系统安装），msg 提示文字
 */
public class VersionUpdateActivity extends Activity implements DownloadUtil.OnDownloadListener {

    private ProgressBar progressBar;
    private TextView tvPercent;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_progress);
        // A touch outside the window does not finish the activity while the download is running.
        setFinishOnTouchOutside(false);
        progressBar = (ProgressBar) findViewById(R.id.mc_progress_bar);
        tvPercent = (TextView) findViewById(R.id.mc_progress_percent);
        ((TextView) findViewById(R.id.mc_progress_msg)).setText(getIntent().getStringExtra("msg"));
        // Kept for onDownloadSuccess, which launches the installer only when this equals "apk".
        type = getIntent().getStringExtra("type");
        try {
            DownloadUtil.get().download(getIntent().getStringExtra("url"), "/Download", "-1", this);
        } catch (IOException e) {
            // An IOException raised while starting the request takes the same toast-and-finish
            // path as a later failure callback; the url argument is not used there.
            onDownloadFailed(null);
        }
    }

    @Override
    public void onDownloading(String url, int progress) {
        progressBar.setProgress(progress);
        tvPercent.setText(progress + "%");
    }

    @Override
    public void onDownloadSuccess(String url, String path) {
        if ("apk".equals(type)) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            // NEW_TASK plus read-URI permission lets the package installer open the downloaded
            // file.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
        }
        finish();
    }

    @Override
    public void onDownloadFailed(String url) {
        MyToast.showShort(this, "下载失败，请重试");
        finish();
    }
}
