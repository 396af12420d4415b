/*
 * Shows a centered, full-width prompt with a complete button and a close icon, and takes its
 * listener in the constructor. The back key does not close it. The close icon only dismisses. The
 * complete button notifies the listener, if any, and then dismisses.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.jalrevel.ysyy.R;

public class LiveBalanceShortageDialog extends Dialog implements View.OnClickListener{

    private Button btnComplete;
    private ImageView imClose;

    /**
     * May be null; the complete button then only dismisses.
     */
    private OnCheckedListener mListener;

    public LiveBalanceShortageDialog(@NonNull Context context, OnCheckedListener listener) {
        super(context, R.style.CommonDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balance_shortage);
        // The gravity and size are set on the dialog's window after setContentView, giving it full
        // width and a height that wraps the content.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        btnComplete = (Button)findViewById(R.id.btn_complete);
        imClose = (ImageView)findViewById(R.id.im_close);
        btnComplete.setOnClickListener(this);
        imClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        // Two separate checks; a click matches at most one of the two ids.
        if (view.getId() == R.id.im_close){
            dismiss();
        }
        if (view.getId() == R.id.btn_complete){
            if (mListener != null){
                mListener.onRightClick();
            }
            dismiss();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public interface OnCheckedListener{
        void onRightClick();
    }
}
