/*
 * Shows a bottom CustomDialog with a photo loaded from imgUrl and rows for download, two share
 * actions and a close icon. The constructor builds everything at once, so showDialog can be called
 * right after it. The three action rows forward the clicked view and imgUrl to a
 * MatchSucceedListener, while close only dismisses.
 */
package com.jalrevel.ysyy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrevel.mclibrary.views.CustomDialog;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;

public class MatchSucceedDialog implements View.OnClickListener {
    CustomDialog dialog;
    private View view;
    private Context mContext;
    private String imgUrl;
    private ImageView im_photo;

    /**
     * 点击事件回调
     */
    private MatchSucceedListener matchSucceedListener;

    /**
     * 设置点击事件回调
     */
    public void setMatchSucceedListener(MatchSucceedListener matchSucceedListener) {
        this.matchSucceedListener = matchSucceedListener;
    }

    public MatchSucceedDialog(Context mContext, String imgUrl){
        this.mContext = mContext;
        this.imgUrl = imgUrl;
        // initView runs here so the dialog and view exist before any show or dismiss call.
        initView();
    }

    private void initView(){
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_match_succeed, null);

        dialog = new CustomDialog.DialogBuilder(mContext)
                .setView(view)
                .setGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .create();

        LinearLayout lly_download = (LinearLayout) view.findViewById(R.id.lly_download);
        LinearLayout lly_share_wx = (LinearLayout) view.findViewById(R.id.lly_share_wx);
        LinearLayout lly_share_wx_friend = (LinearLayout) view.findViewById(R.id.lly_share_wx_friend);

        ImageView im_close = (ImageView) view.findViewById(R.id.im_close);
        im_photo = (ImageView) view.findViewById(R.id.im_photo);

        lly_download.setOnClickListener(this);
        lly_share_wx.setOnClickListener(this);
        lly_share_wx_friend.setOnClickListener(this);
        im_close.setOnClickListener(this);

        // Image loading starts at construction, before the dialog is shown.
        App.setImage(mContext, imgUrl, im_photo);

    }

    public void showDialog(){
        dialog.showView();
    }

    public void dismissDialog(){
        dialog.dismissView();
    }

    @Override
    public void onClick(View view) {
        // All four click targets share this handler and are told apart by view id. The listener is
        // called without a null check, so setMatchSucceedListener must be called before the user
        // can tap the three action rows.
        switch (view.getId()){
            case R.id.lly_download:
                // 监听 点击下载
                matchSucceedListener.downloadListener(view, imgUrl);
                break;
            case R.id.lly_share_wx:
                // 监听 点击微信分享
                matchSucceedListener.sharingWechatListener(view, imgUrl);
                break;
            case R.id.lly_share_wx_friend:
                // 监听 点击朋友圈分享
                matchSucceedListener.sharingFriendsListener(view, imgUrl);
                break;
            case R.id.im_close:
                dismissDialog();
                break;
        }
    }

    /**
     * Each method receives the clicked view and the same imgUrl given to the constructor.
     */
    public interface MatchSucceedListener{
        // 下载
        void downloadListener(View view, String url);
        // 朋友圈分享
        void sharingFriendsListener(View view, String url);
        // 微信分享
        void sharingWechatListener(View view, String url);
    }
}
