/*
 * Draws a row of five five-pointed stars. The first starMark are filled orange and the rest grey.
 * Star size comes from the view height, and gaps are half a star wide.
 */
package com.jalrevel.ysyy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级显示：5 颗星，前 starMark 颗为橙色
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private int starMark;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(int starMark) {
        // Clamped to 0..5, so setStarMark(7) shows five and setStarMark(-1) shows none. invalidate
        // triggers a redraw.
        this.starMark = Math.max(0, Math.min(STAR_COUNT, starMark));
        invalidate();
    }

    public int getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred star size is 14 dp. Width is five stars plus four half-star gaps, which is 7
        // sizes; at density 2 that is 28·5 + 14·4 = 196 px.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + size / 2 * (STAR_COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing uses the actual height and not the measured 14 dp, so a taller view draws bigger
        // stars and they may pass the right edge when the width was fixed smaller.
        float size = getHeight();
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < starMark ? Color.parseColor("#F59851") : Color.parseColor("#DDDDDD"));
            // Each star's center is 1.5 sizes after the previous one, matching the gap used in
            // onMeasure.
            float cx = i * size * 1.5f + size / 2, cy = size / 2, r = size / 2;
            star.reset();
            // Ten vertices every 36°, starting at −90° (straight up). They alternate between the
            // outer radius and 0.45 of it, which gives the five points.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.45f;
                float x = (float) (cx + radius * Math.cos(angle)), y = (float) (cy + radius * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            canvas.drawPath(star, paint);
        }
    }
}
