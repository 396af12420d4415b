/*
 * Shows a shared result screen whose content and confirm button depend on the whereCode extra.
 * setOthers switches on the fields that initView reads from the intent, so initView has to run
 * first. For whereCode 4424 the texts are set locally, and the button sends the user back to
 * MainActivity and posts events. For 2210, getApplyResult sends a request with code 1,
 * httpResponse fills the screen from the reply and may open MatchSucceedDialog, whose share and
 * download callbacks use shareListener and DownloadUtil. Any other whereCode leaves the layout as
 * inflated, with no button listener.
 */
package com.jalrevel.ysyy.activity.common;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.utils.okHttp.DownloadUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailsActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.MatchSucceedDialog;
import com.jalrevel.ysyy.entity.MatchApplySucceedInfo;
import com.jalrevel.ysyy.event.SelectHomePage;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: PublicSucceedActivity
 * @Description:提交成功公有界面
 */
public class PublicSucceedActivity extends BaseActivity {

    @BindView(R.id.iv_public_succeed_img)
    ImageView ivPublicSucceedImg;
    @BindView(R.id.tv_public_succeed_title)
    TextView tvSucceedTitle;
    @BindView(R.id.tv_public_succeed_notes)
    TextView tvSucceedNotes;
    @BindView(R.id.iv_public_succeed_qr)
    ImageView ivApplySucceedQR;
    @BindView(R.id.btn_public_succeed_confirm)
    Button btnSucceedConfirm;

    /**
     * Defaults to 0 when the extra is missing, and 0 matches no case in setOthers.
     */
    int whereCode; //提交成功界面的来源
    /**
     * Sent as cid in getApplyResult and passed on to the new MatchDetailsActivity; 0 when the
     * extra is absent.
     */
    int matchID;
    /**
     * Read only in the 4424 branch, where 0 and 2 both load the check icon and any other value
     * loads no image here.
     */
    int type;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        setContentView(R.layout.activity_public_succeed);
        // All three extras default to 0, so a missing extra cannot be told apart from an explicit
        // 0.
        whereCode = getIntent().getIntExtra("whereCode", 0);
        matchID = getIntent().getIntExtra("matchID", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void setOthers() {
        switch (whereCode) {
            case 4424:
                // Built only in this branch; placeholder and error both show the default image,
                // and DiskCacheStrategy.ALL caches both the original and the resized image.
                RequestOptions options = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.drawable.bg_default_img))//预加载图片
                        .error(getResources().getDrawable(R.drawable.bg_default_img))//加载失败图片
                        .centerInside()//填充的方式
                        .diskCacheStrategy(DiskCacheStrategy.ALL);//ALL:缓存原始尺寸图片

                if (type == 0) {
                    Glide.with(this).load(R.drawable.icon_submit_check).apply(options).into(ivPublicSucceedImg);
                } else if (type == 2) {
                    Glide.with(this).load(R.drawable.icon_submit_check).apply(options).into(ivPublicSucceedImg);
                }
                tvSucceedTitle.setText("提交成功");
                tvSucceedNotes.setText("您的资料已提交，请耐心等待审核...");

                btnSucceedConfirm.setText("完成");
                btnSucceedConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MainActivity is kept while the others are finished. The posted
                        // SelectHomePage index is 3 when the show_shopping preference is true and
                        // 2 otherwise, and since the preference defaults to false, an unset
                        // preference gives 2.
                        AppManager.getAppManager().finishOtherActivity(MainActivity.class);
                        if (SPUtils.getBoolean(PublicSucceedActivity.this, "show_shopping", false))
                            EventBus.getDefault().post(new SelectHomePage(3));
                        else
                            EventBus.getDefault().post(new SelectHomePage(2));

                        //通知更新用户认证信息
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                    }
                });
                break;
            case 2210:
                // The request is sent before the button is set up. Title, notes and images are
                // filled later in httpResponse, so the layout defaults show until the reply
                // arrives.
                getApplyResult();
                btnSucceedConfirm.setText("返回大赛专区");
                btnSucceedConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //返回详情页面 结束之前的页面
                        // Any existing details screen is finished first and a fresh one is started
                        // with matchID, then this screen finishes, so going back from the new
                        // details screen does not return here.
                        AppManager.getAppManager().finishActivity(MatchDetailsActivity.class);
                        Intent intent = new Intent(PublicSucceedActivity.this, MatchDetailsActivity.class);
                        intent.putExtra("matchID", matchID);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 获取提交成功的相关信息
     */
    private void getApplyResult() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("cid", matchID);
        // Request code 1 ties the reply to the check in httpResponse; the token and match id are
        // sent as a body built from the map.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getApplyResult(CreateRequestBodyUtil.createRequestBody(params)), this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean successBol, int requsetCode) {
        // Nothing changes on screen unless the request succeeded with code 1, the model code is 1
        // and data is non-null.
        if (successBol && requsetCode == 1) {
            BaseModel model = (BaseModel) object;
            if (model.code == 1) {
                MatchApplySucceedInfo info = (MatchApplySucceedInfo) model.data;
                if (info != null) {
                    // is_applied 1 means pending review: it shows the check icon and the review
                    // title and hides the QR view. Any other value shows the success icon and
                    // title. Only 0 also opens the dialog with xibao_url and loads erwm into the
                    // QR view, so a value such as 2 shows success text but leaves the QR view's
                    // visibility unchanged.
                    App.setImage(this, info.is_applied == 1 ? R.drawable.icon_submit_check : R.drawable.icon_submit_succeed, ivPublicSucceedImg);
                    tvSucceedTitle.setText(info.is_applied == 1 ? "报名已提交 正在审核" : "报名成功");
                    tvSucceedNotes.setText(info.text);
                    if (info.is_applied == 0) { //报名成功
                        setMatchSucceedDialog(info.xibao_url);
                        ivApplySucceedQR.setVisibility(View.VISIBLE);
                        App.setImage(this, info.erwm, ivApplySucceedQR);
                    } else {
                        ivApplySucceedQR.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * The dialog is shown before the listener is attached; each callback receives an image url
     * from the dialog, and that url is what gets shared or downloaded.
     */
    private void setMatchSucceedDialog(String imgUrl) {
        MatchSucceedDialog dialog = new MatchSucceedDialog(this, imgUrl);
        dialog.showDialog();
        dialog.setMatchSucceedListener(new MatchSucceedDialog.MatchSucceedListener() {
            @Override
            public void sharingWechatListener(View v, String imgUrl) {
                // Each of the three actions returns early when isFastClick is true, so a quick
                // repeat tap starts nothing.
                if (isFastClick()) return;
                UMImage image = new UMImage(PublicSucceedActivity.this, imgUrl);
                // Shares the image url to SHARE_MEDIA.WEIXIN; the friends callback differs only in
                // using WEIXIN_CIRCLE, and both report their outcome through shareListener.
                new ShareAction(PublicSucceedActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void sharingFriendsListener(View v, String imgUrl) {
                if (isFastClick()) return;
                UMImage image = new UMImage(PublicSucceedActivity.this, imgUrl);
                new ShareAction(PublicSucceedActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void downloadListener(View v, String imgUrl) {
                if (isFastClick()) return;
                try {
                    // Saves the image under /DCIM/Camera. Success and failure each show a toast
                    // and progress is ignored; an IOException thrown while starting the download
                    // is only printed.
                    DownloadUtil.get().download(imgUrl, "/DCIM/Camera", "-1", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path, String msg) {
                            Log.e("qyh", "下载成功");
                            File file = new File(msg);
                            toastMsg("下载成功");
                        }

                        @Override
                        public void onDownloading(String path, int progress) {
                        }

                        @Override
                        public void onDownloadFailed(String path) {//下载异常进行相关提示操作
                            toastMsg("文件下载失败,请重试");
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by both share actions; onStart does nothing and each of the other outcomes shows one
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toastMsg("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toastMsg("分享失败，请重试！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toastMsg("取消分享");
        }
    };

    @Override
    public void setListener() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only finishes this screen and consumes the event, so it skips the
        // navigation done by the confirm button; other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//点击的是返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
