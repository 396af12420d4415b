/*
 * Draws a list of strings as a vertical wheel and turns drags and flings into a new selected
 * index. Touch handling moves offset, the pixel distance from the selected row. On release,
 * scrollItems animates offset to a whole number of rows. Only an animation that runs to its end
 * calls select, which folds offset into currentItem and resets it to zero. onDraw places every row
 * from currentItem and offset. In loop mode indexes wrap around the list; otherwise offset and
 * steps are clamped to its ends.
 */
package com.jalrevel.mclibrary.views.pickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动，松手后停在最近的条目上，选中项变化时回调 LoopListener。
 * 默认首尾相接循环滚动，setNotLoop() 后停在首尾。
 */
public class LoopView extends View {

    /**
     * Seven rows set the preferred height; onDraw paints one extra row above and below so rows
     * sliding in are never blank.
     */
    private static final int VISIBLE_COUNT = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int minFlingVelocity;
    private List<String> items = new ArrayList<>();
    private int currentItem;
    private boolean loop = true;
    // 相对选中项已滚过的距离，正值表示滚向后面的条目
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private LoopListener listener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Row height is 2.4 times the text size: 16sp at a scaled density of 2 gives 32px text and
        // 76.8px rows.
        itemHeight = paint.getTextSize() * 2.4f;
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setArrayList(List<String> list) {
        items = list;
        setCurrentItem(currentItem);
    }

    /** 选中第 item 项（超出范围时取最近的一项），不回调 */
    public void setCurrentItem(int item) {
        stopScroll();
        // On an empty list size - 1 is -1, so the clamp yields 0.
        currentItem = Math.max(0, Math.min(item, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setNotLoop() {
        loop = false;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 5);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            // With no items the touch is not consumed and goes to the views behind.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Catching a moving wheel cancels its animation without selecting, leaving offset
                // where it stopped so the new drag continues from there.
                stopScroll();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset, bringing later items toward the center.
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    // The center never passes the first or last item: with 5 items, row 1 selected
                    // and 40px rows, offset stays within -40..120.
                    offset = Math.max(-currentItem * itemHeight, Math.min((items.size() - 1 - currentItem) * itemHeight, offset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float target = offset;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // A fling pushes the target 0.3 s of travel further: offset 10, velocity -1000
                    // px/s and 40px rows give 310, which rounds to 8 rows.
                    target -= velocity * 0.3f;
                }
                scrollItems(Math.round(target / itemHeight));
                break;
        }
        return true;
    }

    /** 从当前位置滚到距选中项 steps 个条目处，停下后选中该项 */
    private void scrollItems(int steps) {
        if (!loop) {
            steps = Math.max(-currentItem, Math.min(items.size() - 1 - currentItem, steps));
        }
        final int finalSteps = steps;
        animator = ValueAnimator.ofFloat(offset, steps * itemHeight);
        // Duration is 150 ms plus 1 ms per 2px of travel, capped at 600 ms: 320px takes 310 ms.
        animator.setDuration(Math.min(600, 150 + (long) Math.abs(steps * itemHeight - offset) / 2));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() also fires onAnimationEnd, so this flag keeps a cancelled scroll from
            // committing a selection.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    select(finalSteps);
                }
            }
        });
        animator.start();
    }

    private void select(int steps) {
        int size = items.size();
        int old = currentItem;
        // Double modulo wraps negative sums: 5 items, row 1 and steps -3 give 3. Without loop the
        // steps were already clamped, so no wrap occurs.
        currentItem = ((currentItem + steps) % size + size) % size;
        offset = 0;
        animator = null;
        invalidate();
        // Landing back on the same row, such as after a full turn, fires no callback.
        if (currentItem != old && listener != null) {
            listener.onItemSelect(currentItem);
        }
    }

    private void stopScroll() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // The divider lines are drawn before the empty check, so they show even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (size == 0) {
            return;
        }
        float scrolled = offset / itemHeight;
        int base = (int) Math.floor(scrolled);
        // Splits offset into whole rows and a fraction in 0..1: offset -50 with 40px rows gives
        // base -2 and fraction 0.75.
        float fraction = scrolled - base;
        // Half of ascent plus descent is negative, so subtracting it moves the baseline down and
        // centers the glyphs on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        int half = VISIBLE_COUNT / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + base + k;
            if (loop) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + (k - fraction) * itemHeight;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(items.get(index), getWidth() / 2f, y - textOffset, paint);
        }
    }
}
