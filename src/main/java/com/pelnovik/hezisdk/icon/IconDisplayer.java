/*
 * Singleton that shows an icon configuration in two ways: a draggable icon added to a page's
 * ViewGroup, or an image in a full-screen dialog. Tapping either opens the configured action. One
 * main-looper Handler carries every timed step: the auto-removal after iconStay, the idle fade or
 * half-hide, and delayed dismiss. dismiss cancels all of them at once. iconView and coverDialog
 * hold what is on screen so that remove can take it down.
 */
package com.pelnovik.hezisdk.icon;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.HzSDKLog;

import java.io.File;
import java.io.IOException;

/**
 * 显示 IconConfig：showIcon 把可拖动的悬浮图标挂到页面的 ViewGroup 上，showCover 以全屏弹窗显示图片，
 * 点击图标或图片后 showAction 打开配置的 action。须在主线程调用。
 */
public class IconDisplayer {

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static IconDisplayer instance;
    /**
     * 松手后静止这么久才半透明或隐藏一半
     */
    private static final long REST_DELAY = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView iconView;
    private Dialog coverDialog;
    /**
     * The one pending idle step. It is kept so a new touch or a new rest can cancel it before it
     * runs.
     */
    private Runnable restTask;

    public static synchronized IconDisplayer getInstance() {
        if (instance == null) {
            instance = new IconDisplayer();
        }
        return instance;
    }

    /**
     * 图标贴在 group 右上角（icon_top、icon_right 为 dp），宽高取 width/height（dp，0 为图片原大小）；
     * icon_stay 秒后自动移除（0 为一直显示）
     */
    public void showIcon(Context context, ViewGroup group, IconConfig config, HzSDKBean.HzSDKListener listener) {
        // Clears any earlier icon, dialog and pending timers first, so only one icon is on screen.
        dismiss(0);
        Drawable drawable = loadDrawable(context, config);
        if (drawable == null) {
            HzSDKLog.log("HdhzSDK_showIcon", "no image");
            return;
        }
        ImageView view = new ImageView(context);
        view.setImageDrawable(drawable);
        // Anchored to the top right of the group. A width or height of 0 falls back to
        // WRAP_CONTENT through size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(context, config.width), size(context, config.height),
                Gravity.TOP | Gravity.END);
        params.topMargin = dp(context, config.iconTop);
        params.rightMargin = dp(context, config.iconRight);
        group.addView(view, params);
        view.setOnTouchListener(new DragListener(context, config, listener));
        iconView = view;
        // Starts the idle timer at once, so an untouched icon still fades or half-hides after
        // REST_DELAY.
        rest(view, config);
        if (config.iconStay > 0) {
            // Seconds turned into milliseconds as a long; iconStay 5 removes the icon after 5000
            // ms.
            handler.postDelayed(this::remove, config.iconStay * 1000L);
        }
    }

    /**
     * 全屏半透明弹窗居中显示图片，点图片打开 action，点空白处关闭
     */
    public void showCover(Context context, IconConfig config, HzSDKBean.HzSDKListener listener) {
        Drawable drawable = loadDrawable(context, config);
        if (drawable == null) {
            HzSDKLog.log("HdhzSDK_showCover", "no image");
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        // 0x99000000 is black with alpha 0x99, a dim layer over the page.
        root.setBackground(new ColorDrawable(0x99000000));
        // Taps on the dim area close the dialog. The image has its own click listener, so taps on
        // it do not reach this one.
        root.setOnClickListener(v -> dialog.dismiss());
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageDrawable(drawable);
        image.setOnClickListener(v -> {
            dialog.dismiss();
            showAction(context, config.action, listener);
        });
        // The image is centered. With size 0 and adjustViewBounds it keeps its aspect ratio.
        root.addView(image, new FrameLayout.LayoutParams(size(context, config.width), size(context, config.height), Gravity.CENTER));
        dialog.setContentView(root);
        dialog.show();
        coverDialog = dialog;
        if (config.iconStay > 0) {
            // Auto-closes after iconStay seconds, using the same handler that dismiss clears.
            handler.postDelayed(dialog::dismiss, config.iconStay * 1000L);
        }
    }

    /**
     * 用系统浏览器等打开 action 地址；打不开时回调 requestError
     */
    public void showAction(Context context, String action, HzSDKBean.HzSDKListener listener) {
        // A null or empty action does nothing, not even an error callback.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.requestError("无法打开活动页面");
            }
        }
    }

    /**
     * delay 毫秒后移除图标和弹窗，0 为立即
     */
    public void dismiss(int delay) {
        // Clears every pending callback on this handler, including the iconStay removal and the
        // idle task, before scheduling. For example, dismiss(2000) leaves a single removal 2 s
        // later.
        handler.removeCallbacksAndMessages(null);
        if (delay > 0) {
            handler.postDelayed(this::remove, delay);
        } else {
            remove();
        }
    }

    /**
     * Safe to call repeatedly: each step checks its own state and both references end up null.
     */
    private void remove() {
        if (iconView != null && iconView.getParent() != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
        iconView = null;
        if (coverDialog != null && coverDialog.isShowing()) {
            coverDialog.dismiss();
        }
        coverDialog = null;
    }

    /**
     * gif 从 HzSDKFileUtils 保存的文件解码（P 及以上会播放），其它用已加载的 bitmap
     */
    private Drawable loadDrawable(Context context, IconConfig config) {
        // Non-gif images come from the already-loaded bitmap held in bitmapRef. If that reference
        // is empty or cleared, the result is null and the caller logs "no image".
        if (!"gif".equals(config.extension)) {
            Bitmap bmp = config.bitmapRef != null ? config.bitmapRef.get() : null;
            return bmp == null ? null : new BitmapDrawable(context.getResources(), bmp);
        }
        File file = new HzSDKFileUtils(context).getIconFile(config);
        if (!file.exists()) {
            return null;
        }
        // On P and later, ImageDecoder gives an AnimatedImageDrawable for an animated gif, and
        // start begins playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
                return drawable;
            } catch (IOException e) {
                HzSDKLog.log("HdhzSDK_decode gif", " " + e);
                return null;
            }
        }
        // Before P, BitmapFactory decodes only the first frame, so the gif shows as a still image.
        Bitmap first = BitmapFactory.decodeFile(file.getPath());
        return first == null ? null : new BitmapDrawable(context.getResources(), first);
    }

    /**
     * 静止 REST_DELAY 后：autoTransparent 半透明，autoHidden 向较近的一侧移出一半
     */
    private void rest(final View view, final IconConfig config) {
        // With neither flag set, no idle task is created and the icon stays as it is.
        if (!config.autoTransparent && !config.autoHidden) {
            return;
        }
        // Cancels the previous idle task so only one is pending. Each release of a drag restarts
        // the 3-second wait.
        handler.removeCallbacks(restTask);
        restTask = () -> {
            if (config.autoTransparent) {
                view.setAlpha(0.5f);
            }
            if (config.autoHidden && view.getParent() != null) {
                float shift = view.getWidth() / 2f;
                // Moves half the width toward the nearer side. For an icon 100 px wide in the left
                // half, translationX drops by 50.
                view.setTranslationX(view.getTranslationX() + (nearLeft(view) ? -shift : shift));
                // The tag records the 50 px shift so the next ACTION_DOWN can undo it. A non-null
                // tag means "currently half hidden".
                view.setTag(shift);
            }
        };
        handler.postDelayed(restTask, REST_DELAY);
    }

    private static boolean nearLeft(View view) {
        // getX includes translation, so this uses where the icon is drawn now. In a 1080 px
        // parent, an icon at x 900 and 100 px wide has center 950 and counts as right.
        float centerX = view.getX() + view.getWidth() / 2f;
        return centerX < ((View) view.getParent()).getWidth() / 2f;
    }

    private static int dp(Context context, int value) {
        // Adding 0.5 rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int size(Context context, int value) {
        // Zero or negative means WRAP_CONTENT, so the image keeps its natural size.
        return value > 0 ? dp(context, value) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 拖动图标；没有拖动算点击（打开 action）；松手后 autoPullOver 时贴到较近的左右边
     */
    private class DragListener implements View.OnTouchListener {
        private final Context context;
        private final IconConfig config;
        private final HzSDKBean.HzSDKListener listener;
        /**
         * Platform distance a finger may drift before a gesture counts as a drag rather than a
         * tap.
         */
        private final int touchSlop;
        /**
         * Raw screen coordinates and the starting translation from ACTION_DOWN; each move sets the
         * translation from these rather than adding to it.
         */
        private float downX, downY, startX, startY;
        private boolean moved;

        DragListener(Context context, IconConfig config, HzSDKBean.HzSDKListener listener) {
            this.context = context;
            this.config = config;
            this.listener = listener;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch stops the pending idle task and restores full opacity, so the icon
                    // does not fade during the gesture.
                    handler.removeCallbacks(restTask);
                    v.setAlpha(1f);
                    //隐藏了一半的先移回来
                    if (v.getTag() != null) {
                        float shift = (Float) v.getTag();
                        // Reverses the half-hide on the side it was pushed toward, then clears the
                        // tag so it is not undone twice.
                        v.setTranslationX(v.getTranslationX() + (nearLeft(v) ? shift : -shift));
                        v.setTag(null);
                    }
                    // Raw coordinates are used because view-relative ones shift as the view itself
                    // moves.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getTranslationX();
                    startY = v.getTranslationY();
                    moved = false;
                    // Returning true on DOWN is needed to receive the MOVE and UP events that
                    // follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Once past the slop, moved stays true until the next DOWN, even if the finger
                    // comes back near the start.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        v.setTranslationX(startX + dx);
                        v.setTranslationY(startY + dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        // No drag means a tap, which opens the action.
                        showAction(context, config.action, listener);
                    } else if (config.autoPullOver) {
                        View parent = (View) v.getParent();
                        // getLeft and getRight ignore translation, so these values move the icon
                        // flush to the edge. With left 900, right 1000 in a 1080 px parent, the
                        // near edge is right and translationX becomes 80.
                        v.setTranslationX(nearLeft(v) ? -v.getLeft() : parent.getWidth() - v.getRight());
                    }
                    rest(v, config);
                    return true;
                default:
                    // Other actions, including ACTION_CANCEL, are not handled and do not restart
                    // the idle timer.
                    return false;
            }
        }
    }
}
