/*
 * Event carrying an int code; when built without one, code stays 0.
 */
package com.jalrevel.ysyy.event;

/**
 * @Dec : 选择主页
 */
public class SelectHomePage {
    public int code;

    public SelectHomePage(int code) {
        this.code = code;
    }

    public SelectHomePage() {
    }
}
