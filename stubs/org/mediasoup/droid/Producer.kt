// Stand-in for mediasoup-client-android (org.mediasoup.droid.Producer): sends a local track;
// pause/resume toggle the track's enabled flag and its paused flag.
package org.mediasoup.droid

import org.webrtc.MediaStreamTrack

class Producer internal constructor(
    val id: String,
    val track: MediaStreamTrack,
    private val listener: Listener
) {
    private var closed = false

    @Volatile
    var isPaused: Boolean = false
        private set

    fun pause() {
        if (closed) return
        isPaused = true
        track.setEnabled(false)
    }

    fun resume() {
        if (closed) return
        isPaused = false
        track.setEnabled(true)
    }

    /**
     * Only flags it; mediasoup also closes the native producer.
     */
    fun close() {
        closed = true
    }

    internal fun transportClosed() {
        if (closed) return
        closed = true
        listener.onTransportClose(this)
    }

    fun interface Listener {
        fun onTransportClose(producer: Producer)
    }
}
