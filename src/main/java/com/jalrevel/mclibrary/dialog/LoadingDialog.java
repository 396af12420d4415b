/*
 * Builds a centered, rounded, translucent black panel in code, holding a spinner and an optional
 * white caption. The caption starts hidden and setMessage toggles it, so a dialog with no text
 * shows only the spinner.
 */
package com.jalrevel.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹框：圆形进度 + 提示文字
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels; the caption takes half of it as its top spacing.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xCC, about 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);

        layout.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, padding / 2, 0, 0);
        tvMsg.setVisibility(View.GONE);
        layout.addView(tvMsg);

        setContentView(layout);
        // Only touches outside the panel are ignored; Back can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clears the window's default background so only the rounded panel is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // 设置提示文字，为空时只显示进度
    public void setMessage(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
