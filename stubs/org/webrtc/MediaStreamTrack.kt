// Stand-in for WebRTC (org.webrtc.MediaStreamTrack): a track of a kind ("audio"/"video") with an
// enabled flag. No media flows.
package org.webrtc

open class MediaStreamTrack internal constructor(private val kind: String) {
    private var enabled = true
    private var disposed = false

    fun kind(): String = kind

    fun enabled(): Boolean = enabled

    fun setEnabled(enable: Boolean): Boolean {
        if (disposed) return false
        enabled = enable
        return true
    }

    open fun dispose() {
        disposed = true
    }
}
