/*
 * Reports a payment's int status together with which payment type, ALIPAY or WECHATPAY, produced
 * it.
 */
package com.jalrevel.ysyy.event;

public class PayResultEvent {
    public enum Type{
        ALIPAY,WECHATPAY
    }
    public int status;
    public Type type;

    public PayResultEvent(Type type, int status) {
        this.status = status;
        this.type = type;
    }
}
