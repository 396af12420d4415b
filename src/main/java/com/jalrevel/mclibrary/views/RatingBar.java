/*
 * Horizontal row of five image stars, each tagged with its 1-based position. Tapping a star sets
 * the rating to that position and repaints the row. showStars draws the first ratingCount stars
 * with mc_star_on and the rest with mc_star_off, so a rating of 0 shows all of them off. Taps
 * cannot bring the rating back to 0.
 */
package com.jalrevel.mclibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrevel.mclibrary.R;

/**
 * 五星评分：点第 n 颗星即为 n 星，初始 0 星
 */
public class RatingBar extends LinearLayout implements View.OnClickListener {

    private static final int STAR_COUNT = 5;
    private int ratingCount;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(pad, pad, pad, pad);
            // The tag holds the rating that a tap on this star selects, and onClick reads it back.
            star.setTag(i + 1);
            star.setOnClickListener(this);
            addView(star);
        }
        showStars();
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an autoboxed int, so the Integer cast matches it.
        ratingCount = (Integer) v.getTag();
        showStars();
    }

    private void showStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < ratingCount ? R.drawable.mc_star_on : R.drawable.mc_star_off);
        }
    }

    public int getRatingCount() {
        return ratingCount;
    }
}
