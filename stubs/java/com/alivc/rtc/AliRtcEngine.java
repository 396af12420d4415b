// Stand-in for AliRTC's AliRtcEngine, a device (camera, microphone, speaker) and renderer: one
// engine per process. Joining a channel succeeds at once and, with auto publish, reports the local
// stream published; leaving reports the leave. Nobody else is ever in the channel, previews and
// streams render nothing, and camera, speaker and mute settings are only kept.
package com.alivc.rtc;

import android.content.Context;

import org.webrtc.sdk.SophonSurfaceView;

public class AliRtcEngine {
    public enum AliRtcVideoTrack {
        AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth
    }

    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo
    }

    public enum AliRtcRenderMode {
        AliRtcRenderModeAuto
    }

    public enum AliRtcNetworkQuality {
    }

    public enum AliRTCCameraType {
        AliRTCCameraBack(0), AliRTCCameraFront(1);

        private final int cameraType;

        AliRTCCameraType(int cameraType) {
            this.cameraType = cameraType;
        }

        public int getCameraType() {
            return cameraType;
        }
    }

    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode;
    }

    private static AliRtcEngine instance;

    private AliRtcEngineEventListener listener;
    private AliRTCCameraType cameraType = AliRTCCameraType.AliRTCCameraFront;
    private boolean speakerOn = true;
    private boolean autoPublish;

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AliRtcEngine();
        }
        return instance;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        this.listener = listener;
    }

    /** Its events come from other users, and there are none. */
    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
    }

    public void setAutoPublish(boolean autoPublish, boolean autoSubscribe) {
        this.autoPublish = autoPublish;
    }

    public void joinChannel(AliRtcAuthInfo authInfo, String displayName) {
        if (listener != null) {
            listener.onJoinChannelResult(0);
            if (autoPublish) {
                listener.onPublishResult(0, authInfo.getConferenceId());
            }
        }
    }

    public void leaveChannel() {
        if (listener != null) {
            listener.onLeaveChannelResult(0);
        }
    }

    /** Nobody else joins, so no user is known. */
    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        return null;
    }

    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) {
    }

    public void setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void muteLocalCamera(boolean mute, AliRtcVideoTrack track) {
    }

    public AliRTCCameraType getCurrentCameraType() {
        return cameraType;
    }

    public void switchCamera() {
        cameraType = cameraType == AliRTCCameraType.AliRTCCameraFront ? AliRTCCameraType.AliRTCCameraBack : AliRTCCameraType.AliRTCCameraFront;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void enableSpeakerphone(boolean enable) {
        speakerOn = enable;
    }

    public boolean isAudioOnly() {
        return false;
    }
}
