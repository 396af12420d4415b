// Stand-in for AliRTC's AliSubscriberInfo (org.webrtc.alirtcInterface), a participant notice's entry.
package org.webrtc.alirtcInterface;

public class AliSubscriberInfo {
}
