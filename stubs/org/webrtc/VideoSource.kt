// Stand-in for WebRTC (org.webrtc.VideoSource): the source of a local video track, fed by a
// capturer through its capturer observer (no frames here).
package org.webrtc

class VideoSource internal constructor() : MediaSource() {
    val capturerObserver: CapturerObserver = object : CapturerObserver {}
}
