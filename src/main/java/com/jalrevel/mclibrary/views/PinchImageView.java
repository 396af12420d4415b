/*
 * Image view drawn through its own matrix. On the first draw after a new image or a size change,
 * it scales the image to fit and centres it. Touch events then go to a pinch detector that scales
 * about the fingers and a gesture detector that pans and turns single taps into clicks. Every
 * scale or pan is followed by keepInside, which centres or clamps the mapped image bounds. Zoom
 * stays between the fit scale and four times it.
 */
package com.jalrevel.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的图片；单击交给 OnClickListener
 */
public class PinchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Reused for the image bounds mapped to view coordinates, so each gesture step allocates
     * nothing.
     */
    private final RectF rect = new RectF();
    /**
     * Scratch array for reading the matrix values, reused by every pinch step.
     */
    private final float[] values = new float[9];
    /**
     * Scale at which the whole image fits the view; it stays 0 until the first fit, and gestures
     * treat 0 as not ready.
     */
    private float fitScale;
    // 图片或尺寸变化后，下次绘制前重新居中适配
    private boolean needFit;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Before the first fit there is no base scale, so the pinch is consumed and
                // ignored.
                if (fitScale == 0) {
                    return true;
                }
                matrix.getValues(values);
                float scale = values[Matrix.MSCALE_X];
                // Scaling is uniform, so only the X scale is read. Example: fitScale 0.5, current
                // 1.6 and factor 1.5 give 2.4, capped at 2.0, so postScale applies 2.0/1.6 = 1.25.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // GestureDetector reports the distance as previous position minus current,
                // opposite to the finger's movement, so it is negated.
                matrix.postTranslate(-dx, -dy);
                keepInside();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only for a tap that is not the start of a double tap, and then runs the
                // OnClickListener through performClick.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Fitting waits for onDraw because the view's size may not yet be known here.
        needFit = true;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        needFit = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needFit = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        // Skips the fit while the view has no width or the drawable has no intrinsic size, and
        // keeps needFit set so the next draw tries again.
        if (needFit && d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            needFit = false;
            int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            // Example: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92) = 0.54, a
            // 1080x540 image translated by (0, 690).
            fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
            matrix.setScale(fitScale, fitScale);
            matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
            setImageMatrix(matrix);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true claims the whole gesture stream from
        // ACTION_DOWN onward.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // 图片小于控件时居中，大于控件时边缘不留空
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // The drawable's intrinsic bounds are mapped through the matrix to get where the image
        // currently sits on screen.
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        // Example for a 1080 view: a span of 100..700 fits and moves by 140 to 240..840; 30..2030
        // moves by -30; -1500..500 moves by 580 so its end meets the right edge.
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
