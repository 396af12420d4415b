// Stand-in for AliRTC's AliRtcEngineEventListener: the engine's own events.
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {
    public void onJoinChannelResult(int result) {
    }

    public void onLeaveChannelResult(int result) {
    }

    public void onPublishResult(int result, String channel) {
    }

    public void onUnpublishResult(int result) {
    }

    public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack) {
    }

    public void onUnsubscribeResult(int result, String uid) {
    }

    public void onNetworkQualityChanged(AliRtcEngine.AliRtcNetworkQuality quality) {
    }

    public void onOccurWarning(int warning) {
    }

    public void onOccurError(int error) {
    }

    public void onConnectionLost() {
    }

    public void onTryToReconnect() {
    }

    public void onConnectionRecovery() {
    }
}
