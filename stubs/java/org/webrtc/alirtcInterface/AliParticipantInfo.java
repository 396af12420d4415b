// Stand-in for AliRTC's AliParticipantInfo (org.webrtc.alirtcInterface), a participant notice's entry.
package org.webrtc.alirtcInterface;

public class AliParticipantInfo {
}
