/*
 * Shows a centred, full-width confirmation dialog for starting or ending a class, filled from the
 * type, title and note texts given to the constructor. The back key and outside touches do not
 * cancel it, so the close icon and the confirm button are the only ways out. Both of them notify
 * the optional OnCheckedListener and then dismiss the dialog.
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

/*
 * 上课、下课
 */

public class TeacherOnlineDialog extends Dialog implements View.OnClickListener {
    private TextView tvTextTitle;
    private TextView tvNotes;
    private TextView tvNotesContent;
    private ImageView btnRight;
    private Button btnComplete;

    private int type;//1:上课，2下课
    private String title, notes, notesContent;

    private OnCheckedListener mListener;

    public interface OnCheckedListener {
        void onLiftClick();
        void onRightClick(int type);
    }

    /**
     * The texts are stored until onCreate sets them; a null text leaves its TextView empty.
     */
    public TeacherOnlineDialog(Context context, int type, String title, String notes, String notesContent, OnCheckedListener listener) {
        super(context, R.style.CommonDialog);
        this.type = type;
        this.title = title;
        this.notes = notes;
        this.notesContent = notesContent;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher_online);
        getWindow().setGravity(Gravity.CENTER);
        // Stretches the window to the full screen width, while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This is applied on creation, so a setCancelable call made before the first show is
        // overridden.
        setCancelable(false);

        tvTextTitle = (TextView) findViewById(R.id.tv_online_title);
        tvNotes = (TextView) findViewById(R.id.tv_online_notes);
        tvNotesContent = (TextView) findViewById(R.id.tv_online_notes_content);
        btnRight = (ImageView) findViewById(R.id.iv_online_close);
        btnComplete = (Button) findViewById(R.id.btn_online_confirm);

        tvTextTitle.setText(title);
        tvNotes.setText(notes);
        tvNotesContent.setText(notesContent);

        btnRight.setOnClickListener(this);
        btnComplete.setOnClickListener(this);

        // Any type other than 1 or 2 keeps the button text from the layout.
        switch (type) {
            case 1:
                btnComplete.setText("准备授课");
                break;
            case 2:
                btnComplete.setText("结束授课");
                break;
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_online_close) {
            if (mListener != null) {
                mListener.onLiftClick();
            }
            dismiss();
        }

        // The confirm callback receives the stored type, for example 2 when ending a class, so one
        // listener can handle both modes.
        if (v.getId() == R.id.btn_online_confirm) {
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
}
