/*
 * Dialog that shows one view supplied by the caller. DialogBuilder collects the context, the view,
 * a gravity (centre by default) and the outside-touch cancel setting (off by default), and
 * create() hands them to the private constructor. The window uses the mc_dialog style at full
 * width and wrapped height; showView and dismissView only call show and dismiss.
 */
package com.jalrevel.mclibrary.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalrevel.mclibrary.R;

/**
 * 承载自定义布局的弹框，由 DialogBuilder 设置布局、弹出位置与外部点击是否关闭
 */
public class CustomDialog extends Dialog {

    /**
     * Private, so instances come only from DialogBuilder.create().
     */
    private CustomDialog(DialogBuilder builder) {
        super(builder.context, R.style.mc_dialog);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        window.setGravity(builder.gravity);
        // Because the width is MATCH_PARENT, gravity in practice places the dialog vertically
        // only; BOTTOM, for example, gives a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showView() {
        show();
    }

    public void dismissView() {
        dismiss();
    }

    public static class DialogBuilder {
        private final Context context;
        private View view;
        private int gravity = Gravity.CENTER;
        /**
         * Defaults to false, so a tap outside the dialog does not close it unless
         * setCanceledOnTouchOutside(true) is called.
         */
        private boolean canceledOnTouchOutside;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values.
         */
        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
