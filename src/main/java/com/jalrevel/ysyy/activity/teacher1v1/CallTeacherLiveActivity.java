/*
 * Places a call to a teacher and waits for it to be answered, rejected or timed out. initView
 * reads the teacher data from the intent, registers for EventBus events and starts a 30-second
 * timer, and setOthers starts the ringtone. An answer event stops the timer and requests channel
 * auth data, and the reply to that request opens the chat screen. A hang-up event, a cancel tap,
 * the back key or the timer ends the call. The timer path sets isAutohangup so that the hang-up
 * reply can tell the user no one picked up.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.event.CallAnswerEventy;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.live.RTCAuthInfo;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.TimeTaskUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class CallTeacherLiveActivity extends BaseActivity {

    @BindView(R.id.im_teacher_photo)
    ImageView imTeacherPhoto;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    private String teacherName;
    private String teacherAvatar;
    private String teacherMobile;
    /**
     * Starts as the intent value and is overwritten by the id from any incoming call event.
     */
    private String conversation_id;
    /**
     * Holds -1 when the intent has no teacherId extra.
     */
    private int teacherId;

    private MediaPlayer mMediaPlayer;
    private TimeTaskUtils task;

    /**
     * Message code that the timer posts to mHandler.
     */
    private static final int TIMER = 999;
    //是否是计时器自动挂断
    private boolean isAutohangup = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_call_teacher_live);
        teacherName = getIntent().getStringExtra("teacherName");
        teacherAvatar = getIntent().getStringExtra("teacherAvatar");
        teacherMobile = getIntent().getStringExtra("teacherMobile");
        conversation_id = getIntent().getStringExtra("conversation_id");
        teacherId = getIntent().getIntExtra("teacherId", -1);
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //开启定时
        setTimer();
    }

    @Override
    public void setListener() {
        tvTeacherName.setText(teacherName);
        GlideUtils.loadImage(this, teacherAvatar, imTeacherPhoto);
    }

    @Override
    public void setOthers() {
        mMediaPlayer = MediaPlayer.create(this, Utils.getSystemDefultRingtoneUri(this));
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(false);
            try {
                mMediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mMediaPlayer.start();
        }
    }

    //挂断
    private void endCallLive() {
        Map<String, String> params = new HashMap<>();
        // The hang-up request sends the current conversation id, and the reply comes back with tag
        // 1.
        params.put("conversation_id", conversation_id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService()
                .hangupCallLive(CreateRequestBodyUtil.createRequestBody(params)), this, 1);
    }

    //构造通道参数
    private void doCreateChannel() {
        // The channel is keyed to the teacher's mobile number, while the answering side uses the
        // user's own number.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService("https://app.live-host.example/")
                .getRTCAuthInfo(App.getInstance().getDataBasic().getUserInfo().userid, teacherMobile), this, 3);
    }

    @Override
    public void httpResponse(Object baseModel, boolean isSuccess, int tag) {
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel1 = (BaseModel) baseModel;
                    if (baseModel1.code == 1) {
                        // Only a timer-driven hang-up shows the no-answer toast. The flag is reset
                        // so that a later manual hang-up does not show it again.
                        if (isAutohangup) {
                            isAutohangup = false;
                            toastMsg("对方暂时无人接听，请稍后再拨！");
                            //停止定时器
                            stopTimer();
                        }
                        endCall();
                    } else {
                        // A refused hang-up keeps the call screen and the ringtone, and only the
                        // server message is shown.
                        toastMsg(baseModel1.msg);
                    }
                    break;
                case 3:
                    RTCAuthInfo rtcAuthInfo = (RTCAuthInfo) baseModel;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ysyyrtcsample://chat"));
                    Bundle bundle = new Bundle();
                    bundle.putString("username", App.getInstance().getDataBasic().getUserInfo().userid);
                    bundle.putString("channel", teacherMobile);
                    bundle.putString("conversation_id", conversation_id + "");//会话id
                    bundle.putString("user_id", teacherId + "");//老师id
                    bundle.putString("user_name", teacherName);//老师名字
                    bundle.putString("user_avatar", teacherAvatar);//老师头像
                    // Type 1 marks the calling side, while the answering screen puts 2 here.
                    bundle.putInt("type", 1);
                    bundle.putSerializable("rtcAuthInfo", rtcAuthInfo);
                    intent.putExtras(bundle);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    startActivity(intent);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void callLive(CallAnswerEventy callAnswerEventy) {
        // Events without call data are ignored.
        if (callAnswerEventy == null || callAnswerEventy.callJpushEntity == null) {
            return;
        }
        conversation_id = callAnswerEventy.callJpushEntity.conversation_id + "";
        // Type 2 means answered, so the timer is stopped and cannot hang up a connected call. Type
        // 4 means the other side hung up, so the screen closes without sending a hang-up request.
        if (callAnswerEventy.callJpushEntity.type == 2) {
            //接听
            doCreateChannel();
            stopTimer();
        } else if (callAnswerEventy.callJpushEntity.type == 4) {
            //挂断
            endCall();
        }
    }

    /**
     * Closes locally: stops the ring and finishes without sending anything to the server.
     */
    private void endCall() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        finish();
    }

    @OnClick(R.id.lly_cancel_live)
    public void onViewClicked() {
        // Tapping cancel closes the screen only after the server confirms the hang-up.
        endCallLive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //停止30s定时
        stopTimer();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 设置定时
     */
    private void setTimer() {
        // TimeTaskUtils receives 30000 ms along with the task. The task itself only posts TIMER,
        // so the hang-up runs through mHandler and not on the thread that runs the task.
        task = new TimeTaskUtils(30000, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    private void stopTimer() {
        if (task != null) {
            task.stop();
        }
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so it handles
     * messages on the main thread, where the toast and finish of the hang-up path run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                //挂断电话
                isAutohangup = true;
                endCallLive();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back sends a hang-up request as the cancel tap does, instead of closing the screen at
        // once.
        endCallLive();
    }
}
