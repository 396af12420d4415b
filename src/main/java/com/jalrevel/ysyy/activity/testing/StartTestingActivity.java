/*
 * Lets the user pick one video for an exam, preview it, upload it to OSS object storage and then
 * report its stored url to the server. initView reads examId and matchID from the intent and
 * applyID from saved preferences, and setListener wires the clicks and builds the storage service.
 * Confirming runs checkDate, which pauses playback and starts the upload. The UIDisplayer listener
 * receives the uploaded url, stores it in videoPathUrl and calls upTestingWorks. On a success
 * response the activity calls AppManager.finishOtherActivity with MainActivity and posts
 * SelectHomePage(3).
 */
package com.jalrevel.ysyy.activity.testing;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.dialog.UploadDialog;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.event.SelectHomePage;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.oss.OssService;
import com.jalrevel.ysyy.oss.UIDisplayer;
import com.jalrevel.ysyy.player.ExoMediaPlayer;
import com.jalrevel.ysyy.utils.CommonUtil;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartTestingActivity extends BaseActivity {

    @BindView(R.id.rl_start_upland)          // 视频上传布局
            RelativeLayout rl_start_upland;
    @BindView(R.id.rl_start_upland_again)          // 视频上传再次布局
            RelativeLayout rl_start_upland_again;
    @BindView(R.id.iv_player_bg)           // 播放器背景
            ImageView iv_bg;
    @BindView(R.id.ijk_player_testing)
    IjkVideoView ijkVideoView;
    @BindView(R.id.btn_start_upland_again)           // 再次上传按钮
            Button btn_start_upland_again;
    @BindView(R.id.btn_start_upland_confirm)           // 确认按钮
            Button btn_start_upland_confirm;

    /**
     * -1 marks an id that was not supplied; when applyID is -1, checkDate stops before any upload.
     */
    public int examId = -1, matchID = -1, applyID = -1;
    private OssService mService;
    private UIDisplayer mUIDisplayer;
    private StandardVideoController videoController;
    /**
     * Holds the picker's result; it starts empty, so confirming before choosing a video is
     * rejected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set only by the upload listener, just before upTestingWorks sends it as url.
     */
    public String videoPathUrl = null;
    UploadDialog uploadDialog;

    /**
     * Builds an OSSClient whose credentials come from a token URL. It uses 15 s connect and socket
     * timeouts, at most 5 concurrent requests and 2 retries after a failure. The client is wrapped
     * in an OssService for bucket ysyy that reports to uiDisplayer.
     */
    public OssService initOSS(UIDisplayer uiDisplayer) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider
                ("http://sts.upload-service.example/sts.php");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时
        conf.setSocketTimeout(15000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient client = new OSSClient(getApplicationContext(), "oss-cn-beijing.aliyuncs.com",
                credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(client, "ysyy", uiDisplayer);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_start_testing);
        examId = getIntent().getIntExtra("examId", examId);
        matchID = getIntent().getIntExtra("matchID", matchID);
        // applyID is read from shared preferences rather than the intent, so it stays -1 unless a
        // value was saved under applyID.
        applyID = SPUtils.getInt(this, "applyID", applyID);
        videoController = new StandardVideoController(this);
    }

    @Override
    public void setOthers() {
        // Example: on a 1080 px wide screen where dp(50) is 150 px, the width is 930 and the
        // height is 930*16/9 = 1653 after integer division. That gives both the player and its
        // background the same 9:16 portrait height.
        int mPadding = dp(50);
        int rltWidth = CommonUtil.getScreenWidth(this) - mPadding;
        int rltHeight = rltWidth * 16 / 9;

        RelativeLayout.LayoutParams pic_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                rltHeight);
        ijkVideoView.setLayoutParams(pic_layoutParams);
        iv_bg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                rltHeight));
    }

    @Override
    public void setListener() {

        setTopBar("开始考试");
        rl_start_upland.setOnClickListener(this);
        btn_start_upland_again.setOnClickListener(this);
        btn_start_upland_confirm.setOnClickListener(this);

        // The dialog must exist before UploadToOss runs, because the UIDisplayer is built with it.
        uploadDialog = new UploadDialog(this, "视频上传中");
        UploadToOss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The empty upload area and the re-upload button both open the picker again.
            case R.id.rl_start_upland:
            case R.id.btn_start_upland_again:
                chooseVideo();
                break;
            case R.id.btn_start_upland_confirm:
                checkDate();
                // Disabling the button blocks a second confirm while the upload and report run;
                // httpResponse turns it back on.
                btn_start_upland_confirm.setEnabled(false);
                break;
        }
    }

    public void checkDate() {
        // When applyID is -1 the upload never starts.
        if (applyID == -1) {
            toastMsg("系统错误，请联系客服");
            return;
        }
        if (selectList.size() == 0) {
            toastMsg("请选择作品");
            btn_start_upland_confirm.setEnabled(true);
            return;
        }
        // Only the first selected item is uploaded, and the picker is limited to one item anyway.
        ijkVideoView.pause();
        uploadDate(selectList.get(0).getPath());
    }

    /**
     * Reports the uploaded work under request code 2, with cid set to matchID, ktid to examId, url
     * to the stored url and t_uid to applyID.
     */
    public void upTestingWorks() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", matchID);
        map.put("ktid", examId);
        map.put("url", videoPathUrl);
        map.put("t_uid", applyID);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().
                upTestingWorks(CreateRequestBodyUtil.
                        createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean call, int requestCode) {
        dismissLoading();
        // The confirm button is re-enabled after every response, whether it succeeded or not.
        btn_start_upland_confirm.setEnabled(true);
        if (call) {
            if (requestCode == 2) {
                BaseModel<String> data = (BaseModel<String>) result;
                if (data.code == 1) {
                    // On code 1, matchID is saved to preferences before the other screens are
                    // closed and home page 3 is selected.
                    SPUtils.saveInt(this, "matchID", matchID);
                    toastMsg(data.msg, 1);
                    AppManager.finishOtherActivity(MainActivity.class);
                    EventBus.getDefault().post(new SelectHomePage(3));
                } else {
                    toastMsg(data.msg, 0);
                }
            }
        }
    }

    public void chooseVideo() {
        // Opens the gallery for videos only, exactly one item, with a length limit of 300. The
        // choice comes back to onActivityResult with PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo()) // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoLength(300L)// 视频最大时长
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击缩放效果
                .imageFormat(".mp4")// 拍照保存格式后缀
                .setOutputCameraPath("/DCIM/Camera")// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    public void setPlayer(String playUrl) {
        GlideUtils.loadImage(this, playUrl, videoController.getThumb());
        // The controller is attached and the previous player released before the new url and an
        // ExoMediaPlayer are set, so choosing again replaces the earlier preview.
        ijkVideoView.setVideoController(videoController);
        ijkVideoView.release();
        ijkVideoView.setUrl(playUrl); // 设置视频地址
        ijkVideoView.setCustomMediaPlayer(new ExoMediaPlayer(this));
        ijkVideoView.start(); // 开始播放
    }

    public void uploadDate(String videoUrl) {

        LogUtils.LogI("上传视频地址", videoUrl);
        String objectName = DateUtils.getTimeLong() + "";
        // The object key is the DateUtils.getTimeLong() value plus the file's extension, for
        // example match/test_work/<value>.mp4 for a path ending in .mp4.
        objectName = "match/test_work/" + objectName + videoUrl.substring(videoUrl.lastIndexOf("."));
        mService.asyncPutImage(objectName, videoUrl);
    }

    /**
     * Connects the upload result to the report: when UIDisplayer delivers the url, it is stored
     * and upTestingWorks runs. This runs in setListener, before any confirm, because uploadDate
     * needs mService.
     */
    public void UploadToOss() {
        mUIDisplayer = new UIDisplayer(iv_bg, uploadDialog, null, this);
        mService = initOSS(mUIDisplayer);
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String url, String object, String audioUrl) {
                videoPathUrl = url;
                upTestingWorks();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the picker's request code must match before the selection is
        // used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            // Replaces the empty upload area with the re-upload area and previews the first picked
            // video.
            rl_start_upland.setVisibility(View.GONE);
            rl_start_upland_again.setVisibility(View.VISIBLE);
            setPlayer(selectList.get(0).getPath());
            btn_start_upland_confirm.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (ijkVideoView != null) {
            // The player gets the back press first, for example to leave full screen, and the
            // activity closes only when the player does not consume it.
            if (!ijkVideoView.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so it does not keep playing or hold resources after the screen is
        // gone.
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }

        // The registration check means unregister runs only for an activity that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }
    }
}
