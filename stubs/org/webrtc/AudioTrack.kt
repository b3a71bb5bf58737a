// Stand-in for WebRTC (org.webrtc.AudioTrack).
package org.webrtc

class AudioTrack : MediaStreamTrack("audio")
