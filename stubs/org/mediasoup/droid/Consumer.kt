// Stand-in for mediasoup-client-android (org.mediasoup.droid.Consumer): a received track with its
// ids, parameters and paused/closed flags.
package org.mediasoup.droid

import org.webrtc.MediaStreamTrack

class Consumer internal constructor(
    val id: String,
    val producerId: String,
    val kind: String,
    val rtpParameters: String,
    val appData: String,
    val track: MediaStreamTrack,
    private val listener: Listener
) {
    @Volatile
    var isPaused: Boolean = false
        private set

    @Volatile
    var isClosed: Boolean = false
        private set

    fun pause() {
        if (isClosed) return
        isPaused = true
        track.setEnabled(false)
    }

    fun resume() {
        if (isClosed) return
        isPaused = false
        track.setEnabled(true)
    }

    /**
     * Only flags it; mediasoup also closes the native consumer.
     */
    fun close() {
        isClosed = true
    }

    internal fun transportClosed() {
        if (isClosed) return
        isClosed = true
        listener.onTransportClose(this)
    }

    fun interface Listener {
        fun onTransportClose(consumer: Consumer)
    }
}
