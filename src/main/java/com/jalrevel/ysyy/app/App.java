/*
 * Application subclass that stores a static reference to itself in onCreate, owns the single
 * DataBasic user store, keeps the access token in shared preferences and starts JPush. It also
 * offers static Glide helpers for network images, local files, images sized to their aspect ratio
 * and video frames. getInstance returns null until onCreate has run. Logging out clears both the
 * token and the stored user.
 */
package com.jalrevel.ysyy.app;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.R;

import java.io.File;
import java.util.Timer;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用的 Application：登录凭证、用户数据、图片加载
 */
public class App extends com.jalrevel.mclibrary.app.App {

    /**
     * getToken returns an empty string when nothing is saved, and setOutLogin writes an empty
     * string rather than removing the key, so callers test for emptiness.
     */
    private static final String KEY_TOKEN = "access_token";

    private static App instance;

    /**
     * 应用内共用的定时器，退出时取消
     */
    public static Timer timer;

    public DataBasic dataBasic;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before DataBasic is built, so getInstance works from here on.
        instance = this;
        dataBasic = new DataBasic(this);
        JPushInterface.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public DataBasic getDataBasic() {
        return dataBasic;
    }

    public String getToken() {
        return SPUtils.getString(this, KEY_TOKEN, "");
    }

    public void setToken(String token) {
        SPUtils.saveString(this, KEY_TOKEN, token);
    }

    /**
     * 退出登录：清除凭证与用户信息
     */
    public void setOutLogin() {
        setToken("");
        // Passing null also writes an empty string as the stored user JSON, so the next
        // getUserInfo returns null.
        dataBasic.setUserInfo(null);
    }

    /**
     * 保存崩溃信息，BugAboutActivity 读取展示
     */
    public static void setBug(String bug) {
        // Uses its own preferences file and key, both named bug; each call overwrites the previous
        // report.
        getContext().getSharedPreferences("bug", Context.MODE_PRIVATE).edit().putString("bug", bug).apply();
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        // The placeholder doubles as the error image, and DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_default_img)
                .error(R.drawable.bg_default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setImage(Context context, int resId, ImageView imageView) {
        // This overload for resource ids sets the drawable directly without going through Glide.
        imageView.setImageResource(resId);
    }

    public static void setLocalImage(Context context, String path, ImageView imageView) {
        // The path is wrapped in a File so Glide loads it from local storage.
        Glide.with(context).load(new File(path)).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * 按图片真实宽高比显示：宽为 width，高随之缩放
     */
    public static void setRealImage(Context context, String url, final ImageView imageView, final int width) {
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Resizing is skipped when the view has no layout params yet or the drawable
                // reports no intrinsic width, which also avoids a division by zero. The drawable
                // is set in either case.
                if (params != null && resource.getIntrinsicWidth() > 0) {
                    params.width = width;
                    // Uses integer math. For example, width 300 with an 800x600 image gives
                    // 300*600/800 = 225.
                    params.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    imageView.setLayoutParams(params);
                }
                imageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * 取视频在 frameTimeMicros 微秒处的一帧作封面
     */
    public static void loadVideoScreenshot(Context context, String url, ImageView imageView, long frameTimeMicros) {
        RequestOptions options = new RequestOptions()
                .frame(frameTimeMicros)
                .set(VideoDecoder.FRAME_OPTION, android.media.MediaMetadataRetriever.OPTION_CLOSEST)
                .placeholder(R.drawable.bg_default_img)
                .error(R.drawable.bg_default_img)
                .centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
