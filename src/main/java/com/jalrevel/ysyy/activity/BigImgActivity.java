/*
 * Shows a full-screen, swipeable, zoomable gallery of image URLs handed in through the launching
 * Intent. initView reads the extras into list, position and downloadOpen. setListener needs those
 * values: it feeds list into the banner, jumps to position, and shows the download button only
 * when downloading is allowed. Each page is a NetworkImageHolderView whose PinchImageView is
 * filled by setBigImage, first with a default drawable and then with the URL through Glide, shrunk
 * when it exceeds the maximum texture size. Tapping an image or pressing back closes the screen
 * with a fade.
 */
package com.jalrevel.ysyy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.PinchImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.SaveImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 放大图片
 */
public class BigImgActivity extends BaseActivity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.image_magnify_tv)
    TextView imageMagnify_tv;                   //序号
    @BindView(R.id.ibt_img_download)
    ImageButton ibtImgDownload;
    /**
     * Index of the page to show first, taken from the "position" extra, or 0 if that extra is
     * absent.
     */
    private int position;
    private List<String> list;
    private List<String> thumist;

    boolean downloadOpen = false;               //是否开放下载功能

    @Override
    public void httpResponse(Object responseInfo, boolean isSuccess, int requestCode) {

    }

    @Override
    public void initView() {

        //防止状态栏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bigimg);

        // A missing "download" extra keeps the false default, so the button stays hidden.
        downloadOpen = getIntent().getBooleanExtra("download", downloadOpen);
        //取出图片数据
        list = getIntent().getStringArrayListExtra("list");
        thumist = getIntent().getStringArrayListExtra("thumurl");
        position = getIntent().getIntExtra("position", 0);
        LogUtils.LogE("图片放大传入的position", position + "");
        String string = getIntent().getStringExtra("image");
        // An absent "list" extra becomes an empty list so a lone "image" can still be added. For
        // example, no list plus image "x" gives [x], while a three-item list plus "x" puts x
        // fourth.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(string))
            list.add(string);
    }

    @Override
    public void setListener() {
        // Enabled state and visibility change together, so a hidden button is also disabled.
        if (downloadOpen) {
            ibtImgDownload.setEnabled(true);
            ibtImgDownload.setVisibility(View.VISIBLE);
        } else {
            ibtImgDownload.setEnabled(false);
            ibtImgDownload.setVisibility(View.GONE);
        }

        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//对齐
        // Paging stops at the first and last image instead of wrapping around.
        convenientBanner.setCanLoop(false);//循环
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, list);

        // Applied after setPages so the index refers to the pages just supplied.
        convenientBanner.setcurrentitem(position);

        ibtImgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveImage saveImage = new SaveImage(BigImgActivity.this);
                // Hands the whole banner view to SaveImage rather than a URL or a bitmap.
                saveImage.SaveBitmapFromView(convenientBanner);
            }
        });

        initTransition();
    }

    /**
     * 初始化Transition动画
     */
    private void initTransition() {

        //只有api 21及以上才能共享动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Postponing and then starting again right away lets the transition name be set before
            // the shared-element transition runs. The name must match the one the opening screen
            // gave its view.
            postponeEnterTransition();

            ViewCompat.setTransitionName(convenientBanner, "IMG_TRANSITION");

            startPostponedEnterTransition();
        }
    }

    @Override
    public void setOthers() {

    }

    //设置返回键的动作
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a fade, the same one used by the tap and key
        // paths.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * createView builds the page's zoomable view, and UpdateUI fills that same view with the
     * page's URL.
     */
    class NetworkImageHolderView implements Holder<String> {

        private PinchImageView imageView;

        @Override
        public View createView(Context context) {

            imageView = new PinchImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A tap on any image closes the gallery with a fade.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    BigImgActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, final int position, String data) {
            // data is the page's URL and decides which image is loaded into this holder's view.
            setBigImage(context, convenientBanner.getCurrentItem(), data, imageView);

        }
    }

    /**
     * 设置大图信息
     */
    public void setBigImage(final Context context, int position, String bigurl, final ImageView view) {
        final String imgurl = bigurl;
        // Largest bitmap side the GPU will draw. It is used as the limit for both width and height
        // below.
        final int maxSize = Utils.getMaximumTextureSize();
        final SimpleTarget<Drawable> bmp = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                //延时
                Handler handler = new Handler();
                // The size check and display run 50 ms later through a Handler bound to the looper
                // of the thread running this callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //如果图片的比例超过显卡的上限，图片进行缩放。
                        if (resource.getIntrinsicWidth() <= maxSize && resource.getIntrinsicHeight() <= maxSize)
                            view.setImageDrawable(resource);
                        else {
                            // The smaller of the two ratios is chosen so both sides fit. With
                            // maxSize 4096 and an 8192x2048 image, sx is 0.5 and sy is 2.0, so
                            // scale is 0.5, giving 4096x1024 when applied to both sides.
                            float sx = (float) maxSize / (float) resource.getIntrinsicWidth();
                            float sy = (float) maxSize / (float) resource.getIntrinsicHeight();
                            float scale;
                            if (sx > sy)
                                scale = sy;
                            else
                                scale = sx;
                            Bitmap drawableToBitmap = Utils.drawableToBitmap(resource);//从drawable转bitmap
                            Bitmap resizeBmp = Utils.BitmapZoom(scale, drawableToBitmap);//缩放图片
                            view.setImageBitmap(resizeBmp);
                        }
                    }
                }, 50);


            }
        };
        // The default drawable is loaded and shown first, and the real URL load starts only inside
        // its callback, so a default image is on screen before the network load begins. bg_error
        // serves as both the placeholder and the failure image.
        Glide.with(context)
                .load(R.drawable.bg_default_img)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        view.setImageDrawable(resource);
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.bg_error)
                                .error(R.drawable.bg_error);
                        Glide.with(context)
                                .load(imgurl)
                                .apply(options)
                                .into(bmp);

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with a fade here, and the event still goes on to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
