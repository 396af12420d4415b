/*
 * Shares a web link with title, description and thumbnail through the Umeng share SDK, either to a
 * WeChat chat (webShareWx) or to WeChat Moments (webShareWxQ). Each share first shows a loading
 * dialog, created on first use. The shared listener dismisses the dialog when the SDK reports a
 * result, an error or a cancellation, and an error also shows a retry toast. The context must be
 * an Activity, because both share methods cast it to one.
 */
package com.jalrevel.ysyy.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalrevel.mclibrary.dialog.LoadingDialog;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享类
 */
public class ShareUtils {

    Context mContext;
    /**
     * Created lazily by the share methods and dismissed only from shareListener; it is public, so
     * callers can also reach it.
     */
    public LoadingDialog mLoadingDialog;
    String title;
    String content;
    String cover;
    String url;
    private MyToast mToast;

    public ShareUtils(Context context, String _title, String _content, String _cover, String _url) {
        this.mContext = context;
        this.title = _title;
        this.content = _content;
        this.cover = _cover;
        this.url = _url;
    }

    public ShareUtils(Context context, ShareInfo shareInfo) {
        this.mContext = context;
        this.title = shareInfo.getShare_title();
        this.content = shareInfo.getShare_des();
        this.cover = shareInfo.getShare_img();
        this.url = shareInfo.getShare_url();
    }


    public void webShareWx() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
        UMImage image;
        // An empty cover falls back to the bundled logo as the thumbnail. Cover must not be null,
        // because equals is called on it.
        if(cover.equals("")){
            image = new UMImage(mContext, R.mipmap.icon_logo);
        }else {
            image = new UMImage(mContext, cover);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        // The context is cast to Activity here, so an instance built with any other kind of
        // context fails with a ClassCastException at this point.
        new ShareAction((Activity) mContext)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Same steps as webShareWx; only the target platform differs.
     */
    public void webShareWxQ(){
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
        UMImage image;
        if(cover.equals("")){
            image = new UMImage(mContext, R.mipmap.icon_logo);
        }else {
            image = new UMImage(mContext, cover);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction((Activity) mContext)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .share();

    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // onStart only logs, so the dialog stays up until onResult, onError or onCancel
            // dismisses it.
            LogUtils.LogI("分享开始了",platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.LogE("友盟失败原因",t.getMessage());
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            toastMsg("分享失败，请重试！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    };

    /**
     * Hides the previous toast before showing a new one, so repeated messages replace each other
     * instead of queueing. A null or empty message is ignored. The 0 duration argument is passed
     * to MyToast unchanged.
     */
    public void toastMsg(String msg){
        if(!TextUtils.isEmpty(msg)){
            if(null != mToast){
                mToast.hide();
            }
            mToast = MyToast.makeText(mContext, msg, 0);
            mToast.show();
        }
    }

}
