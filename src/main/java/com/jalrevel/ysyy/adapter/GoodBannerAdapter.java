/*
 * Holds one ImageView per banner page and loads the image given as data into it through
 * GlideUtils. createView must run before UpdateUI fills that field, so each holder instance serves
 * a single page.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrevel.ysyy.utils.GlideUtils;

/**
 * 商品详情顶部轮播：每页一张商品图
 */
public class GoodBannerAdapter implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtils.loadImage(context, data, imageView);
    }
}
