/*
 * Wraps a PopupWindow that shows a view supplied by the caller at full width below an anchor view.
 * PopupWindowBuilder collects the view, an animation switch (on by default) and a dismiss
 * listener, and create passes them to the private constructor, which configures the window once.
 * The popup is focusable and touchable outside, with a background set, so a tap outside or the
 * back key closes it and fires the listener.
 */
package com.jalrevel.mclibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：点击外部或返回键关闭，关闭时回调 OnDismissListener
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // The final true makes the popup focusable, which lets it receive the back key.
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here a transparent one, is set together with outside-touchable so
        // that taps outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Animation style 0 turns the animation off; when animal is true, the platform's default
        // animation is kept.
        if (!builder.animal) {
            popupWindow.setAnimationStyle(0);
        }
        popupWindow.setOnDismissListener(builder.onDismissListener);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        private boolean animal = true;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
        }

        /** 是否使用弹出动画 */
        public PopupWindowBuilder setAnimal(boolean animal) {
            this.animal = animal;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
