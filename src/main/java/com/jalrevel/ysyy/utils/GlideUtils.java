/*
 * Static helpers that load any model Glide accepts, such as a URL, into an ImageView and cache
 * both the source and transformed images on disk. A null context falls back to the application
 * context. The first two helpers centre-crop and show a placeholder while loading and on error.
 * The third centres the image inside the view with no placeholder.
 */
package com.jalrevel.ysyy.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevel.mclibrary.app.App;
import com.jalrevel.ysyy.R;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, Object url, ImageView imageView, Drawable placeholder) {
        // With the application context the request follows the app's lifecycle rather than a
        // screen's, so leaving the screen does not cancel it.
        if (context == null)
            context = App.getContext();

        // The same drawable fills both the placeholder and error slots, so a failed load looks the
        // same as one still loading.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     * 图片默认样式 bg_default_img
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        if (context == null)
            context = App.getContext();

        // Same as the overload above, with the default drawable used in both slots.
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.bg_default_img))
                .error(context.getResources().getDrawable(R.drawable.bg_default_img))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     * 不需要占位符
     */
    public static void loadImageCI(Context context, Object url, ImageView imageView) {
        if (context == null)
            context = App.getContext();

        // centerInside shrinks an image larger than the view so it fits whole without cropping.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
