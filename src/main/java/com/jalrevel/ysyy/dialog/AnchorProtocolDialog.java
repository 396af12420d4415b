/*
 * Centered dialog that cannot be cancelled and shows a title, body text, a close icon and a main
 * button. The main button's label depends on an integer type of 1, 2 or 3. Tapping either control
 * notifies the optional listener first and then dismisses. The main button passes the type back so
 * that one listener can tell the cases apart.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.ysyy.R;


public class AnchorProtocolDialog extends Dialog implements View.OnClickListener {
    private OnCheckedListener mListener;
    private ImageView btnRight;
    private Button btnComplete;
    private TextView tvContent;
    private TextView tvTextTitle;
    private String content;
    private int type;
    private String title;

    public AnchorProtocolDialog(Context context, int type, String title, String content, OnCheckedListener listener) {
        super(context, R.style.CommonDialog);
        this.type = type;
        this.content = content;
        this.title = title;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_protocol);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and outside touches no longer cancel the dialog, so the close icon and the
        // main button are the user's only ways out.
        setCancelable(false);
        tvTextTitle = (TextView) findViewById(R.id.tv_text_title);
        btnRight = (ImageView) findViewById(R.id.im_dialog_close);
        btnComplete = (Button) findViewById(R.id.btn_complete);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvTextTitle.setText(title);
        btnRight.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        // Any other type value keeps the label set in the layout.
        switch (type) {
            case 1:
                btnComplete.setText("准备授课");
                break;
            case 2:
                btnComplete.setText("结束授课");
                break;
            case 3:
                btnComplete.setText("同意并继续");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing. With a null
        // listener the tap just closes the dialog.
        if (v.getId() == R.id.im_dialog_close) {
            if (mListener != null) {
                mListener.onLiftClick();
            }
            dismiss();
        }
        if (v.getId() == R.id.btn_complete) {
            if (mListener != null) {
                mListener.onRightClick(type);
            }
            dismiss();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @SuppressWarnings("unused")
    public interface OnCheckedListener {
        /**
         * Called when the close icon is tapped.
         */
        abstract void onLiftClick();

        /**
         * Receives the type given to the constructor when the main button is tapped.
         */
        abstract void onRightClick(int type);
    }
}
