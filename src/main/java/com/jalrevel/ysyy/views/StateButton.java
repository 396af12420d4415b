/*
 * Button that builds its own rounded background: grey when disabled, dark orange while pressed,
 * orange otherwise. Text is white.
 */
package com.jalrevel.ysyy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按下、不可用时换底色的圆角按钮
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so disabled is listed before
        // pressed. A disabled button never shows the pressed color. The minus sign means "state
        // not set".
        background.addState(new int[]{-android.R.attr.state_enabled}, round(Color.parseColor("#CCCCCC")));
        background.addState(new int[]{android.R.attr.state_pressed}, round(Color.parseColor("#D9823F")));
        // The empty state set matches every state, so it must come last as the fallback.
        background.addState(new int[]{}, round(Color.parseColor("#F59851")));
        setBackground(background);
        setTextColor(Color.WHITE);
    }

    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Corner radius of 24 dp, converted to pixels by the screen density.
        drawable.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        return drawable;
    }
}
