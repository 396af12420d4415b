/*
 * Wraps a plain Dialog that shows a course title and a scrollable text body, anchored at the
 * bottom, full width and 80% of the display height. The constructor inflates and configures
 * everything at once, so showDialog and dismissDialog can be called right after construction.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrevel.ysyy.R;

public class CourseVoiceContentDialog {

    private Context mContext;
    private Dialog dialog;
    private View view;
    private String mp3_content;
    private String course_title;

    public CourseVoiceContentDialog(Context context, String mp3_content, String course_title) {
        this.mContext = context;
        this.mp3_content = mp3_content;
        this.course_title = course_title;
        initView();
    }


    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_voice_content, null);
        build(true);

        TextView tv_course_title = (TextView) view.findViewById(R.id.tv_course_title);
        TextView tv_course_content = (TextView) view.findViewById(R.id.tv_course_content);
        // ScrollingMovementMethod lets the TextView scroll long text within its own bounds.
        tv_course_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_course_content.setText(mp3_content);
        tv_course_title.setText(course_title);
    }


    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    private void build(Boolean canCancel) {
        dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // Removing the decor padding lets MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        // Height comes from the display in pixels. For example, a 2000-pixel display gives a
        // dialog height of (int)(2000 * 0.8) = 1600.
        @SuppressWarnings("deprecation") int height = window.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (height * 0.8);
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        // canCancel controls only outside taps here, and initView always passes true.
        dialog.setCanceledOnTouchOutside(canCancel);
    }
}
