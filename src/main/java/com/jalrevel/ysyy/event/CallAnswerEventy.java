/*
 * Wraps a single CallJpushEntity so it can be delivered as one event object.
 */
package com.jalrevel.ysyy.event;

import com.jalrevel.ysyy.entity.CallJpushEntity;

/**
 * @Dec : 呼叫应答 实体
 */
public class CallAnswerEventy {
    public CallJpushEntity callJpushEntity;

    public CallAnswerEventy(CallJpushEntity callJpushEntity) {
        this.callJpushEntity = callJpushEntity;
    }
}
