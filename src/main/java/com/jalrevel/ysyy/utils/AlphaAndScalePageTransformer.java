/*
 * Shrinks ViewPager pages as they move away from the centre, scaling each about the edge nearest
 * the current page so neighbours stay close beside it.
 */
package com.jalrevel.ysyy.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 画廊
 */
public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {
    final float SCALE_MAX = 0.8f;
    final float ALPHA_MAX = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        float rotat = position < 0 ? 0.09999999f : -0.09999999f;
        // Scale is 1 - 0.1 × |position| on either side, so position -1 or 1 gives about 0.9 and
        // position 0 gives 1.
        float scale = 1 + position * rotat;
        if (position < 0) {
            view.setPivotX(view.getWidth());
            view.setPivotY(view.getHeight() / 2);
        } else {
            view.setPivotX(0);
            view.setPivotY(view.getHeight() / 2);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
