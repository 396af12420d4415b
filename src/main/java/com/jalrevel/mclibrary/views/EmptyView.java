/*
 * Builds in code a vertical, centred placeholder: an image above a grey 14sp caption, both
 * wrap_content, with 40dp of padding above and below. Callers fill it with setEmptyPic and
 * setEmptyText, and until then both children are empty.
 */
package com.jalrevel.mclibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的图片与文字
 */
public class EmptyView extends LinearLayout {

    private ImageView ivEmpty;
    private TextView tvEmpty;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // dp are converted to pixels: at density 3.0, pad is 120px and the caption's top padding,
        // pad/4, is 30px (10dp).
        int pad = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        ivEmpty = new ImageView(context);
        addView(ivEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvEmpty = new TextView(context);
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEmpty.setPadding(0, pad / 4, 0, 0);
        addView(tvEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyPic(int resId) {
        ivEmpty.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }
}
