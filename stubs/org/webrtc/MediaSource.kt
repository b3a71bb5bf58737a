// Stand-in for WebRTC (org.webrtc.MediaSource): what a local track is fed from.
package org.webrtc

open class MediaSource internal constructor() {
    /**
     * Frees nothing here; WebRTC's dispose frees the native source.
     */
    open fun dispose() {}
}
