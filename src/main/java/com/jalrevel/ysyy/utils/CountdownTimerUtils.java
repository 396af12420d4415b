/*
 * Turns a TextView into a resend countdown. While ticking, the view cannot be clicked and shows
 * the seconds left. On finish it shows the request prompt again and becomes clickable. Callers
 * start it with CountDownTimer.start().
 */
package com.jalrevel.ysyy.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;

public class CountdownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private int mType = -1;//-1 验证码默认样式

    public CountdownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Seconds are truncated, so 59600 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "S后重试");
        if (-1 == mType) {
            // Greys the whole text by wrapping it in a colour span; onFinish sets the orange text
            // colour back.
            mTextView.setText(SpannableStringUtils.getBuilder(mTextView.getText()).setForegroundColor(App.getContext().getResources().getColor(R.color.gray_999999)).create());
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        // Only the default style (mType -1) gets the colour reset; mType is never changed here, so
        // this always runs.
        if (-1 == mType)
            mTextView.setTextColor(App.getContext().getResources().getColor(R.color.color_f59851));
    }
}
