/*
 * Plain data holder for an agreement entry, with public fields and getters for type, name and url.
 */
package com.jalrevel.ysyy.entity;

/**
 * 协议：type 0 服务协议，1 隐私政策
 */
public class AgreementInfo {

    public int id;
    public int type;
    public String name;
    public String url;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
