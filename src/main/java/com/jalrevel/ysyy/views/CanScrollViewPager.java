/*
 * ViewPager whose swipe paging can be switched off. When noScroll is set, both touch hooks return
 * false, so the pager neither intercepts nor consumes touches and child views still get them.
 */
package com.jalrevel.ysyy.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager（setNoScroll(true) 后只能由代码切页）
 */
public class CanScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public CanScrollViewPager(Context context) {
        super(context);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit: with noScroll true the superclass is never called, so no drag starts,
        // while setCurrentItem from code still changes pages.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
