package com.jalrevel.ysyy.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jalrevel.ysyy.utils.LogUtils;

/**
 * 极光推送别名操作结果接收器
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if(jPushMessage.getErrorCode() == 6002){
            LogUtils.LogE("onAliasOperatorResult: ", "超时了！！！");
        }else{
            LogUtils.LogE("onAliasOperatorResult: ", "" + jPushMessage.getErrorCode());
        }
    }

}
