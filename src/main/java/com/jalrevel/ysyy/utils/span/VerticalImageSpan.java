/*
 * Draws its drawable as a fixed 15 dp square, centred vertically on the middle of the text.
 * getDrawable resets the bounds on every call. getSize reshapes the line metrics around the text
 * centre so the image fits, and draw translates the canvas so the image's middle lines up with the
 * middle of the glyphs.
 */
package com.jalrevel.ysyy.utils.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.jalrevel.mclibrary.utils.currency.Utils;

/**
 * 可以使图片竖直居中
 *
 */
public class VerticalImageSpan extends ImageSpan {

    private Drawable mDrawable;
    private int mDrawableSize;

    public VerticalImageSpan(Context context, Drawable drawable) {
        super(drawable);
        mDrawable = drawable;
        mDrawableSize = Utils.dp2Px(context, 15.0F);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {

        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // centerY is the text's middle relative to the baseline, where negative means above
            // it. For example, with ascent -40 and descent 10 the height is 50 and centerY is -15,
            // so a 40 px image gets ascent -35 and descent 5.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fontMetricsInt.ascent = centerY - drHeight / 2;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = centerY + drHeight / 2;
            fontMetricsInt.descent = fontMetricsInt.bottom;

        }
        // The reported width is the drawable's right bound, which getDrawable has just set to the
        // 15 dp size.
        return rect.right;
    }

    @Override
    public Drawable getDrawable() {
        mDrawable.setBounds(0, 0, mDrawableSize, mDrawableSize);
        return mDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // 图片中心对齐文字中心
        int transY = y + fmPaint.descent - fontHeight / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();
    }

}
