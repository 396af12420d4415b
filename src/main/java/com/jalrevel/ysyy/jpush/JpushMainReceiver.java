package com.jalrevel.ysyy.jpush;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.mine.message.MessageTypeActivity;
import com.jalrevel.ysyy.activity.teacher1v1.AnswerTeacherLiveActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.CallJpushEntity;
import com.jalrevel.ysyy.event.CallAnswerEventy;
import com.jalrevel.ysyy.event.MessageEventy;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.SystemUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class JpushMainReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";

    public static String regId = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        try{
            if("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())){
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.LogD(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            }else if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())){
                LogUtils.LogD(TAG, "[MyReceiver] 接收到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE"));
            }else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.LogD("接收到推送下来的通知", extra);
                if(!TextUtils.isEmpty(extra)){
                    JSONObject jsonObject = new JSONObject(extra);
                    int type = jsonObject.getInt("type");
                    CallJpushEntity callJpushEntity = new CallJpushEntity();
                    callJpushEntity.type = type;
                    if(type == 1){
                        callJpushEntity.conversation_id = jsonObject.getInt("conversation_id");
                        callJpushEntity.u_id = jsonObject.getInt("u_id");
                        callJpushEntity.fabulous = jsonObject.getInt("fabulous");
                        callJpushEntity.stepon = jsonObject.getInt("stepon");
                        callJpushEntity.username = jsonObject.getString("username");
                        callJpushEntity.avatar = jsonObject.getString("avatar");
                        callJpushEntity.sex = jsonObject.getInt("sex");
                        String label = jsonObject.getString("label");
                        if(!TextUtils.isEmpty(label)){
                            if(label.contains("@")){
                                String[] split = label.split("@");
                                if(split.length == 2){
                                    callJpushEntity.label1 = split[0];
                                    callJpushEntity.label2 = split[1];
                                }else if(split.length >= 3){
                                    callJpushEntity.label1 = split[0];
                                    callJpushEntity.label2 = split[1];
                                    callJpushEntity.label3 = split[2];
                                }
                            }else{
                                callJpushEntity.label1 = label;
                            }
                        }else{
                            LogUtils.LogE(TAG, "学生没有标签");
                        }
                        startAlarm(context, callJpushEntity);
                    }else if(type == 2){
                        callJpushEntity.conversation_id = jsonObject.getInt("conversation_id");
                        callJpushEntity.u_id = jsonObject.getInt("u_id");
                        callJpushEntity.called_id = jsonObject.getInt("called_id");
                        EventBus.getDefault().post(new CallAnswerEventy(callJpushEntity));
                    }else if(type == 4){
                        callJpushEntity.conversation_id = jsonObject.getInt("conversation_id");
                        EventBus.getDefault().post(new CallAnswerEventy(callJpushEntity));
                    }else if(type == 5){
                        AppManager.getAppManager().finishActivity(AnswerTeacherLiveActivity.class);
                    }else{
                        SPUtils.saveBoolean(context, "message_number", true);
                        //刷新红点布局
                        EventBus.getDefault().post(new MessageEventy());
                    }
                    SPUtils.saveString(App.getContext(), "callJpushEntity", callJpushEntity != null ? JsonPraise.objToJson(callJpushEntity) : null);
                }else{
                    SPUtils.saveString(App.getContext(), "callJpushEntity", null);
                    SPUtils.saveBoolean(context, "message_number", true);
                    //刷新红点布局
                    EventBus.getDefault().post(new MessageEventy());
                }
            }else if("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())){
                LogUtils.LogD(TAG, "[MyReceiver] 用户点击打开了通知");
                String callJpushJson = SPUtils.getString(App.getContext(), "callJpushEntity", null);
                if(!TextUtils.isEmpty(callJpushJson)){
                    CallJpushEntity callJpushEntity = JsonPraise.jsonToObj(callJpushJson, CallJpushEntity.class);
                    if(callJpushEntity != null && callJpushEntity.type == 1){
                        startAlarm(context, callJpushEntity);
                    }else{
                        startActivity(context);
                    }
                }else{
                    startActivity(context);
                }
            }else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())){
                LogUtils.LogD(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())){
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.LogD(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            }else{
                LogUtils.LogD(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
            //点亮屏幕
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if(!pm.isScreenOn() && "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
                AcquireWakeLock();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void startActivity(Context context) {
        if(SystemUtils.isAppAlive(context, "com.jalrevel.ysyy")){
            Intent launch = new Intent(context, MainActivity.class);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent msg = new Intent(context, MessageTypeActivity.class);
            context.startActivities(new Intent[]{launch, msg});
        }else{
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.jalrevel.ysyy");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            intent.putExtra("JPUSH_BUNDLE", bundle);
            context.startActivity(intent);
        }
    }

    private void startAlarm(Context context, CallJpushEntity entity){
        Intent intent = new Intent(context, AnswerTeacherLiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callJpushEntity", entity);
        context.startActivity(intent);
    }

    // 短暂获取唤醒锁以点亮屏幕
    @SuppressLint("InvalidWakeLockTag")
    private void AcquireWakeLock() {
        PowerManager pm = (PowerManager) App.getInstance().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.FULL_WAKE_LOCK, "");
        // 点亮屏幕
        wl.acquire(5000L);
        // 任务结束后释放
        wl.release();
    }

}
