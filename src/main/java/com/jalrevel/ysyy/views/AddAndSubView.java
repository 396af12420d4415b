/*
 * Horizontal counter widget made of three TextView cells in order minus, number, plus. The current
 * count lives in num. Taps route through changeNum, which updates the display and notifies the
 * listener. setInitValue sets the count without notifying.
 */
package com.jalrevel.ysyy.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减：[-] 数量 [+]，最小为 0，数量变化时回调
 */
public class AddAndSubView extends LinearLayout {

    private final TextView tvSub;
    private final TextView tvNum;
    private final TextView tvAdd;
    private int num;
    private OnNumChangeListener onNumChangeListener;

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Cells are added to the layout in call order, so this order fixes their left-to-right
        // positions.
        tvSub = cell(context, "-");
        tvNum = cell(context, "0");
        tvAdd = cell(context, "+");
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarding at 0 keeps taps from going negative; for example, 1 then minus gives 0
                // and notifies, and a second minus does nothing.
                if (num > 0) {
                    changeNum(num - 1);
                }
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(num + 1);
            }
        });
    }

    private TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        // Minimum cell size is 28 dp converted to pixels, for example 56 px at density 2, so the
        // "-" and "+" targets stay tappable.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        tv.setMinWidth(size);
        tv.setMinHeight(size);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(text);
        addView(tv);
        return tv;
    }

    /**
     * Updates the count and text without firing the listener and without clamping, so a negative
     * value passed here is shown as is.
     */
    public void setInitValue(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    /**
     * Changes from user taps pass through here, so the listener hears only about taps and not
     * about setInitValue.
     */
    private void changeNum(int num) {
        setInitValue(num);
        if (onNumChangeListener != null) {
            onNumChangeListener.returnNum(num);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled cells do not deliver clicks, so the count cannot be changed while the widget is
        // disabled; the number cell keeps its look.
        super.setEnabled(enabled);
        tvSub.setEnabled(enabled);
        tvAdd.setEnabled(enabled);
    }

    public void setonNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener {
        void returnNum(int num);
    }
}
