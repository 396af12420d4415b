/*
 * Lets a teacher review test works one at a time. It requests one work per page from the server,
 * shows the student's details and plays the work's video, then records a spoken comment. It
 * uploads that recording to object storage and submits a score, a written remark and the uploaded
 * audio URL. Replies arrive in httpResponse and are told apart by what: 1 means a work was loaded
 * and 2 means a comment was submitted. Recording is toggled by onStartAudio with a per-second
 * countdown in runnable, and playback uses mediaPlayer, with MonitorThread posting progress to
 * handler.
 */
package com.jalrevel.ysyy.activity.testing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.mclibrary.dialog.UploadDialog;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ConfirmDialog;
import com.jalrevel.ysyy.dialog.ListSelectorDialog;
import com.jalrevel.ysyy.entity.TestWorkInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.oss.OssService;
import com.jalrevel.ysyy.oss.UIDisplayer;
import com.jalrevel.ysyy.player.ExoMediaPlayer;
import com.jalrevel.ysyy.utils.AudioRecorderUtils;
import com.jalrevel.ysyy.utils.CommonUtil;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.LogUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherBatchJobActivity extends BaseActivity {
    @BindView(R.id.iv_batch_job_student_photo)
    ImageView iv_batch_job_student_photo;
    @BindView(R.id.tv_batch_job_name)
    TextView tv_batch_job_name;
    @BindView(R.id.tv_batch_job_sex)
    TextView tv_batch_job_sex;
    @BindView(R.id.tv_batch_job_age)
    TextView tv_batch_job_age;
    @BindView(R.id.tv_batch_job_point)
    TextView tv_batch_job_point;
    @BindView(R.id.tv_batch_job_point_address)
    TextView tv_batch_job_point_address;
    @BindView(R.id.ijk_player_batch_job)
    IjkVideoView ijk_player_batch_job;
    @BindView(R.id.iv_player_bg)
    ImageView iv_player_bg;

    @BindView(R.id.et_batch_job_score)
    EditText et_batch_job_score;
    @BindView(R.id.et_batch_job_remark)
    EditText et_batch_job_remark;
    @BindView(R.id.rl_audio_show)
    RelativeLayout rl_audio_show;
    @BindView(R.id.rl_batch_job_rule)
    RelativeLayout rl_batch_job_rule;
    @BindView(R.id.tv_audio_show_time)
    TextView tv_audio_show_time;
    @BindView(R.id.tv_batch_job_audio)
    TextView tv_batch_job_audio;
    @BindView(R.id.rl_audio_seekbar)
    RelativeLayout rl_audio_seekbar;
    @BindView(R.id.sb_test_remark_audio)
    SeekBar sb_test_remark_audio;
    @BindView(R.id.iv_seek_audio_play)
    ImageView iv_seek_audio_play;
    @BindView(R.id.tv_seek_audio_time)
    TextView tv_seek_audio_time;
    @BindView(R.id.iv_audio_seekbar_close)
    ImageView iv_audio_seekbar_close;
    @BindView(R.id.tv_batch_job_next)
    TextView tv_batch_job_next;
    @BindView(R.id.btn_batch_job_confirm)
    Button btn_batch_job_confirm;
    /**
     * Records the spoken comment. Its listener, set in setOthers, receives the elapsed time and
     * the saved file path.
     */
    AudioRecorderUtils mAudioRecoderUtils;
    /**
     * A single controller is reused for every work, and setPlayer attaches it again each time.
     */
    private StandardVideoController videoController;

    /**
     * Created in setListener before UploadToOss, which hands it to the UIDisplayer.
     */
    UploadDialog uploadDialog;
    //OSS
    private OssService mService;
    private UIDisplayer mUIDisplayer;
    /**
     * Plays back the local recording. It is created in initView, loaded by prevAndnextplaying and
     * released in onDestroy, and its duration is also sent as the comment's time.
     */
    MediaPlayer mediaPlayer;
    /**
     * Id of the work currently shown. It is set from the loaded TestWorkInfo and sent as works
     * when the comment is submitted.
     */
    int workId;
    /**
     * Local path of the finished recording. An empty string means no recording exists, and
     * checkDate then refuses to submit.
     */
    String mp3Url = "";
    /**
     * Scoring rule text of the current work, which the rule dialog shows.
     */
    String dfRule = "";
    //录音倒计时120秒，结束后自动停止录音
    private int recLen = 120;
    /**
     * True while not recording. onStartAudio flips it on every call, so the same button both
     * starts and stops recording.
     */
    private boolean isStart = true;
    //录音是否正在播放
    boolean isPlaying = false;
    /**
     * The what code of the progress messages that MonitorThread sends to handler.
     */
    private final int MONITOR_MSG_ID = 0;
    /**
     * Created in initView but only started in playAudio, which replaces it first. The completion
     * listener and playAudio join whichever instance is current.
     */
    private Thread monitor = null;

    /**
     * @param uiDisplayer Display the message on UI
     * @return OSSService
     */
    public OssService initOSS(UIDisplayer uiDisplayer) {
        //输入外网的endpoint
        String endpoint = "oss-cn-beijing.aliyuncs.com";
        // The client asks this provider for credentials when it needs them.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.example/sts.php");
        ClientConfiguration conf = new ClientConfiguration();
        // Sets 15 s connect and socket timeouts, at most 5 requests at once and 2 retries after a
        // failure.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "ysyy", uiDisplayer);
    }

    @Override
    public void initView() {
        // The layout is set first so its views exist before this method and the later setup steps
        // use them.
        setContentView(R.layout.activity_teacher_batch_job);
        videoController = new StandardVideoController(this);
        // Resets the page counter. getTestWorkList increments before it sends, so its first call
        // asks for page 1.
        page = 0;
        monitor = new MonitorThread(1000);
        mAudioRecoderUtils = new AudioRecorderUtils();
        mediaPlayer = new MediaPlayer();
        // This listener is replaced by the one set in prevAndnextplaying once a recording is
        // loaded.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                //播放结束，等待进度线程退出
                isPlaying = false;
                try {
                    // Waits for MonitorThread to see isPlaying as false and finish its current
                    // sleep, which takes up to one interval.
                    monitor.join();
                } catch (InterruptedException e) {
                    Log.e("BaseActivity", "start thread failed.", e);
                }
            }
        });
    }

    @Override
    public void setListener() {
        setTopBar("点评主页");
        // Loads the first work right away. Its result arrives in httpResponse with what 1.
        getTestWorkList();

        tv_batch_job_audio.setOnClickListener(this);
        tv_batch_job_next.setOnClickListener(this);
        btn_batch_job_confirm.setOnClickListener(this);
        iv_seek_audio_play.setOnClickListener(this);
        iv_audio_seekbar_close.setOnClickListener(this);
        rl_batch_job_rule.setOnClickListener(this);
        // The dialog must exist before UploadToOss runs, because UploadToOss passes it to
        // UIDisplayer.
        uploadDialog = new UploadDialog(this, "视频上传中");
        // Builds the OSS service and registers the upload callback that submits the comment.
        UploadToOss();
    }

    @Override
    public void setOthers() {
        // Screen width minus a 50 dp margin, in pixels. Height follows a 9:16 portrait ratio with
        // integer division, e.g. width 310 gives 310*16/9 = 551.
        int width = CommonUtil.getScreenWidth(this) - dp(50);
        int height = width * 16 / 9;
        ijk_player_batch_job.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        iv_player_bg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        //评价输入框
        et_batch_job_remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the remark box can scroll in either direction, the parent is told not to
                // intercept touches, so drags scroll the text rather than the page. The hold is
                // lifted on ACTION_UP, and returning false lets the EditText still handle the
                // event.
                if (et_batch_job_remark.canScrollVertically(1) || et_batch_job_remark.canScrollVertically(-1)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        //录音时间计时
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecorderUtils.OnAudioStatusUpdateListener() {

            /**
             * 录音中....db为声音分贝，time为录音时长
             * @param db
             */
            @Override
            public void onUpdate(double db, long time) {
                LogUtils.LogE("录制时间", time + "");
                // time is compared against 1000 * 120, which is 120 seconds in milliseconds and
                // matches the 120 s starting value of recLen.
                int ll = (int) time;

                if (ll > 1000 * 120) {
                    mAudioRecoderUtils.stopRecord();
                    toastMsg("超时自动保存！");
                }
            }

            /**
             * 停止录音
             * @param filePath 保存路径
             */
            @Override
            public void onStop(String filePath) {
                toastMsg("录音保存在：" + filePath);
                // Stores the path for checkDate and loads the file into mediaPlayer for playback.
                mp3Url = filePath;
                prevAndnextplaying(mp3Url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the cases below handle this screen's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_seek_audio_play:
                //播放录音
                playAudio();
                break;
            case R.id.iv_audio_seekbar_close:
                //关闭录音，重新操作
                new ConfirmDialog(TeacherBatchJobActivity.this, "是否确认删除并重新录制", new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        // Discarding only forgets the path and restores the record button; the
                        // file itself is not deleted here.
                        mp3Url = "";
                        tv_batch_job_audio.setVisibility(View.VISIBLE);
                        rl_audio_seekbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancelClick() {

                    }

                }).show();
                break;
            case R.id.rl_batch_job_rule:
                //评分规则
                new ListSelectorDialog(TeacherBatchJobActivity.this).showTextDialog("打分规则", dfRule);
                break;
            case R.id.tv_batch_job_next:
                //下一个
                mp3Url = "";
                recLen = 120;
                tv_batch_job_audio.setVisibility(View.VISIBLE);
                rl_audio_seekbar.setVisibility(View.GONE);
                et_batch_job_score.setText("");
                getTestWorkList();
                break;
            case R.id.btn_batch_job_confirm:
                //检测点评输入和录音
                checkDate();
                break;
            case R.id.tv_batch_job_audio:
                // checkPermission returns true when a permission is missing, so recording starts
                // only when both permissions are granted.
                if (checkPermission(Manifest.permission.RECORD_AUDIO) || checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
                    Toast.makeText(getApplicationContext(), "需要开启权限才可进行观看", Toast.LENGTH_SHORT).show();
                    setUpSplash();
                    return;
                } else {
                    onStartAudio();
                }
                break;

        }
    }

    /**
     * Returns true when the permission is not granted, and also when the check throws, so an error
     * counts as a missing permission.
     */
    private boolean checkPermission(String permission) {
        try {
            return ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * Asks for one work per page (pagerows 1). page is incremented before every request, so each
     * call, whether from Next or after a successful comment, requests the following page; a failed
     * request takes it back.
     */
    public void getTestWorkList() {
        showLoading();
        page += 1;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        map.put("pagerows", 1);
        Observable<BaseModel<List<TestWorkInfo>>> tRtRx = RtRxOkHttp.getApiService().getTestWorkList(CreateRequestBodyUtil.createRequestBody(map));
        // what 1 routes the reply to the work case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(tRtRx, this, 1);
    }

    //点评
    public void commentRemark() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("works", workId);
        // score and comment are sent as trimmed strings. audio is the URL set by the OSS upload
        // callback, and time is the recording's duration in milliseconds from mediaPlayer.
        map.put("score", et_batch_job_score.getText().toString().trim());
        map.put("comment", et_batch_job_remark.getText().toString().trim());
        map.put("audio", videoPathUrl);
        map.put("time", mediaPlayer.getDuration());
        Observable<BaseModel<String>> tRtRx = RtRxOkHttp.getApiService().commentRemark(CreateRequestBodyUtil.createRequestBody(map));
        // what 2 routes the reply to the comment case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(tRtRx, this, 2);
    }

    @Override
    public void httpResponse(Object response, boolean isOk, int what) {
        dismissLoading();
        // Every reply re-enables the confirm button that checkDate disabled, whether or not the
        // request succeeded.
        btn_batch_job_confirm.setEnabled(true);
        if (!isOk) {
            // A failed work request asks for the same page again next time.
            if (what == 1) page--;
            return;
        }
        switch (what) {
            case 1://获取测试列表
                BaseModel<List<TestWorkInfo>> tModel = (BaseModel<List<TestWorkInfo>>) response;
                // Exactly one work is expected because pagerows is 1. An empty page or an error
                // code closes the screen and shows the server's message.
                if (tModel.code == 1 && tModel.data.size() == 1) {
                    TestWorkInfo countInfo = tModel.data.get(0);
                    workId = countInfo.id;
                    App.setImage(this, countInfo.avatar, iv_batch_job_student_photo);
                    tv_batch_job_name.setText(countInfo.username);
                    // A sex value of 0 shows female, and any other value shows male.
                    tv_batch_job_sex.setText(countInfo.sex == 0 ? "女" : "男");
                    tv_batch_job_age.setText(countInfo.age + "岁");
                    tv_batch_job_point.setText(countInfo.testing_name);
                    tv_batch_job_point_address.setText(countInfo.testing_addr);
                    dfRule = countInfo.df_rule;
                    // setPlayer stops any earlier video before it starts this one.
                    setPlayer(countInfo.url);
                } else {
                    finish();
                    toastMsg(tModel.msg);
                }
                break;
            case 2://点评
                // The cast type makes no difference here, because only code and msg are read.
                tModel = (BaseModel<List<TestWorkInfo>>) response;
                // On success the form is cleared, including the remark (which Next keeps), and the
                // next work is loaded. The server's message is shown either way.
                if (tModel.code == 1) {
                    mp3Url = "";
                    tv_batch_job_audio.setVisibility(View.VISIBLE);
                    rl_audio_seekbar.setVisibility(View.GONE);
                    et_batch_job_score.setText("");
                    et_batch_job_remark.setText("");
                    getTestWorkList();
                }
                toastMsg(tModel.msg);
                break;
        }
    }

    public void setPlayer(String url) {
        // The thumbnail is loaded from the video URL itself into the controller's thumb view.
        GlideUtils.loadImage(this, url, videoController.getThumb());
        ijk_player_batch_job.setVideoController(videoController);
        // release stops the previous work's playback before the new URL is set.
        ijk_player_batch_job.release();
        ijk_player_batch_job.setUrl(url);
        // A new ExoMediaPlayer is made for each work and set as the view's player before start.
        ExoMediaPlayer exoPlayer = new ExoMediaPlayer(this);
        ijk_player_batch_job.setCustomMediaPlayer(exoPlayer);
        ijk_player_batch_job.start();
    }

    public void checkDate() {
        // The button stays disabled to block double submits. Each early return below enables it
        // again; after validation passes, httpResponse enables it once the comment request
        // answers.
        btn_batch_job_confirm.setEnabled(false);
        if (TextUtils.isEmpty(et_batch_job_score.getText().toString().trim())) {
            btn_batch_job_confirm.setEnabled(true);
            toastMsg("请打分");
            return;
        }
        double score;
        try {
            // Scores are parsed as a double, so decimals are allowed. The accepted range is 90 to
            // 100 inclusive: 89.5 is refused, while 90 and 100 pass.
            score = Double.valueOf(et_batch_job_score.getText().toString().trim());
        } catch (NumberFormatException e) {
            btn_batch_job_confirm.setEnabled(true);
            toastMsg("请打分");
            return;
        }
        if (score < 90) {
            toastMsg("最低评分90");
            btn_batch_job_confirm.setEnabled(true);
            return;
        }
        if (score > 100) {
            toastMsg("最高评分100");
            btn_batch_job_confirm.setEnabled(true);
            return;
        }
        if (mp3Url.equals("")) {
            btn_batch_job_confirm.setEnabled(true);
            toastMsg("请评价");
            return;
        }
        // Starts the upload. The comment is submitted only from the upload callback registered in
        // UploadToOss.
        uploadDate(mp3Url);
    }

    /**
     * 加载录音以便播放
     */
    private void prevAndnextplaying(String filePath) {
        // reset clears any earlier recording so that setDataSource can be called again.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(filePath);
            // Prepares synchronously on the calling thread. If this fails, the exception is only
            // logged and the player is left without a source.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clears the playing flag, which ends MonitorThread, and restores the play
                    // icon; it then pauses and reports that playback ended.
                    if (isPlaying) {
                        isPlaying = false;
                        GlideUtils.loadImageCI(TeacherBatchJobActivity.this, R.drawable.icon_audio_play, iv_seek_audio_play);
                    }
                    if (!isPlaying) {//判断是否是播放阶段
                        mediaPlayer.pause();
                        toastMsg("播放结束");
                    }
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    public void onStartAudio() {

        // Start branch: begins recording and runs the countdown's first tick at once. It also
        // shows the countdown panel and pauses any playback of an older recording.
        if (isStart) {
            isStart = false;
            tv_batch_job_audio.setText("结束点评");
            mAudioRecoderUtils.startRecord();
            handler.postDelayed(runnable, 0);
            tv_batch_job_audio.setBackgroundResource(R.drawable.shape_round_red8);
            rl_audio_show.setVisibility(View.VISIBLE);
            rl_audio_seekbar.setVisibility(View.GONE);
            if (isPlaying) {
                mediaPlayer.pause();
            }
        } else {
            // Stop branch: resets the countdown to 120 and stops the recorder, whose onStop loads
            // the file. It then swaps the record button for the playback bar, sized to
            // mediaPlayer's duration.
            isStart = true;
            recLen = 120;
            tv_batch_job_audio.setText("开始点评");
            mHandler.removeCallbacks(runnable);
            mAudioRecoderUtils.stopRecord();
            rl_audio_show.setVisibility(View.GONE);
            tv_batch_job_audio.setVisibility(View.GONE);
            tv_batch_job_audio.setBackgroundResource(R.drawable.shape_round_green8);
            rl_audio_seekbar.setVisibility(View.VISIBLE);
            tv_seek_audio_time.setText((CommonUtil.stringForTime(mediaPlayer.getDuration())) + "");
            sb_test_remark_audio.setMax(mediaPlayer.getDuration());
            sb_test_remark_audio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeking applies only while playing; a drag while stopped just moves the bar.
                    if (isPlaying) {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Progress is applied only while playing, so a message that arrives after playback
            // stops is ignored.
            if (isPlaying && msg.what == MONITOR_MSG_ID) {
                sb_test_remark_audio.setProgress(mediaPlayer.getCurrentPosition());
            } else {
                super.handleMessage(msg);
            }
        }
    };

    public void playAudio() {
        // Works as a toggle. It either stops and waits for the progress thread, or prepares,
        // starts and launches a new progress thread.
        if (isPlaying) {
            isPlaying = false;
            GlideUtils.loadImageCI(this, R.drawable.icon_audio_play, iv_seek_audio_play);
            mediaPlayer.stop();
            try {
                // Blocks until MonitorThread notices that isPlaying is false, which takes at most
                // about one interval.
                monitor.join();
            } catch (InterruptedException e) {
                Log.d("BaseActivity", "stop click error", e);
            }
        } else {
            isPlaying = true;
            GlideUtils.loadImageCI(this, R.drawable.icon_audio_stop, iv_seek_audio_play);
            try {
                // Errors from prepare are logged, and start is still attempted.
                mediaPlayer.prepare();
            } catch (IllegalStateException e) {
                Log.d("BaseActivity", "start click error", e);
            } catch (IOException e) {
                Log.d("BaseActivity", "start click error", e);
            }
            mediaPlayer.start();//开始播放
            //线程只能启动一次，每次播放新建进度线程
            monitor = new MonitorThread(1000);
            monitor.start();//开始线程，用以更新进度条
            // The bar's maximum is the duration in milliseconds, the same unit as the
            // getCurrentPosition value that handler uses.
            sb_test_remark_audio.setMax(mediaPlayer.getDuration());
        }
    }

    /**
     * 遍历线程，用于更新进度条
     *
     */
    private class MonitorThread extends Thread {
        private int interval;

        public MonitorThread(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            Log.d("BaseActivity", "MonitorThread::run()");
            // Sends one progress message per interval, which is 1000 ms from both callers. Setting
            // isPlaying to false ends the loop after the current sleep.
            while (isPlaying) {
                try {
                    sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(MONITOR_MSG_ID);
            }

        }
    }

    public void uploadDate(String fileUrl) {
        LogUtils.LogI("上传视频地址", fileUrl);
        String tt = DateUtils.getTimeLong() + "";
        // The object key is a fixed prefix, then the current time, then the file's extension taken
        // from the last dot. For example, path /r/a.amr at time 1700 gives
        // match/test_teacher/1700.amr.
        String key = "match/test_teacher/" + tt + fileUrl.substring(fileUrl.lastIndexOf("."));
        mService.asyncPutImage(key, fileUrl);
    }

    public void UploadToOss() {
        // The displayer gets the upload dialog, and its other arguments are null.
        mUIDisplayer = new UIDisplayer(null, uploadDialog, null, this);
        mService = initOSS(mUIDisplayer);
        //上传完成后提交点评
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String ossUrl, String oosKey, String fileNmae) {
                // Stores the uploaded file's URL, which commentRemark sends as audio, and then
                // submits the comment.
                videoPathUrl = ossUrl;
                commentRemark();
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Counts down one second per run. The first run is posted with no delay, so the
            // display starts at 119s.
            recLen--;

            // From 119 down to 91 the stop button stays disabled, so a recording lasts at least
            // about 30 s. From 90 the button is enabled, and at 0 onStartAudio stops the recording
            // and the loop ends.
            if (recLen < 91) {
                tv_batch_job_audio.setEnabled(true);
                tv_batch_job_audio.setBackgroundResource(R.drawable.shape_round_green8);
                if (recLen == 0) {
                    onStartAudio();
                    return;
                }
            } else {
                tv_batch_job_audio.setEnabled(false);
                tv_batch_job_audio.setBackgroundResource(R.drawable.shape_round_red8);
            }
            // Shows the remaining seconds and schedules the next run one second later.
            tv_audio_show_time.setText(recLen + "s");
            //每秒减1
            mHandler.postDelayed(this, 1000);
        }

    };
    /**
     * Carries the countdown's repeat posts, and onStartAudio and onDestroy remove them from it.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleans up in order: stops the countdown and any active recording, ends MonitorThread
        // through isPlaying, then releases the video and audio players.
        mHandler.removeCallbacks(runnable);
        if (!isStart) {
            isStart = true;
            mAudioRecoderUtils.stopRecord();
        }
        isPlaying = false;
        ijk_player_batch_job.release();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

    }
    /**
     * URL of the uploaded recording, null until an upload finishes.
     */
    public String videoPathUrl = null;
}
