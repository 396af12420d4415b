/*
 * Lays out a goods detail body as a vertical run of text or image blocks, each forced to the width
 * passed at construction. Items of type 1 show only the text view. Every other type treats value
 * as an image URL, which is resized to that width and loaded. Tapping an image opens
 * BigImgActivity for that single URL, with a shared-element transition on API 21 and above and a
 * fade otherwise.
 */
package com.jalrevel.ysyy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.ContentInfo;
import com.jalrevel.ysyy.utils.ImageSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情Adapter
 */
public class DetailsContentAdapter extends BaseQuickAdapter<ContentInfo, BaseViewHolder> {
    /**
     * Target width in pixels for every block, used for both the row's layout params and image
     * resizing.
     */
    int width = 0;

    public DetailsContentAdapter(@Nullable List<ContentInfo> data, int width) {
        super(R.layout.recy_good_content, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContentInfo item) {
        final ImageView ivContent = helper.getView(R.id.iv_content);
        TextView tvContent = helper.getView(R.id.tv_content);
        LinearLayout llView = helper.getView(R.id.ll_view);
        // New params on each bind keep the row at the stored width, even when a recycled view
        // carried different params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,  LinearLayout.LayoutParams.WRAP_CONTENT);
        llView.setLayoutParams(lp);
        // Any type other than 1, including unknown values, takes the image branch and uses value
        // as a URL.
        if (item.type == 1) { //文字
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
            tvContent.setText(item.value);
        } else { //图片
            ivContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            ImageSizeUtils imageSizeUtils = new ImageSizeUtils(width, item.value, ivContent);
            imageSizeUtils.startResize();
            App.setRealImage(mContext, item.value, ivContent, width);
        }
        // Set on text rows too, but there the image view is GONE and cannot receive taps.
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add(item.value);
                // The same one-item list serves as both the full-size and thumbnail lists, and
                // index 0 opens on that image.
                openImages(0, list, list, ivContent);
            }
        });
    }

    /**
     * list fills the thumurl extra and thumlist fills the list extra. Each is copied into an
     * ArrayList because Intent array-list extras need that concrete type. The Activity casts
     * require the adapter's context to be an Activity.
     */
    public void openImages(int index, List<String> list, List<String> thumlist, View img) {
        Intent intent = new Intent(mContext, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        ArrayList<String> urllist = new ArrayList<>();
        urllist.addAll(list);
        ArrayList<String> thumllist = new ArrayList<>();
        thumllist.addAll(thumlist);
        intent.putExtra("thumurl", urllist);
        intent.putExtra("position", index);
        intent.putStringArrayListExtra("list", thumllist);
        // Scene transitions need API 21. The tapped view is paired with the name IMG_TRANSITION,
        // which the target screen must also use for the shared element to animate.
        if (Build.VERSION.SDK_INT >= 21) {
            Pair<View, String> pair = new Pair<>(img, "IMG_TRANSITION");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair);
            ActivityCompat.startActivity((Activity) mContext, intent, options.toBundle());
        } else {
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

}
