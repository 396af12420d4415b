/*
 * Activity for declaring a new program entry: the user types a name and a description, picks up to
 * three videos and taps commit. uploadDocument splits the picks by file size, and videos over 30
 * MiB are compressed one at a time by VideoCompress. All videos then go to OSS one at a time
 * through bagVideoHandler messages and the UIDisplayer URL callback. When the last upload returns,
 * the comma-joined URLs and covers are posted to the server, and a successful reply opens
 * SubmissionSuccessActivity, whose OK result closes this screen. The lists, counters and buffers
 * below are shared by these steps and are reset on every commit.
 */
package com.jalrevel.ysyy.activity.match;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.jalrevel.mclibrary.dialog.UploadDialog;
import com.jalrevel.mclibrary.utils.currency.ClearCacheUtil;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ExitEditPromptDialog;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.oss.OssService;
import com.jalrevel.ysyy.oss.UIDisplayer;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.UtilVideoPath;
import com.jalrevel.ysyy.views.selectImage.FullyGridLayoutManager;
import com.jalrevel.ysyy.views.selectImage.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.Observable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class MatchProgramAddActivity extends BaseActivity implements ExitEditPromptDialog.FinishListener, BaseActivity.OnTopBarLeftClickListener {
    @BindView(R.id.ed_program_name)
    EditText edProgramName;
    @BindView(R.id.ed_description_content)
    EditText edDescriptionContent;
    @BindView(R.id.tv_description_num)
    TextView tvDescriptionNum;
    // 上传作品样式张数
    @BindView(R.id.tv_add_video_num)
    TextView tvAddVideoNum;
    @BindView(R.id.recycler_match_program_add_video)
    RecyclerView recyclerAddVideo;
    ImageView addWorksImg;

    private ExitEditPromptDialog dialog;
    private GridImageAdapter adapter;
    /**
     * Current video selection, shared by reference with the adapter and passed back to the picker
     * so earlier picks stay checked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Videos larger than videoMax that must be compressed before upload, kept in selection order.
     */
    private List<LocalMedia> bagVideoList = new ArrayList<>();
    /**
     * Ordered upload queue: small videos first, then each compressed file as compression finishes.
     * OSS callbacks walk it by index.
     */
    private List<LocalMedia> uploadVideoList = new ArrayList<>();
    /**
     * Cover bitmaps from the adapter, indexed by selection position, not by upload position.
     */
    private List<Bitmap> uploadCoverList = new ArrayList<>();
    /**
     * Maps each upload position to its selection index, so the matching cover can be found in
     * uploadCoverList.
     */
    private List<Integer> uploadCoverIndex = new ArrayList<>();

    /**
     * Collect each uploaded URL and cover with a trailing comma. The last comma is cut off before
     * submitting.
     */
    private StringBuffer videoUrlBuffer;
    private StringBuffer videoCoverBuffer;

    UploadDialog uploadDialog;
    /**
     * Byte size of the file last measured in uploadDocument's loop, used inside the OSS object
     * key.
     */
    long videoBytes = 0;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes. Anything larger is compressed first.
     */
    long videoMax = 30 * 1024 * 1024;
    /**
     * bagVideoNum is the count of oversized videos shown in the progress label.
     * bagVideoCompressNum is the 0-based index of the one now compressing.
     */
    int bagVideoNum = 0;
    int bagVideoCompressNum = 0;

    // OSS
    private OssService mService;
    private UIDisplayer mUIDisplayer;
    /**
     * Number of upload callbacks received in this commit. Because it counts completed files, it is
     * also the index of the next file to upload.
     */
    private int ossNum = 0;

    /**
     * Builds an OSS client that gets temporary credentials from an STS endpoint, with 15 s connect
     * and socket timeouts, at most 5 concurrent requests and 2 retries. It wraps the client in an
     * OssService for the "ysyy" bucket that reports through displayer.
     */
    public OssService initOSS(UIDisplayer displayer) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.example/sts.php");
        //该配置类如果不设置，会有默认配置，具体可看该类
        ClientConfiguration conf = new ClientConfiguration();
        //连接超时
        conf.setConnectionTimeout(15 * 1000);
        //socket超时
        conf.setSocketTimeout(15 * 1000);
        //最大并发请求数
        conf.setMaxConcurrentRequest(5);
        //失败后最大重试次数
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        OSSLog.enableLog(); //开启OSS日志
        return new OssService(oss, "ysyy", displayer);
    }


    /**
     * Sets the layout and creates the buffers and exit dialog. setListener uses dialog, so this
     * must run first.
     */
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_match_program_add);
        videoUrlBuffer = new StringBuffer();
        videoCoverBuffer = new StringBuffer();

        dialog = new ExitEditPromptDialog(this);
    }

    /**
     * uploadDialog must exist before UploadToOss, which hands it to UIDisplayer.
     */
    @Override
    public void setListener() {
        uploadDialog = new UploadDialog(this, "视频压缩中");
        dialog.setFinishListener(this);
        setTopBarLeftClick(this);
        setImageRecycler();
        UploadToOss();
    }

    @Override
    public void setOthers() {
        textWatcherIntercept();
        setTopBar("新增节目申报");
    }

    /**
     * isFastClick drops repeated taps, so a burst of clicks starts only one upload chain.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (isFastClick()) {
                    return;
                }
                uploadDocument();
                break;
        }
    }

    // 上传视频内容信息
    public void updateMatchProgram(String videoUrl, String videoCover) {
        // Sends title, description and the comma-joined URL and cover strings with the user's
        // token. The reply comes back to httpResponse with request code 1.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("title", Utils.getText(edProgramName));
        map.put("description", Utils.getText(edDescriptionContent));
        map.put("video_url", videoUrl);
        map.put("video_cover", videoCover);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().updateMatchGraprom(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Closes the loading indicator for every reply. On a successful request 1 it always shows the
     * server message, and code 1 also opens the success screen under request 2014.
     */
    @Override
    public void httpResponse(Object response, boolean isOK, int requestCode) {
        dismissLoading();
        if (isOK) {
            if (requestCode == 1) {
                BaseModel<String> baseModel = (BaseModel<String>) response;
                if (baseModel.code == 1) {
                    startActivityForResult(new Intent(MatchProgramAddActivity.this, SubmissionSuccessActivity.class), 2014);
                }
                toastMsg(baseModel.msg);
            }
        }
    }

    /**
     * Starts the OSS upload of one file with its cover. The result returns through the getOssUrl
     * listener set in UploadToOss.
     */
    public void uploadDate(String uploadFilePath, Bitmap currCoverBitmap) {
        LogUtils.LogI("上传视频地址", uploadFilePath);
        String timeStamp = DateUtils.getTimeLong() + "";
        // The key is "match/match_program/", a time value, "_", videoBytes and the extension from
        // the last dot. For example, a 5000000-byte file at .../clip.mp4 gets
        // "match/match_program/<time>_5000000.mp4".
        mService.asyncPutImage("match/match_program/" + timeStamp + "_" + videoBytes + uploadFilePath.substring(uploadFilePath.lastIndexOf("."), uploadFilePath.length()), uploadFilePath, currCoverBitmap, true);
    }

    /**
     * Creates the UIDisplayer and OssService and installs the callback that drives the upload
     * chain, one file per callback.
     */
    public void UploadToOss() {
        mUIDisplayer = new UIDisplayer(addWorksImg, uploadDialog, null, this);
        mService = initOSS(mUIDisplayer);
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String videoUrl, String videoCover, String videoName) {
                LogUtils.LogI("节目视频", videoUrl);
                LogUtils.LogI("节目视频封面", videoCover);
                LogUtils.LogE("节目视频个数", uploadVideoList.size());
                // The count and append happen before the guard below, so they run for every
                // callback.
                ossNum++;
                videoUrlBuffer.append(videoUrl).append(",");
                videoCoverBuffer.append(videoCover).append(",");
                // Once every queued file has reported, any further callbacks stop here and start
                // no more uploads or submits.
                if (ossNum > uploadVideoList.size()) {
                    LogUtils.LogE("上传视频成功回调截断", ossNum);
                    return;
                }
                if (uploadVideoList.size() == ossNum) {
                    // Cuts the trailing comma: "u1,u2," becomes "u1,u2".
                    String video = videoUrlBuffer.toString().substring(0, videoUrlBuffer.length() - 1);
                    String cover = videoCoverBuffer.toString().substring(0, videoCoverBuffer.length() - 1);
                    updateMatchProgram(video, cover);

                    // 视频上传完毕后删除手机上的压缩视频文件
                    String localPath = Environment.getExternalStorageDirectory() + "/ysyy/compress_video/";
                    // Clears the compression output folder that VideoCompress writes to, after the
                    // submit request has been sent.
                    File file = new File(localPath);
                    if (file.exists()) {
                        ClearCacheUtil.deleteFilesByDirectory(file);
                    }
                } else {
                    LogUtils.LogE("下次上传数组下标", ossNum);
                    // Passes the 1-based number of the next file and the total. For example, with
                    // three files, after the first callback ossNum is 1, so it sends 2 of 3, then
                    // uploads index 1.
                    mService.setUpdateNum(ossNum + 1, uploadVideoList.size());
                    Message message = new Message();
                    message.what = 2;
                    message.getData().putInt("uploadPos", ossNum);
                    bagVideoHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Keeps the counter label in step with the description's trimmed length.
     */
    private void textWatcherIntercept() {
        // 简介输入字数变化监听
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count ignores leading and trailing spaces, so "  ab " shows "2/200". Exactly
                // 200 also shows a toast.
                if (edDescriptionContent.getText().toString().trim().length() == 200) {
                    toastMsg("最多可输入200字符");
                    tvDescriptionNum.setText("200/200");
                } else {
                    tvDescriptionNum.setText(edDescriptionContent.getText().toString().trim().length() + "/200");
                }
            }
        };
        edDescriptionContent.addTextChangedListener(textWatcher);
    }

    // 设置上传视频展示
    private void setImageRecycler() {
        // 动态添加图片样式
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Three-column grid of the selected videos, with an add tile until three are chosen.
        recyclerAddVideo.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter hands over its cover bitmaps, which replace the list read at upload time.
        adapter.setOnItemNeedCoverBitmap(new GridImageAdapter.OnItemNeedCoverBitmap() {
            @Override
            public void returnBitmapList(List<Bitmap> bitmapList) {
                uploadCoverList = bitmapList;
            }
        });
        adapter.setOnItemCloseListener(new GridImageAdapter.OnItemCloseListener() {
            @Override
            public void SelectedCase(int isSelected, int num) {
                tvAddVideoNum.setText("上传节目小样（" + isSelected + "/" + num + "）");
            }
        });
        // The adapter gets the same list object. onActivityResult must call setList again whenever
        // selectList is replaced.
        adapter.setList(selectList);
        adapter.setAddDefaultImg(R.drawable.icon_add_video);
        adapter.setSelectMax(3);
        recyclerAddVideo.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener()

        {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Only a type of 2 opens the video preview. Other types ignore the tap.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 2:
                            // 预览视频
                            PictureSelector.create(MatchProgramAddActivity.this).externalPictureVideo(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    // 选择视频监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for 1 to 3 videos, with a camera option and a max video length of
            // 60. The current selection is pre-checked, and the result arrives in onActivityResult
            // under CHOOSE_REQUEST.
            PictureSelector.create(MatchProgramAddActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .maxVideoLength(60)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewVideo(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .imageFormat(PictureMimeType.MP4)
                    .setOutputCameraPath("/DCIM/Camera")
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    // 申报上传操作
    public void uploadDocument() {
        // Stops with a toast if the program name is empty or no video is chosen. The description
        // may be empty.
        if (TextUtils.isEmpty(Utils.getText(edProgramName))) {
            toastMsg("请输入节目名称！");
            return;
        }
        if (selectList.isEmpty()) {
            toastMsg("请选择作品视频！");
            return;
        }

        // Resets all per-commit state, so a second commit does not reuse URLs or counters from the
        // first.
        uploadVideoList = new ArrayList<>();
        bagVideoList = new ArrayList<>();
        uploadCoverIndex = new ArrayList<>();
        List<Integer> bagCoverIndex = new ArrayList<>();
        ossNum = 0;
        videoUrlBuffer.setLength(0);
        videoCoverBuffer.setLength(0);
        bagVideoNum = 0;
        bagVideoCompressNum = 0;
        for (LocalMedia media : selectList) {
            // The sum of both index lists equals this media's position in selectList.
            int coverIndex = uploadCoverIndex.size() + bagCoverIndex.size();
            videoBytes = new File(media.getPath()).length();
            if (videoBytes > videoMax) {
                bagVideoNum++;
                bagVideoList.add(media);
                bagCoverIndex.add(coverIndex);
            } else {
                uploadVideoList.add(media);
                uploadCoverIndex.add(coverIndex);
            }
        }
        // Oversized indexes go last, matching the order compressed files are added to
        // uploadVideoList. For example, A 10 MB, B 40 MB, C 5 MB gives queue [A, C], indexes [0,
        // 2, 1], and B's compressed copy later lands at position 2 with cover 1.
        uploadCoverIndex.addAll(bagCoverIndex);

        // With oversized videos, compression runs first and its success handler starts the
        // uploads. Otherwise the first upload starts right away at index 0, the default uploadPos.
        if (bagVideoList.size() > 0) {
            Message message = new Message();
            message.what = 1;
            message.getData().putInt("pos", bagVideoCompressNum);
            bagVideoHandler.sendMessage(message);
        } else {
            mService.setUpdateNum(1, uploadVideoList.size());
            Message message = new Message();
            message.what = 2;
            bagVideoHandler.sendMessage(message);
        }
    }


    /**
     * Start and end of one compression, used only for the duration written to the log file.
     */
    private long startTime;
    private long endTime;
    /**
     * Message codes for bagVideoHandler. OVER_COMPRESS (2) starts the upload at uploadPos, and the
     * literal 2 elsewhere is the same code.
     */
    static final int START_COMPRESS = 1;
    static final int OVER_COMPRESS = 2;

    /**
     * Created when the activity is built, so its messages are handled on the thread that built the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler bagVideoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Read for every message but used only by START_COMPRESS. It defaults to 0.
            final int pos = msg.getData().getInt("pos", 0);
            switch (msg.what) {

                case START_COMPRESS:
                    // Compression starts on a new thread. It passes a 1-based position for file
                    // naming and the progress label.
                    new Thread() {
                        @Override
                        public void run() {
                            String uploadVideoPath = bagVideoList.get(pos).getPath();
                            VideoCompress(uploadVideoPath, (pos + 1));
                        }
                    }.start();
                    break;
                case OVER_COMPRESS:
                    // Missing uploadPos means 0, the first queued file.
                    final int uploadPos = msg.getData().getInt("uploadPos", 0);
                    LogUtils.LogI("handler得到的要上传数组下标", uploadPos);

                    // Waits 100 ms before the upload starts. The run returns early if the queue is
                    // empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadVideoList == null || uploadVideoList.size() == 0) return;
                            // uploadCoverIndex maps uploadPos to the selection index used by
                            // uploadCoverList.
                            uploadDate(uploadVideoList.get(uploadPos).getPath(), uploadCoverList.get(uploadCoverIndex.get(uploadPos)));
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
        }
    };

    // 压缩视频
    public void VideoCompress(String videoPath, final int pos) {
        // An empty path shows the pick-a-video toast and compresses nothing, so the chain stops.
        if (TextUtils.isEmpty(videoPath)) {
            toastMsg("请选择作品视频！");
            return;
        }
        // Shared output folder for compressed copies, created when missing and cleared after the
        // final upload.
        String localPath = Environment.getExternalStorageDirectory() + "/ysyy/compress_video/";
        final File localFile = new File(localPath);
        if (!localFile.exists()) localFile.mkdirs();
        // The output is the 1-based position, "_", the source base name and .mp4, so "/x/clip.mov"
        // at position 1 becomes ".../ysyy/compress_video/1_clip.mp4".
        final String uploadVideoPath = localPath + pos + "_" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.lastIndexOf(".")) + ".mp4";
        // Each success either starts the next oversized video or, after the last one, starts the
        // uploads. Compression therefore runs one video at a time.
        VideoCompress.compressVideoLow(videoPath, uploadVideoPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                UtilVideoPath.writeFile(MatchProgramAddActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();
                UtilVideoPath.writeFile(MatchProgramAddActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                UtilVideoPath.writeFile(MatchProgramAddActivity.this, "Total: " + ((endTime - startTime) / 1000) + "s" + "\n");
                UtilVideoPath.writeFile(MatchProgramAddActivity.this);
                MatchProgramAddActivity.this.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + uploadVideoPath)));
                LocalMedia media = new LocalMedia();
                media.setPath(uploadVideoPath);
                // Appended after all small videos, in the order of bagCoverIndex.
                uploadVideoList.add(media);
                // For example, with two oversized videos, index 0 sends START_COMPRESS for 1, and
                // index 1 starts the uploads from position 1 of the total.
                if (bagVideoCompressNum == bagVideoList.size() - 1) {
                    mService.setUpdateNum(1, uploadVideoList.size());
                    Message message = new Message();
                    message.what = 2;
                    bagVideoHandler.sendMessage(message);
                    dismissUploadDialog();
                } else {
                    bagVideoCompressNum++;
                    Message message = new Message();
                    message.what = START_COMPRESS;
                    message.getData().putInt("pos", bagVideoCompressNum);
                    bagVideoHandler.sendMessage(message);
                }
            }

            @Override
            public void onFail() {
                // A failure ends the chain. Nothing is uploaded until the user commits again.
                UtilVideoPath.writeFile(MatchProgramAddActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                dismissUploadDialog();
                toastMsg("压缩失败！");
            }

            @Override
            public void onProgress(float percent) {
                // pos is 1-based, so the second of two large videos shows "(2/2)".
                showUploadDialog(Math.round(percent), "视频压缩中(" + pos + "/" + bagVideoNum + ")");
            }
        });
    }

    /**
     * Shows the dialog only when it exists, is hidden and the activity is not finishing. It then
     * updates the progress value and text, and prints and ignores any exception.
     */
    public void showUploadDialog(int drogPr, String msgContent) {
        try {
            if ((uploadDialog != null) && (!isFinishing()) && (!uploadDialog.isShowing())) {
                uploadDialog.show();
            }
            uploadDialog.setData(drogPr, msgContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a showing dialog on a running activity, and prints and ignores any exception.
     */
    protected final void dismissUploadDialog() {
        try {
            if ((uploadDialog != null) && (!isFinishing()) && (uploadDialog.isShowing())) {
                uploadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first configured locale on API 24 and later, and the legacy config.locale before
     * that. It is used for the timestamps in the compression log.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                    // obtainMultipleResult may return a new list, so it is handed back to the
                    // adapter and the label reset to its size out of 3.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    tvAddVideoNum.setText("上传节目小样（" + selectList.size() + "/3）");
                    break;
                // Only a RESULT_OK from the success screen sends RESULT_OK back and closes this
                // screen.
                case 2014:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Skips super, so Back only shows the exit prompt. The activity closes only when the prompt
     * calls inputFinish.
     */
    @Override
    public void onBackPressed() {
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    /**
     * Callback from ExitEditPromptDialog once the user confirms leaving.
     */
    @Override
    public void inputFinish(View view) {
        finish();
    }

    @Override
    public void OnClickTopBar(View v) {
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    /**
     * Closes the prompt if it is still open when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

}
