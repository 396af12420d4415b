/*
 * Runs one side of a one-to-one video call on the RTC engine. It reads the call data from the
 * launching intent, rechecks camera and microphone permission on every resume, sets up the engine
 * and local preview, and joins the channel on the first resume that has permission. Most view work
 * from engine callbacks is posted to the UI thread, where remote users are listed in a horizontal
 * list and their video surfaces configured. A chronometer shows call time and enables hang-up
 * after 15 seconds, and for type 1 a timer polls the server for balance. Remote hang-up,
 * unsubscribe, leave result, local hang-up and an empty balance all go through outLive, which runs
 * its body once, tears the engine down and, if the call had started, opens the evaluation screen.
 */
package com.jalrevel.ysyy.live;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.teacher1v1.AnswerTeacherLiveActivity;
import com.jalrevel.ysyy.activity.teacher1v1.CallTeacherLiveActivity;
import com.jalrevel.ysyy.activity.teacher1v1.EndLiveEvaluateTeacherStudentActivity;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.TimeTaskUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;
import org.webrtc.sdk.SophonSurfaceView;

/**
 * 1v1通话页面
 */
public class AliRtcChatActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = AliRtcChatActivity.class.getName();
    /**
     * Message code the balance timer task sends to mHandler, which turns it into a balance check
     * on the main thread.
     */
    private static final int TIMER = 999;
    private SophonSurfaceView mLocalView;
    private ChartUserAdapter mUserListAdapter;
    /**
     * Last video track handled for each remote uid; updateRemoteDisplay compares against it so a
     * repeated track state does no work. initValues rebuilds it empty on every resume.
     */
    private Map<String, AliRtcEngine.AliRtcVideoTrack> mVideoCanvasMap; //屏幕映射

    /**
     * True while the local camera is muted; startPreview reads it to keep the local view hidden
     * after a resume.
     */
    boolean isCloseLocal = false;
    String mUsername; //当前用户
    String mChannel;
    RTCAuthInfo mRtcAuthInfo; //鉴权信息
    AliRtcEngine.AliRTCCameraType aliRTCCameraType;
    ImageView tvJoinChannel, tv_switch_camera, tv_close_camera, tv_freehand;
    private TextView tv_teacher_name;
    private ImageView im_teacher_avatar;
    private Chronometer chronometer;
    /**
     * Flipped each time onParticipantStatusNotify counts a status change from the other user, and
     * picks which camera on/off toast is shown.
     */
    private boolean isCloseLocalType1;
    /**
     * Built on the first successful join from the launch extras and reused for every later start
     * and stop of the foreground service.
     */
    private Intent mForeServiceIntent;
    private Bundle mBundle;
    /**
     * Read from the "type" extra: 1 starts the balance timer, and outLive uses it to pick which
     * call screen to finish and which type to pass on.
     */
    private int type;
    private String conversation_id, user_name, user_avatar, user_id;
    private TimeTaskUtils task;

    /**
     * Set true by the first join in onResume and flipped again after each hang-up path; outLive
     * only tears down and opens the evaluation screen while it is true.
     */
    boolean isStartCall = false;
    /**
     * Set by a failed balance check before outLive runs, so the evaluation screen receives it.
     */
    boolean isBalanceEmpty = false;
    /**
     * Lets outLive run its body once; cleared at its end, so later calls from other callbacks do
     * nothing.
     */
    private boolean oneSpick = true;

    /**
     * Result of the last permission check in initValues; false sends onResume and startCall to
     * setUpSplash instead of joining.
     */
    private boolean mGrantPermission;
    @BindView(R.id.tv_chat_notes)
    TextView tv_chat_notes;
    /**
     * Counts onParticipantStatusNotify calls; the first four are ignored.
     */
    private int number = 0;
    /**
     * Whether the hang-up button may be used; set from elapsed seconds in the chronometer tick.
     */
    private boolean isCanClose = false;
    /**
     * While true each tick recomputes isCanClose; after the first tick that allows closing it
     * becomes false and isCanClose is never recomputed.
     */
    private boolean isFirst = true;

    @Override
    public void setOthers() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.alirtc_activity_chat);
        TextView finish = (TextView) findViewById(R.id.tv_finish);
        tvJoinChannel = (ImageView) findViewById(R.id.tv_join_channel);
        tv_switch_camera = (ImageView) findViewById(R.id.tv_switch_camera);
        tv_close_camera = (ImageView) findViewById(R.id.tv_close_camera);
        tv_freehand = (ImageView) findViewById(R.id.tv_freehand);
        tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);
        im_teacher_avatar = (ImageView) findViewById(R.id.im_teacher_avatar);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        mLocalView = (SophonSurfaceView) findViewById(R.id.sf_local_view);
        View chartParent = findViewById(R.id.chart_parent);
        // On one specific device brand and model the call area gets 20dp of top padding; every
        // other device keeps the layout's padding.
        if ("OPPO".equalsIgnoreCase(Build.BRAND) && "PBDM00".equalsIgnoreCase(Build.MODEL)) {
            chartParent.setPadding(0, DensityUtils.dip2px(this, 20), 0, 0);
        }
        // Only finish and hang-up go through this activity's onClick; the switch, speaker and
        // camera buttons have their own listeners below.
        finish.setOnClickListener(this);
        tvJoinChannel.setOnClickListener(this);

        //添加用户列表适配器
        mUserListAdapter = new ChartUserAdapter();

        RecyclerView userListView = (RecyclerView) findViewById(R.id.chart_content_userlist);
        userListView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userListView.addItemDecoration(new BaseRecyclerViewAdapter.DividerGridItemDecoration(this.getResources()
                .getDrawable(R.drawable.chart_content_userlist_item_divider)));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are off so updateData calls that change an existing entry do not run a
        // cross-fade on it.
        itemAnimator.setSupportsChangeAnimations(false);
        userListView.setItemAnimator(itemAnimator);
        userListView.setAdapter(mUserListAdapter);
        // Attach and detach of list items are only logged.
        userListView.addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        Log.e(TAG, "onChildViewAttachedToWindow : " + view);
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        Log.e(TAG, "onChildViewDetachedFromWindow : " + view);
                    }
                });

        tv_switch_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read before switchCamera, so the icon chosen below follows the
                // camera that was active before the switch: type 0 before the click gives
                // icon_qiehuan_camera.
                aliRTCCameraType = mAliRtcEngine.getCurrentCameraType();
                mAliRtcEngine.switchCamera();
                if (aliRTCCameraType != null) {
                    tv_switch_camera.setImageResource(aliRTCCameraType.getCameraType() == 0 ? R.drawable.icon_qiehuan_camera : R.drawable.icon_qiehuan_camera_);
                }
            }
        });
        tv_freehand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaker state is read from the engine on each click, so the icon follows the
                // engine rather than a local flag.
                if (!mAliRtcEngine.isSpeakerOn()) {
                    tv_freehand.setImageResource(R.drawable.mianti2);
                    mAliRtcEngine.enableSpeakerphone(true);
                } else {
                    tv_freehand.setImageResource(R.drawable.mianti1);
                    mAliRtcEngine.enableSpeakerphone(false);
                }
            }
        });
        tv_close_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View view) {
                // The view and the engine's camera track change together: hidden view with muted
                // camera, or both restored.
                isCloseLocal = !isCloseLocal;
                if (isCloseLocal) {
                    tv_close_camera.setImageResource(R.drawable.icon_close_camera_);
                    mLocalView.setVisibility(View.GONE);
                } else {
                    tv_close_camera.setImageResource(R.drawable.icon_close_camera);
                    mLocalView.setVisibility(View.VISIBLE);
                }
                mAliRtcEngine.muteLocalCamera(isCloseLocal, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            }
        });
        // joinChannel reads mRtcAuthInfo and mChannel set by getIntentData, so this must have run
        // before the first join; only type 1 starts the balance timer.
        getIntentData();
        if (type == 1) {
            setTimer();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume: rechecks permission, reattaches listeners and the local canvas,
        // and restarts the preview that onPause stopped.
        initValues();

        // 首次进入时加入频道
        if (!isStartCall) {
            // The first resume with permission joins and sets isStartCall, so later resumes only
            // restore preview; without permission the join is tried again on the next resume.
            if (mGrantPermission) {
                joinChannel();
                isStartCall = !isStartCall;
            } else {
                setUpSplash();
            }
        }
    }

    private void initValues() {
        // checkPermission returns true when the permission is missing.
        boolean lacksCameraPermission = checkPermission("android.permission.CAMERA");
        boolean lacksAudioPermission = checkPermission("android.permission.RECORD_AUDIO");
        // Either missing permission stops setup before the engine is touched.
        if (lacksCameraPermission || lacksAudioPermission) {
            Toast.makeText(getApplicationContext(), "需要开启权限才可进行观看", Toast.LENGTH_SHORT).show();
            mGrantPermission = false;
            return;
        }
        mGrantPermission = true;

        // Both branches register this activity's listeners and a fresh track map, and only the
        // first obtains the engine. The new map forgets earlier tracks, so the next
        // updateRemoteDisplay for a known user sees a null previous track and sets its canvas
        // again.
        if (mAliRtcEngine == null) {
            mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            mVideoCanvasMap = new HashMap<String, AliRtcEngine.AliRtcVideoTrack>(16);

            initLocalView();
        } else {
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            mVideoCanvasMap = new HashMap<String, AliRtcEngine.AliRtcVideoTrack>(16);

            initLocalView();
        }
        startPreview();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onClick, outLive and onDestroy null the engine, so a pause after teardown does nothing;
        // a failing stopPreview is printed and the pause goes on.
        if (mAliRtcEngine == null) {
            return;
        }
        try {
            mAliRtcEngine.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // startPreview makes the view visible again on the next resume unless the camera is
        // closed.
        mLocalView.setVisibility(View.GONE);
    }

    /**
     * 检查是否缺少权限
     * @param permission
     * @return true 表示缺少该权限
     */
    private boolean checkPermission(String permission) {
        try {
            //有权限
            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            //没有权限
            return true;
        } catch (RuntimeException e) {
            //检查失败时按缺少权限处理
        }
        return true;
    }

    private void startPreview() {
        // Does nothing before initValues has obtained the engine or after a teardown has nulled
        // it.
        if (mAliRtcEngine == null) {
            return;
        }
        try {
            mAliRtcEngine.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown even if startPreview threw, unless the local camera is closed.
        mLocalView.setVisibility(isCloseLocal ? View.GONE : View.VISIBLE);
        Log.e("lqf-摄像头输出", mAliRtcEngine.getCurrentCameraType().getCameraType() + "");
    }

    /**
     * 初始化本地屏幕设置
     */
    private void initLocalView() {
        // Translucent format and top z-order make the local preview surface draw above the window
        // and the remote video surfaces.
        mLocalView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mLocalView.setZOrderOnTop(true);
        mLocalView.setZOrderMediaOverlay(true);

        AliRtcEngine.AliVideoCanvas localCanvas = new AliRtcEngine.AliVideoCanvas();
        localCanvas.view = mLocalView;
        localCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        // initValues calls this only after the engine exists, so the canvas is registered there;
        // with no engine only the surface is prepared.
        if (mAliRtcEngine != null) {
            mAliRtcEngine.setLocalViewConfig(localCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }
    }

    private void startCall() {
        // Same permission gate as onResume, without the isStartCall bookkeeping.
        if (mGrantPermission){
            joinChannel();
        }else {
            setUpSplash();
        }
    }
    /**
     * 加入通道
     */
    private void joinChannel() {
        // Needs the engine from initValues and the auth data from getIntentData; each auth field
        // is copied from the server's auth response and the channel name is used as the conference
        // id.
        if (mAliRtcEngine == null) {
            return;
        }
        //获取鉴权信息
        AliRtcAuthInfo authInfo = new AliRtcAuthInfo();
        authInfo.setAppid(mRtcAuthInfo.data.appid);
        authInfo.setNonce(mRtcAuthInfo.data.nonce);
        authInfo.setTimestamp(mRtcAuthInfo.data.timestamp);
        authInfo.setUserId(mRtcAuthInfo.data.userid);
        authInfo.setGslb(mRtcAuthInfo.data.gslb);
        authInfo.setToken(mRtcAuthInfo.data.token);
        authInfo.setConferenceId(mChannel);

        //自动发布和订阅
        mAliRtcEngine.setAutoPublish(true, true);
        // Auto publish and subscribe are set before joining; the outcome arrives later in
        // onJoinChannelResult.
        mAliRtcEngine.joinChannel(authInfo, mUsername);
    }


    //--------------------加入频道相关回调 --------------------
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        /**
         * 加入频道
         * @param result
         */
        @Override
        public void onJoinChannelResult(int result) {
            // Result 0 means success and only then is the foreground service started, carrying the
            // same extras this activity was launched with.
            runOnUiThread(() -> {
                if (result == 0) {
                    Log.e("lqf-加入频道", "功能");
                    if (mForeServiceIntent == null) {
                        mForeServiceIntent = new Intent(getApplicationContext(), ForegroundService.class);
                        mForeServiceIntent.putExtras(mBundle);
                    }
                    startService(mForeServiceIntent);
                }
            });
            LogUtils.LogE(TAG, "onJoinChannelResult");
        }

        /**
         * 离开频道
         */
        @Override
        public void onLeaveChannelResult(int result) {
            Log.e("lqf-离开频道", result + "");

            LogUtils.LogE(TAG, "onLeaveChannelResult");
            // Leaving the channel ends the call view; if another path already ran outLive, its
            // oneSpick guard makes this call do nothing.
            outLive();
        }

        /**
         * 频道发布
         * @param result 0为成功
         * @param channel
         */
        @Override
        public void onPublishResult(int result, String channel) {
            LogUtils.LogE(TAG, "onPublishResult");
        }

        /**
         * 取消发布
         */
        @Override
        public void onUnpublishResult(int result) {
            LogUtils.LogE(TAG, "onUnpublishResult");

        }

        /**
         * 订阅
         * @param uid
         * @param result
         */
        @Override
        public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack) {
            // Only a successful subscription updates the remote display; failures are only logged.
            if (result == 0) {
                Log.e("lqf-有学生进来了", "成功");

                updateRemoteDisplay(uid, audioTrack, videoTrack);
            }
            LogUtils.LogE(TAG, "onSubscribeResult");

        }

        /**
         * 取消订阅
         * @param result
         * @param uid
         */
        @Override
        public void onUnsubscribeResult(int result, String uid) {
            // No audio and no video track takes updateRemoteDisplay's closed-track branch, which
            // clears the user's surfaces in the list.
            updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
            LogUtils.LogE(TAG, "onUnsubscribeResult");

        }

        @Override
        public void onNetworkQualityChanged(AliRtcEngine.AliRtcNetworkQuality quality) {
            LogUtils.LogE(TAG, "onNetworkQualityChanged");
        }

        @Override
        public void onOccurWarning(int i) {
            LogUtils.LogE(TAG, "onOccurWarning");
        }

        @Override
        public void onOccurError(int error) {
            // processOccurError shows an exit dialog for two error values and ignores the rest.
            processOccurError(error);
            LogUtils.LogE(TAG, "onOccurError" + error);
        }

        @Override
        public void onConnectionLost() {
            LogUtils.LogE(TAG, "onConnectionLost");
        }

        @Override
        public void onTryToReconnect() {
            LogUtils.LogE(TAG, "onTryToReconnect");
        }

        @Override
        public void onConnectionRecovery() {
            LogUtils.LogE(TAG, "onConnectionRecovery");
        }
    };

    //--------------------来自其他用户回调 --------------------
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {

        /**
         * 远端用户取消发布
         * @param engine
         * @param uid
         */
        @Override
        public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
            // Same clearing as an unsubscribe, for a remote user who stopped publishing.
            updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
            LogUtils.LogE(TAG, "onRemoteUserUnPublish");
        }

        /**
         * 远端用户上线
         * @param uid
         */
        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            // The user is first listed with the OB flag and no controls; a later subscribe or
            // track notification fills in the same entry.
            addOrOBRemoteUser(uid);
            Log.e("lqf-学生上线", uid);
            LogUtils.LogE(TAG, "onRemoteUserOnLineNotify");
        }

        /**
         * 远端用户下线
         * @param uid
         */
        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            // The other party going offline ends the call: its entry is removed, then outLive
            // runs.
            removeRemoteUser(uid);
            Log.e("lqf-发起者关闭了视频", uid);
            outLive();
            LogUtils.LogE(TAG, "onRemoteUserOffLineNotify");

        }

        /**
         * 远端用户数据通道发生状态变化
         * @param uid
         * @param audioTrack
         * @param videoTrack
         */
        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                                 AliRtcEngine.AliRtcVideoTrack videoTrack) {
            // updateRemoteDisplay acts only when the new video track differs from the one last
            // stored for the uid.
            updateRemoteDisplay(uid, audioTrack, videoTrack);
            LogUtils.LogE(TAG, "onRemoteTrackAvailableNotify");

        }

        @Override
        public void onSubscribeChangedNotify(String uid,
                                             AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            LogUtils.LogE(TAG, "onSubscribeChangedNotify");
        }

        @Override
        public void onParticipantSubscribeNotify(AliSubscriberInfo[] participantInfo, int num) {
            LogUtils.LogE(TAG, "onParticipantSubscribeNotify");
        }

        @Override
        public void onFirstFramereceived(String s, String s1, String s2, int i) {
            //first frame receive
            LogUtils.LogE(TAG, "onFirstFramereceived");
        }

        @Override
        public void onFirstPacketSent(String sdlSDkWrapper, String channel, String userId, int mediaType) {
            //first packet send
            LogUtils.LogE(TAG, "onFirstPacketSent");
        }

        @Override
        public void onFirstPacketReceived(String sdlSDkWrapper, String channel, String userId, int mediaType) {
            //first packet receive
            LogUtils.LogE(TAG, "onFirstPacketReceived");
        }

        /**
         * 有人取消对视频流的订阅
         * @param participantInfo
         * @param number
         */
        @Override
        public void onParticipantUnsubscribeNotify(AliParticipantInfo[] participantInfo, int number) {
            LogUtils.LogE(TAG, "lqf-接电话人关闭了视频  onParticipantUnsubscribeNotify");

            // Any unsubscribe by a participant ends the call through outLive.
            outLive();
        }

        @Override
        public void onBye(int reason) {
            LogUtils.LogE(TAG, "onBye");
        }

        /**
         * @param users   状态变化的发布者列表
         * @param number  状态变化的发布者数量
         */
        @Override
        public void onParticipantStatusNotify(AliStatusInfo[] users, int number) {
            LogUtils.LogE(TAG, "onParticipantStatusNotify" + users[0].user_id);

            // Calls are counted and the first four ignored; from the fifth on, each whose first
            // entry is not the local user flips isCloseLocalType1. Example: calls 1 to 4 return
            // here, a 5th from the other user shows the camera-closed toast and a 6th the
            // camera-opened toast.
            AliRtcChatActivity.this.number++;
            if (AliRtcChatActivity.this.number < 5) {
                return;
            }
            if (!mRtcAuthInfo.data.userid.equals(users[0].user_id)) {
                isCloseLocalType1 = !isCloseLocalType1;
                // The toast is posted to the UI thread because it is raised from an engine
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastMsg(isCloseLocalType1 ? "对方已关闭摄像头" : "对方已开启摄像头");
                    }
                });
            }
        }
    };

    /**
     * 将远端用户加入列表
     *
     * @param uid
     */
    private void addOrOBRemoteUser(final String uid) {
        // Touches the adapter, so it runs on the UI thread; it is skipped once teardown has nulled
        // the engine, and when the engine has no info for uid.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(uid);
                if (remoteUserInfo != null) {
                    mUserListAdapter.updateData(convertRemoteUserToOB(remoteUserInfo), true);
                }
            }
        });

    }

    /**
     * 从视频组列表移除某个用户对应的 displayer
     *
     * @param uid
     */
    private void removeRemoteUser(final String uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The uid's entry is removed on the UI thread.
                mUserListAdapter.remoteData(uid, true);
            }
        });

    }

    /**
     * 获取从上个界面传值过来的数据
     */
    private void getIntentData() {
        // The launching intent must carry these extras; getInt gives 0 for a missing "type", which
        // counts as the non-1 side.
        mBundle = getIntent().getExtras();
        mUsername = mBundle.getString("username");
        mChannel = mBundle.getString("channel");
        mRtcAuthInfo = (RTCAuthInfo) mBundle.getSerializable("rtcAuthInfo");
        conversation_id = mBundle.getString("conversation_id");
        type = mBundle.getInt("type");
        user_id = mBundle.getString("user_id");
        user_name = mBundle.getString("user_name");
        user_avatar = mBundle.getString("user_avatar");

        // Shows the other party's avatar and name taken from the extras.
        GlideUtils.loadImage(AliRtcChatActivity.this, user_avatar, im_teacher_avatar);
        tv_teacher_name.setText(user_name);

        // Counting starts when the intent is read, before the join in onResume, and this base is
        // also what setFormat measures from.
        chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
        chronometer.start();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Seconds within the current minute: after 75 s elapsed this is 15.
                int second =(int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) % 60;

                LogUtils.LogI("通话时长",second+"");

                // Example: ticks at 0 to 14 s keep hang-up disabled; the tick at 15 s sets
                // isCanClose, which clears isFirst, so the button stays enabled even when second
                // wraps to 0 at 60 s.
                if (isFirst){
                    if (second < 15){
                        isCanClose = false;
                    }else {
                        isCanClose = true;
                    }
                }

                if (isCanClose){
                    isFirst = false;
                    tvJoinChannel.setEnabled(true);
                    tvJoinChannel.setImageResource(R.drawable.icon_cancel_live);
                    // Once hang-up is enabled the notes text is hidden.
                    tv_chat_notes.setVisibility(View.GONE);
                }else{
                    isFirst = true;
                    tvJoinChannel.setEnabled(false);
                    tvJoinChannel.setImageResource(R.drawable.icon_cancel_live_);
                }
                setFormat(chronometer);
            }
        });
    }

    private void setFormat(Chronometer chronometer) {
        // Chronometer's own %s text is MM:SS below an hour and H:MM:SS from one hour on; the
        // prefix pads it. Example: at 125 s hour is 0, the format is "00:%s" and the display reads
        // 00:02:05; at 7500 s hour is 2, the format is "0%s" and it reads 02:05:00. At 59:59 the
        // single 0 prefix used from one hour on is already applied, and from ten hours %s is left
        // as is.
        int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60 / 60);
        int minute = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60) % 60;
        int second =(int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) % 60;
        if (hour < 1) {
            if (minute == 59 && second == 59) {
                chronometer.setFormat("0%s");
            } else {
                chronometer.setFormat("0" + String.valueOf(hour) + ":%s");
            }
        } else if (hour < 10) {
            chronometer.setFormat("0%s");
        } else {
            chronometer.setFormat("%s");
        }
    }

    /**
     * 更新远端显示
     */
    private void updateRemoteDisplay(final String uid, final AliRtcEngine.AliRtcAudioTrack audioTrack, final AliRtcEngine.AliRtcVideoTrack videoTrack) {
        // Runs on the UI thread and is skipped once the engine has been nulled.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                //取上一次的videoTrack
                AliRtcEngine.AliRtcVideoTrack oldVideoTrack = mVideoCanvasMap.get(uid);
                // A uid the engine no longer knows is dropped from the map so a later track for it
                // counts as new.
                AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(uid);
                if (remoteUserInfo == null) {
                    Log.e(TAG, "updateRemoteDisplay remoteUserInfo = null, uid = " + uid);
                    mVideoCanvasMap.remove(uid);
                    return;
                }
                AliRtcEngine.AliVideoCanvas canvasCamera = remoteUserInfo.getCameraCanvas();
                AliRtcEngine.AliVideoCanvas canvasScreen = remoteUserInfo.getScreenCanvas();

                AliRtcEngine.AliVideoCanvas curCameraCanvas = null;
                AliRtcEngine.AliVideoCanvas curScreenCanvas = null;
                // Work happens only when the track differs from the stored one; a uid with no
                // entry gives null, which differs from every track, so the first call always
                // proceeds. Example: stored Camera and new Both sets both canvases; stored Camera
                // and new Camera returns below.
                if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo && oldVideoTrack != AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                    // 视频轨道关闭，不设置画布
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera && oldVideoTrack != AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    curCameraCanvas = createCanvasIfNull(canvasCamera);
                    mAliRtcEngine.setRemoteViewConfig(curCameraCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen && oldVideoTrack != AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                    curScreenCanvas = createCanvasIfNull(canvasScreen);
                    mAliRtcEngine.setRemoteViewConfig(curScreenCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth && oldVideoTrack != AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                    curCameraCanvas = createCanvasIfNull(canvasCamera);
                    mAliRtcEngine.setRemoteViewConfig(curCameraCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    curScreenCanvas = createCanvasIfNull(canvasScreen);
                    mAliRtcEngine.setRemoteViewConfig(curScreenCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else {
                    // Same track as last time: nothing is stored and the list entry is left as is.
                    return;
                }

                // Stored only after a change was handled; in the closed-track case both canvases
                // stay null, so the entry loses its surfaces.
                mVideoCanvasMap.put(uid, videoTrack);
                ChartUserBean chartUserBean = convertRemoteUserInfo(remoteUserInfo, curCameraCanvas, curScreenCanvas);
                mUserListAdapter.updateData(chartUserBean, true);
            }
        });
    }

    /**
     * 创建 AliVideoCanvas
     * @param canvas
     * @return
     */
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas canvas) {
        // A canvas that already has a view is reused; otherwise a new one gets its own surface
        // view drawn on top, as the local view is.
        if (canvas == null || canvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView surfaceView = new SophonSurfaceView(this);
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            canvas.view = surfaceView;
            canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        }
        return canvas;
    }

    /**
     * 转换远端用户信息
     * @param remoteUserInfo
     * @param cameraCanvas
     * @param screenCanvas
     * @return
     */
    private ChartUserBean convertRemoteUserInfo(AliRtcRemoteUserInfo remoteUserInfo, AliRtcEngine.AliVideoCanvas cameraCanvas,
                                                AliRtcEngine.AliVideoCanvas screenCanvas) {
        // Fills the adapter's bean for this uid, existing or newly made by createDataIfNull, so
        // repeated updates change one entry.
        String uid = remoteUserInfo.getUserID();
        ChartUserBean userBean = mUserListAdapter.createDataIfNull(uid);
        userBean.mUserId = remoteUserInfo.getUserID();
        userBean.mUserName = remoteUserInfo.getDisplayName();
        userBean.mIsSubscribeAudio = remoteUserInfo.isRequestSubAudio();
        userBean.mClickableAudio = remoteUserInfo.isHasAudio();
        userBean.mIsSubscribeCamera = remoteUserInfo.isRequestCamera();
        // Camera controls are clickable only when the user publishes either camera stream and the
        // engine is not audio-only.
        userBean.mClickableCamera = (remoteUserInfo.isHasCameraMaster() || remoteUserInfo.isHasCameraSlave()) && !mAliRtcEngine.isAudioOnly();
        // Reads as requested-master OR (has master AND no slave): not requested, master present
        // and no slave gives true.
        userBean.mIsSubscribeDual = remoteUserInfo.isRequestCameraMaster() || remoteUserInfo.isHasCameraMaster() && !remoteUserInfo.isHasCameraSlave();
        // Switching streams needs a subscribed camera with both master and slave streams, outside
        // audio-only mode.
        userBean.mClickableDual = remoteUserInfo.isSubCamera() && remoteUserInfo.isHasCameraMaster() && remoteUserInfo.isHasCameraSlave() && !mAliRtcEngine.isAudioOnly();
        userBean.mIsSubscribeScreen = remoteUserInfo.isRequestScreenSharing();
        userBean.mClickableScreen = remoteUserInfo.isHasScreenSharing() && !mAliRtcEngine.isAudioOnly();
        userBean.mIsMute = remoteUserInfo.isMuteAudioPlaying();
        // Null canvases, as in the closed-track case, clear the surfaces.
        userBean.mCameraSurface = cameraCanvas != null ? cameraCanvas.view : null;
        userBean.mScreenSurface = screenCanvas != null ? screenCanvas.view : null;
        // Marks a full entry, unlike the OB placeholder from convertRemoteUserToOB.
        userBean.mIsOB = false;
        return userBean;
    }

    /**
     * 转换远端用户信息
     * @param remoteUserInfo
     * @return
     */
    private ChartUserBean convertRemoteUserToOB(AliRtcRemoteUserInfo remoteUserInfo) {
        // Sets only id, name and the OB flag with every control disabled; other fields of a reused
        // bean keep what an earlier update put there.
        String uid = remoteUserInfo.getUserID();
        ChartUserBean userBean = mUserListAdapter.createDataIfNull(uid);
        userBean.mUserId = uid;
        userBean.mUserName = remoteUserInfo.getDisplayName();
        userBean.mIsOB = true;
        userBean.mClickableAudio = false;
        userBean.mClickableCamera = false;
        userBean.mClickableDual = false;
        userBean.mClickableScreen = false;
        return userBean;
    }


    //--------------------异常出错回调 --------------------
    private void processOccurError(int error) {
        // Only these two values end in the exit dialog; every other code is ignored here.
        switch (error) {
            case 16908812:
            case 33620229:
                noSessionExit(error);
                break;
            default:
                break;
        }
    }

    /**
     * no session
     *
     * @param error
     */
    private void noSessionExit(int error) {
        // Shown on the UI thread; its button finishes without outLive, so no evaluation screen
        // opens and onDestroy does the teardown.
        runOnUiThread(() -> {
            AlertDialog alertDialog = new AlertDialog.Builder(AliRtcChatActivity.this)
                    .setTitle("ErrorCode : " + error)
                    .setMessage("网络超时，请退出房间")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    }).create();
            alertDialog.show();
        });
    }

    /**
     * Back does nothing, so the call is left only through the on-screen controls or the exit
     * paths.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish: //离开频道
                // Stops the service only if it is running and detaches this activity's listeners
                // before stopping preview and leaving, then finishes without the evaluation
                // screen.
                if (mForeServiceIntent != null
                        && AppUtils.isServiceRunning(getApplicationContext(), ForegroundService.class.getName())) {
                    stopService(mForeServiceIntent);
                }
                if (mAliRtcEngine != null) {
                    mAliRtcEngine.setRtcEngineNotify(null);
                    mAliRtcEngine.setRtcEngineEventListener(null);
                    mAliRtcEngine.stopPreview();
                    mAliRtcEngine.leaveChannel();
                    mAliRtcEngine = null;
                }
                finish();
                break;
            case R.id.tv_join_channel:
                    // outLive closes the call and opens the evaluation screen before the server is
                    // told the call ended; isStartCall is flipped afterwards, so outLive still saw
                    // the value set by the join.
                    outLive();
                    endCallLive();
                    isStartCall = !isStartCall;
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the teardown for exits that skipped onClick and outLive, such as the error
        // dialog; the engine check skips it when it is already done.
        if (mForeServiceIntent != null) {
            stopService(mForeServiceIntent);
        }
        if (mAliRtcEngine != null) {
            mAliRtcEngine.setRtcEngineNotify(null);
            mAliRtcEngine.setRtcEngineEventListener(null);
            mAliRtcEngine.stopPreview();
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine = null;
        }
        // updateRemoteDisplay tasks still queued return at their engine null check before they
        // reach the map.
        mVideoCanvasMap = null;
        stopTimer();
        if (chronometer != null){
            chronometer.stop();
        }
    }

    /**
     * 挂断电话
     */
    private void endCallLive() {
        // Sends the conversation id; the reply comes back to httpResponse with type 1.
        Map<String, String> map = new HashMap<>();
        map.put("conversation_id", conversation_id); //会话ID
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().endCallLive(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
    }

    /**
     * 定时检查余额
     */
    private void timingcheckbalance() {
        // Sends conversation_id and user_id; the reply comes back to httpResponse with type 2.
        Map<String, String> map = new HashMap<>();
        map.put("conversation_id", conversation_id); //会话ID
        map.put("teacher_id", user_id); //教师ID
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().timingcheckbalance(CreateRequestBodyUtil.createRequestBody(map)), this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean success, int type) {
        // Failed requests are ignored. Type 1 only toasts the server message when code is not 1;
        // type 2 treats any code other than 1 as an exhausted balance.
        if (success) {
            switch (type) {
                case 1:
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.code != 1) {
                        toastMsg(baseModel.msg);
                    }
                    break;
                case 2:
                    BaseModel model = (BaseModel) data;
                    if (model.code != 1) {
                        // The flag is set before outLive so the evaluation intent carries
                        // isBalanceEmpty true; the end-call request then follows as for a manual
                        // hang-up.
                        isBalanceEmpty = true;
                        outLive();
                        endCallLive();
                        isStartCall = !isStartCall;
                    }
                    break;
            }
        }
    }

    /**
     * 设置定时器
     */
    private void setTimer() {
        // The task only posts TIMER to mHandler, so the network call starts on the main thread
        // rather than on the task's thread.
        task = new TimeTaskUtils(60 * 1000, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    /**
     * Built during construction with the no-argument constructor, so it handles messages on the
     * main thread's looper; only TIMER is acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    timingcheckbalance();
                    break;
            }
        }
    };

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Only type 1 creates the task; for other types this does nothing.
        if (task != null) {
            task.stop();
        }
    }

    /**
     * 离开直播
     */
    private void outLive() {
        // The body runs once: oneSpick is cleared at the end, so a second ending callback finds it
        // false and returns.
        if (oneSpick) {

            // Before the call has started the activity just finishes, with no service stop, engine
            // teardown or evaluation screen.
            if (isStartCall) {
                if (mForeServiceIntent != null && AppUtils.isServiceRunning(getApplicationContext(), ForegroundService.class.getName())) {
                    stopService(mForeServiceIntent);
                }
                // Listeners are detached before leaveChannel, so this activity's
                // onLeaveChannelResult is no longer registered when the leave completes.
                if (mAliRtcEngine != null) {
                    mAliRtcEngine.setRtcEngineNotify(null);
                    mAliRtcEngine.setRtcEngineEventListener(null);
                    mAliRtcEngine.stopPreview();
                    mAliRtcEngine.leaveChannel();
                    mAliRtcEngine = null;
                }

                // Type 1 finishes CallTeacherLiveActivity and passes type 1; any other type
                // finishes AnswerTeacherLiveActivity and passes 0. Both pass the other party's
                // details, the balance flag and the chronometer's current text as talk time.
                if (type == 1) {
                    AppManager.getAppManager().finishActivity(CallTeacherLiveActivity.class);
                    startActivity(new Intent(this, EndLiveEvaluateTeacherStudentActivity.class)
                            .putExtra("type", 1)
                            .putExtra("user_id", user_id)
                            .putExtra("user_name", user_name)
                            .putExtra("user_avatar", user_avatar)
                            .putExtra("isBalanceEmpty", isBalanceEmpty)
                            .putExtra("talk_time", Utils.getText(chronometer))
                    );
                } else {
                    AppManager.getAppManager().finishActivity(AnswerTeacherLiveActivity.class);
                    startActivity(new Intent(this, EndLiveEvaluateTeacherStudentActivity.class)
                            .putExtra("type", 0)
                            .putExtra("user_id", user_id)
                            .putExtra("user_name", user_name)
                            .putExtra("user_avatar", user_avatar)
                            .putExtra("isBalanceEmpty", isBalanceEmpty)
                            .putExtra("talk_time", Utils.getText(chronometer))
                    );
                }
            }
            // Cleared even when the call had not started, so any later call from another path does
            // nothing.
            oneSpick = false;
            finish();
        }
    }
}
