/*
 * Shows a bottom dialog with two choice buttons and a cancel button, and reports the choice
 * through OnPhotoSelectorListener. showSelectDialog inflates the content once and rebinds the
 * buttons to the listener passed on each call. It then positions the window at the bottom at full
 * width and shows it only while the owning activity is not finishing.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;

/**
 * 图片选择对话框
 */
public class PhotoSelectorDialog extends Dialog {

    public OnPhotoSelectorListener onPhotoSelectorListener;

    public void setOnPhotoSelectorListener(OnPhotoSelectorListener onPhotoSelectorListener) {
        this.onPhotoSelectorListener = onPhotoSelectorListener;
    }

    public interface OnPhotoSelectorListener {
        void onCamera();

        void onPhoto();
    }

    private Activity mContext;
    private View mSelectorView;

    public PhotoSelectorDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        mContext = context;
    }

    public void showSelectDialog(final OnPhotoSelectorListener selectorListener) {
        // The view is cached, so later calls reuse it and only replace its click listeners and
        // layout params.
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_selector, null);
        }
        Button btn1 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select1);
        Button btn2 = (Button) mSelectorView.findViewById(R.id.btn_dialog_select2);
        Button btnCancel = (Button) mSelectorView.findViewById(R.id.btn_select_cancel);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the dialog still dismisses.
                if (selectorListener != null) selectorListener.onCamera();
                dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectorListener != null) selectorListener.onPhoto();
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Fixes the content height at 300 dp, converted to pixels for the current display.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2Px(mContext, 300));
        params.gravity = Gravity.CENTER_VERTICAL;
        mSelectorView.setLayoutParams(params);
        setContentView(mSelectorView);
        setShowPosition();
        // Skips showing when the activity is finishing and avoids a second show when already
        // visible; the content and listeners are still updated in both cases.
        if (mContext != null && !mContext.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }


    private void setShowPosition() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is the full display height in pixels, which pushes the window toward the bottom edge.
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        onWindowAttributesChanged(wl);
        // 设置点击外围解散
        setCanceledOnTouchOutside(true);
    }
}
