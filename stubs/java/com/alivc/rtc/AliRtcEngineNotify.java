// Stand-in for AliRTC's AliRtcEngineNotify: events about the other users in the channel. No other
// user ever joins the stand-in engine's channel, so none of these is reported.
package com.alivc.rtc;

import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

public abstract class AliRtcEngineNotify {
    public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
    }

    public void onRemoteUserOnLineNotify(String uid) {
    }

    public void onRemoteUserOffLineNotify(String uid) {
    }

    public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onParticipantSubscribeNotify(AliSubscriberInfo[] participantInfo, int num) {
    }

    public void onFirstFramereceived(String s, String s1, String s2, int i) {
    }

    public void onFirstPacketSent(String sdkWrapper, String channel, String userId, int mediaType) {
    }

    public void onFirstPacketReceived(String sdkWrapper, String channel, String userId, int mediaType) {
    }

    public void onParticipantUnsubscribeNotify(AliParticipantInfo[] participantInfo, int number) {
    }

    public void onBye(int reason) {
    }

    public void onParticipantStatusNotify(AliStatusInfo[] users, int number) {
    }
}
