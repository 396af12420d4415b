package com.jalrevel.mclibrary.port;

/**
 * 页面的三个初始化步骤，按顺序调用
 */
public interface BaseUI {

    // 初始化控件（setContentView 等）
    void initView();

    // 设置监听事件
    void setListener();

    // 业务逻辑
    void setOthers();
}
