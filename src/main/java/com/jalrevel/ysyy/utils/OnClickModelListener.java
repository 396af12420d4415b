/*
 * Counts presses on a view and reports them to the callback 400 ms later, as a single click (one
 * press) or a double click (two presses). Each press schedules its own delayed check. The first
 * check to run reports the count, cancels the other pending checks and resets the counter, so
 * three or more presses in the window report nothing.
 */
package com.jalrevel.ysyy.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 单击/双击监听
 *
 */
public class OnClickModelListener implements View.OnTouchListener {

    private static int timeout = 400;
    private int clickCount = 0;
    private Handler handler;
    private OnClickCallBack onClickCallBack;

    public OnClickModelListener(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
        handler = new Handler();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickCount == 1) {
                        onClickCallBack.oneClick();
                    } else if (clickCount == 2) {
                        onClickCallBack.doubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, timeout);
        }
        // Returns false so the touch is not consumed and the view's own touch handling still runs.
        return false;
    }

    public interface OnClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
