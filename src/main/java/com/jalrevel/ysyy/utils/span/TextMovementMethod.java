/*
 * Handles touches on a TextView that holds TextClickSpan spans. On press it finds the span under
 * the finger, marks it pressed and selects its text; moving off that span clears both. On release
 * or cancel it clears them and, only if the press lasted under 500 ms, forwards the event to
 * LinkMovementMethod, which fires the span's click. The pressed span and the press time are kept
 * between events, so one instance follows one gesture at a time.
 */
package com.jalrevel.ysyy.utils.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自定义 LinkMovementMethod 主要是处理 TextView 中的点击事件
 *
 */
public class TextMovementMethod extends LinkMovementMethod {

    private TextClickSpan mTextClickSpan;
    private long mStartTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable,
                                MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mStartTime = System.currentTimeMillis();
            mTextClickSpan = getTextSpan(widget, spannable, event);
            if (mTextClickSpan != null) {
                mTextClickSpan.setPressed(true);
                Selection.setSelection(spannable,
                        spannable.getSpanStart(mTextClickSpan),
                        spannable.getSpanEnd(mTextClickSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TextClickSpan touchSpan = getTextSpan(widget, spannable, event);
            // Moving onto other text or another span cancels the press, so the later release does
            // nothing.
            if (mTextClickSpan != null && touchSpan != mTextClickSpan) {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            // Any action other than down or move, such as up or cancel, is handled here.
            if (mTextClickSpan != null) {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(spannable);
                long time = System.currentTimeMillis() - mStartTime;
                if (time < 500) {// 按下不足500毫秒才视为点击事件
                    super.onTouchEvent(widget, spannable, event);
                }
            }
        }

        // Always returns true so the TextView keeps receiving the rest of the gesture.
        return true;
    }

    private TextClickSpan getTextSpan(TextView widget, Spannable spannable,
                                      MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts the touch point to layout coordinates by removing the padding and adding the
        // scroll, so the offset lookup matches the character under the finger.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // Only spans that cover that character offset are returned, and the first one is used.
        TextClickSpan[] spans = spannable.getSpans(off, off,
                TextClickSpan.class);

        return spans.length > 0 ? spans[0] : null;
    }

}
