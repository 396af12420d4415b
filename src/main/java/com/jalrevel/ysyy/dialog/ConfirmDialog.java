/*
 * Centered dialog that shows a message with cancel and submit buttons. Each button notifies the
 * optional listener and then dismisses.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevel.ysyy.R;

@SuppressWarnings("unused")
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    Context mContext;

    private OnConfirmDialogListener mListener;
    private TextView mInfo;
    private Button mCloseBtn;
    private Button mSureBtn;
    private String mContent;

    public ConfirmDialog(Context context, String content, OnConfirmDialogListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mContent = content;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        getWindow().setGravity(Gravity.CENTER);
        mInfo = (TextView) findViewById(R.id.tv_confirm_content);
        mInfo.setText(mContent);
        mCloseBtn = (Button) findViewById(R.id.btn_confirm_cancel);
        mSureBtn = (Button) findViewById(R.id.btn_confirm_submit);
        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss. Both ifs are checked, but a view has only one id, so
        // at most one branch runs.
        if (v.getId() == R.id.btn_confirm_cancel) {
            if (mListener != null) mListener.onCancelClick();
            dismiss();
        }
        if (v.getId() == R.id.btn_confirm_submit) {
            if (mListener != null) mListener.onConfirmClick();
            dismiss();
        }
    }

    /**
     * One method per button, each called just before the dialog closes.
     */
    public interface OnConfirmDialogListener {
        void onCancelClick();

        void onConfirmClick();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * Takes effect only after onCreate has run, which show or create triggers. Before that
     * mSureBtn is null and the call does nothing.
     */
    public void setConfirmText(String mSureText) {
        if (mSureBtn != null) {
            mSureBtn.setText(mSureText);
        }
    }

    /**
     * Follows the same rule as setConfirmText: it has no effect before onCreate has found the
     * buttons.
     */
    public void setCancelText(String mCancelText) {
        if (mCloseBtn != null) {
            mCloseBtn.setText(mCancelText);
        }
    }
}
