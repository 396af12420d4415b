// Stand-in for AliRTC's AliRtcAuthInfo: what joining a channel is authorised with. The stand-in
// engine asks no server, so only the channel (conference id) is kept.
package com.alivc.rtc;

public class AliRtcAuthInfo {
    private String conferenceId;

    public void setAppid(String appid) {
    }

    public void setNonce(String nonce) {
    }

    public void setTimestamp(long timestamp) {
    }

    public void setUserId(String userId) {
    }

    public void setGslb(String[] gslb) {
    }

    public void setToken(String token) {
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getConferenceId() {
        return conferenceId;
    }
}
