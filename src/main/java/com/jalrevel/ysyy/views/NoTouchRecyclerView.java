/*
 * RecyclerView whose own onTouchEvent consumes nothing. Touches that reach it are passed up to the
 * enclosing view, so a tap on the inner list acts as a tap on the outer item.
 */
package com.jalrevel.ysyy.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在列表项里的 RecyclerView：自身不消费触摸，点击交给外层列表项
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false also skips RecyclerView's drag handling, so the inner list does not
        // scroll by touch.
        return false;
    }
}
