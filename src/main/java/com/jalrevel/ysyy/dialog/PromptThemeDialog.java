/*
 * Shows a centred prompt dialog. The title, message, phone text and button labels come from one of
 * five constructors and are kept in fields until onCreate applies them to the inflated layout. A
 * null or empty text is skipped, so that view keeps the text and visibility it has in the layout.
 * Both buttons go through onClick, which notifies the optional PromptClickSureListener and then
 * dismisses the dialog. setLeftText and setRightText change the labels directly, but only after
 * onCreate has looked up the buttons.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevel.ysyy.R;

/*
 * 普通提示弹窗
 */

public class PromptThemeDialog extends Dialog implements View.OnClickListener {
    /**
     * These stay null until onCreate runs, which is why the label setters check for null.
     */
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCall;
    private Button btnLeft;
    private Button btnRight;

    private String mTitle;
    private String mMessage;
    private String leftBtnText;
    private String rightBtnText;
    private String callPhone;
    private PromptClickSureListener mListener;

    /**
     * When true, onCreate hides the left button with GONE, leaving only the right one. Only the
     * title-and-flag constructor sets it; otherwise it is false.
     */
    private boolean isShowLeft;

    public interface PromptClickSureListener {
        void onLiftClick();
        void onRightClick();
    }

    /**
     * Each constructor stores only the values it takes. Omitted fields stay null or false, so
     * onCreate leaves the matching views as inflated.
     */
    public PromptThemeDialog(Context context, String message, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mMessage = message;
        this.mListener = listener;
    }

    public PromptThemeDialog(Context context, String title, String message, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mTitle = title;
        this.mMessage = message;
        this.mListener = listener;
    }

    public PromptThemeDialog(Context context, String title, boolean isShowLeft, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mTitle = title;
        this.isShowLeft = isShowLeft;
        this.mListener = listener;
    }

    public PromptThemeDialog(Context context, String title, String message, String leftBtnText, String rightBtnText, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mTitle = title;
        this.mListener = listener;
        this.mMessage = message;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
    }

    public PromptThemeDialog(Context context, String title, String message, String leftBtnText, String rightBtnText,String callPhone, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mTitle = title;
        this.mListener = listener;
        this.mMessage = message;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        this.callPhone = callPhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_theme);
        getWindow().setGravity(Gravity.CENTER);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        tvCall = (TextView) findViewById(R.id.tv_dialog_call);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnRight = (Button) findViewById(R.id.btn_dialog_right);


        // Each optional view is made visible only for non-empty text. For example, a null title
        // leaves the title view as laid out while the message still shows.
        if (!TextUtils.isEmpty(mMessage)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(mMessage);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }

        // An empty label keeps the button's layout text instead of blanking it.
        if (!TextUtils.isEmpty(leftBtnText)) {
            btnLeft.setText(leftBtnText);
        }
        if (isShowLeft){
            btnLeft.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightBtnText)) {
            btnRight.setText(rightBtnText);
        }

        if (!TextUtils.isEmpty(callPhone)) {
            tvCall.setVisibility(View.VISIBLE);
            tvCall.setText(callPhone);
        }

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, and dismiss happens even when no listener is set.
        if (v.getId() == R.id.btn_dialog_left) {
            if (mListener != null) {
                mListener.onLiftClick();
            }
            dismiss();
        }

        if (v.getId() == R.id.btn_dialog_right) {
            if (mListener != null) {
                mListener.onRightClick();
            }
            dismiss();
        }

    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * Has no effect before the dialog is first shown, because btnLeft is still null until
     * onCreate.
     */
    public void setLeftText(String leftText) {
        if (btnLeft != null) {
            btnLeft.setText(leftText);
        }
    }

    public void setRightText(String rightText) {
        if (btnRight != null) {
            btnRight.setText(rightText);
        }
    }
}
