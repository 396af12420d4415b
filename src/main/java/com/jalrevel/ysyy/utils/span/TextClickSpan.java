/*
 * Clickable span for a user name inside comment text. It is drawn in red without an underline,
 * gets a white background while TextMovementMethod marks it pressed, and shows a short toast with
 * the name when clicked.
 */
package com.jalrevel.ysyy.utils.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.jalrevel.ysyy.R;

/**
 * 自定义 评论中用户名称点击事件
 *
 */
public class TextClickSpan extends ClickableSpan {

    private boolean mPressed;
    private Context mContext;
    private String mUserName;

    public TextClickSpan(Context context, String userName) {
        this.mContext = context;
        this.mUserName = userName;
    }

    public void setPressed(boolean isSelected) {
        mPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A bgColor of 0 leaves the background transparent while the span is not pressed.
        ds.bgColor = mPressed ? ContextCompat.getColor(mContext, R.color.white)
                : 0;
        ds.setColor(ContextCompat.getColor(mContext, R.color.red));
        ds.setUnderlineText(false);//是否显示下划线
    }

    @Override
    public void onClick(View widget) {
        Toast.makeText(mContext, "You Click " + mUserName, Toast.LENGTH_SHORT)
                .show();
    }

}
