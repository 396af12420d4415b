// Stand-in for AliRTC's AliStatusInfo (org.webrtc.alirtcInterface): a publisher whose state changed.
package org.webrtc.alirtcInterface;

public class AliStatusInfo {
    public String user_id;
}
