// Stand-in for AliRTC's AliRtcRemoteUserInfo: another user in the channel and the streams they
// publish and this side subscribes. The stand-in engine has no other users, so none is made.
package com.alivc.rtc;

public abstract class AliRtcRemoteUserInfo {
    public abstract String getUserID();

    public abstract String getDisplayName();

    public abstract AliRtcEngine.AliVideoCanvas getCameraCanvas();

    public abstract AliRtcEngine.AliVideoCanvas getScreenCanvas();

    public abstract boolean isHasAudio();

    public abstract boolean isHasCameraMaster();

    public abstract boolean isHasCameraSlave();

    public abstract boolean isHasScreenSharing();

    public abstract boolean isMuteAudioPlaying();

    public abstract boolean isRequestCamera();

    public abstract boolean isRequestCameraMaster();

    public abstract boolean isRequestScreenSharing();

    public abstract boolean isRequestSubAudio();

    public abstract boolean isSubCamera();
}
