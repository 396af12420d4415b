/*
 * Shows an incoming call from a teacher, rings, and lets the user reject or answer it. The call
 * data arrives as a parcelable extra in initView, and setListener then uses it to fill the caller
 * card, so setListener relies on initView having run. setOthers starts the ringtone. Reject and
 * answer each post a request whose reply comes back through httpResponse by tag: 1 finishes after
 * a reject, 2 asks for channel auth data, and 3 opens the chat screen with that data. These steps
 * share the ringtone player, which is released in onDestroy.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.CallJpushEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.live.RTCAuthInfo;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AnswerTeacherLiveActivity extends BaseActivity {

    @BindView(R.id.im_answer_teacher_photo)
    ImageView imAnswerTeacherPhoto;
    @BindView(R.id.tv_answer_teacher_name)
    TextView tvAnswerTeacherName;
    @BindView(R.id.tv_teacher_sex)
    TextView tvTeacherSex;
    @BindView(R.id.tv_teacher_label_1)
    TextView tvTeacherLabel1;
    @BindView(R.id.tv_teacher_label_2)
    TextView tvTeacherLabel2;
    @BindView(R.id.tv_teacher_label_3)
    TextView tvTeacherLabel3;
    @BindView(R.id.tv_zhan_num)
    TextView tvZhanNum;
    @BindView(R.id.tv_buzhan_num)
    TextView tvBuzhanNum;

    private MediaPlayer mMediaPlayer;
    /**
     * Null when the launching intent carried no call data. In that case the card stays blank and a
     * reject just closes the screen.
     */
    private CallJpushEntity callJpushEntity;

    @Override
    public void initView() {
        setContentView(R.layout.activity_answer_teacher_live);
        callJpushEntity = getIntent().getParcelableExtra("callJpushEntity");
        //删除所有通知
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification of the app, including the one that announced this call.
        notificationManager.cancelAll();
    }

    @Override
    public void setListener() {
        if (callJpushEntity != null) {
            GlideUtils.loadImage(this, callJpushEntity.avatar, imAnswerTeacherPhoto);
            tvAnswerTeacherName.setText(callJpushEntity.username);
            // Any sex value other than 1, including a default 0, is shown as female.
            if (callJpushEntity.sex == 1) {
                tvTeacherSex.setText("男");
            } else {
                tvTeacherSex.setText("女");
            }
            // A label view is shown only when its text is non-empty. Otherwise it keeps whatever
            // visibility the layout gives it.
            if (!TextUtils.isEmpty(callJpushEntity.label1)) {
                tvTeacherLabel1.setVisibility(View.VISIBLE);
                tvTeacherLabel1.setText(callJpushEntity.label1);
            }
            if (!TextUtils.isEmpty(callJpushEntity.label2)) {
                tvTeacherLabel2.setVisibility(View.VISIBLE);
                tvTeacherLabel2.setText(callJpushEntity.label2);
            }
            if (!TextUtils.isEmpty(callJpushEntity.label3)) {
                tvTeacherLabel3.setVisibility(View.VISIBLE);
                tvTeacherLabel3.setText(callJpushEntity.label3);
            }
            // Concatenating with an empty string turns a count into text, so 12 becomes "12".
            // Passing a bare int would make setText treat it as a resource id.
            tvZhanNum.setText("" + callJpushEntity.fabulous);
            tvBuzhanNum.setText("" + callJpushEntity.stepon);
        }
    }

    @Override
    public void setOthers() {
        // create returns null when no player can be built for the default ringtone. The null
        // checks here and before every stop cover that case.
        mMediaPlayer = MediaPlayer.create(this, Utils.getSystemDefultRingtoneUri(this));
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(false);
            try {
                // Errors from prepare are only logged, and start still runs afterwards.
                mMediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mMediaPlayer.start();
        }
    }

    //拒绝接听
    private void refuseCallLive() {
        if (callJpushEntity == null) {
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The reject request carries only the conversation id, and its reply arrives in
        // httpResponse with tag 1.
        params.put("conversation_id", String.valueOf(callJpushEntity.conversation_id));
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService()
                .refuseCallLive(CreateRequestBodyUtil.createRequestBody(params)), this, 1);
    }

    //接听
    private void answerCallLive() {
        Map<String, String> params = new HashMap<>();
        params.put("conversation_id", String.valueOf(callJpushEntity.conversation_id));
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService()
                .answerCallLive(CreateRequestBodyUtil.createRequestBody(params)), this, 2);
    }

    //构造通道参数
    private void doCreateChannel() {
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService("https://app.live-host.example/")
                .getRTCAuthInfo(App.getInstance().getDataBasic().getUserInfo().userid,
                        App.getInstance().getDataBasic().getUserInfo().mobile), this, 3);
    }

    @Override
    public void httpResponse(Object baseModel, boolean isSuccess, int tag) {
        // Failed requests are ignored. The ringtone keeps playing and the screen stays, so the
        // user can tap again.
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel1 = (BaseModel) baseModel;
                    // Only a code of 1 stops the ring and closes the screen. Any other reject
                    // reply leaves both as they are.
                    if (baseModel1.code == 1) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                        }
                        finish();
                    }
                    break;
                case 2:
                    BaseModel baseModel2 = (BaseModel) baseModel;
                    // Answering takes two steps: once the server accepts, the channel auth request
                    // follows, tagged 3.
                    if (baseModel2.code == 1) {
                        doCreateChannel();
                    } else {
                        // A refused answer shows the server message, and the ring keeps going.
                        toastMsg(baseModel2.msg);
                    }
                    break;
                case 3:
                    RTCAuthInfo rtcAuthInfo = (RTCAuthInfo) baseModel;
                    // The chat screen is reached through a custom URI scheme, and everything it
                    // needs goes in the extras bundle.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ysyyrtcsample://chat"));
                    Bundle bundle = new Bundle();
                    bundle.putString("username", App.getInstance().getDataBasic().getUserInfo().userid);
                    bundle.putString("channel", App.getInstance().getDataBasic().getUserInfo().mobile);
                    bundle.putString("conversation_id", callJpushEntity.conversation_id + "");//会话id
                    bundle.putString("user_id", callJpushEntity.u_id + "");//老师id
                    bundle.putString("user_name", callJpushEntity.username);//老师名字
                    bundle.putString("user_avatar", callJpushEntity.avatar);//老师头像
                    // Type 2 marks the answering side, while the outgoing-call screen puts 1 here.
                    bundle.putInt("type", 2);
                    bundle.putSerializable("rtcAuthInfo", rtcAuthInfo);
                    intent.putExtras(bundle);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    // Unlike the reject path, this branch does not call finish.
                    startActivity(intent);
                    break;
            }
        }
    }

    @OnClick({R.id.im_cancel_live_phone, R.id.im_answer_live_phone})
    public void onViewClicked(View view) {
        // Ids other than the two buttons fall through with no action.
        switch (view.getId()) {
            case R.id.im_cancel_live_phone:
                //拒绝接听
                refuseCallLive();
                break;
            case R.id.im_answer_live_phone:
                //接听
                answerCallLive();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped, released and then nulled, so any later stop check skips it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled as a reject. The screen closes only once the server accepts the reject,
        // or at once when there is no call data.
        refuseCallLive();
    }
}
