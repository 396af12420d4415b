/*
 * Shows the stored crash text in a scrollable, selectable TextView that is built in code, with no
 * layout resource.
 */
package com.jalrevel.mclibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 显示 App.setBug 存下的崩溃信息（SharedPreferences "bug" 中的键 "bug"）
 */
public class BugAboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvBug = new TextView(this);
        // 12dp of padding converted to pixels; at density 2.0 this is 24px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tvBug.setPadding(pad, pad, pad, pad);
        tvBug.setTextIsSelectable(true);
        // Falls back to an empty string when nothing has been stored, which leaves the page blank.
        tvBug.setText(getSharedPreferences("bug", MODE_PRIVATE).getString("bug", ""));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(tvBug);
        setContentView(scrollView);
    }
}
