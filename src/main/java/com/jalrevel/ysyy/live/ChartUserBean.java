/*
 * Holds one remote user's state for the call list: id, name, and the camera and screen surface
 * views. For each stream kind it keeps a pair of flags: whether it is subscribed and whether its
 * control can be clicked.
 */
package com.jalrevel.ysyy.live;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * 通话中远端用户的列表数据
 */
public class ChartUserBean {
    public String mUserId;
    public String mUserName;
    public SophonSurfaceView mCameraSurface;
    public SophonSurfaceView mScreenSurface;
    public boolean mIsSubscribeAudio;
    public boolean mClickableAudio;
    public boolean mIsSubscribeCamera;
    public boolean mClickableCamera;
    public boolean mIsSubscribeDual;
    public boolean mClickableDual;
    public boolean mIsSubscribeScreen;
    public boolean mClickableScreen;
    public boolean mIsMute;
    /**
     * 只是在线的观众，还没有订阅到音视频
     */
    public boolean mIsOB;
}
