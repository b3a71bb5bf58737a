// Stand-in for mediasoup-client-android (org.mediasoup.droid.RecvTransport): consume() makes a
// Consumer from the server's answer, with an (empty) AudioTrack or VideoTrack of the given kind.
package org.mediasoup.droid

import java.util.concurrent.CopyOnWriteArrayList
import org.webrtc.AudioTrack
import org.webrtc.VideoTrack

class RecvTransport internal constructor(id: String, private val listener: Listener) : Transport(id) {
    private val consumers = CopyOnWriteArrayList<Consumer>()

    fun consume(
        listener: Consumer.Listener,
        id: String,
        producerId: String,
        kind: String,
        rtpParameters: String,
        appData: String
    ): Consumer {
        if (closed) throw MediasoupException("RecvTransport closed")
        connect(this.listener)
        // The rtpParameters are ignored: the track is a new empty one of the given kind, not one
        // set up from those parameters as in the library.
        val track = when (kind) {
            "audio" -> AudioTrack()
            "video" -> VideoTrack()
            else -> throw MediasoupException("Invalid kind: $kind")
        }
        return Consumer(id, producerId, kind, rtpParameters, appData, track, listener).also { consumers.add(it) }
    }

    override fun onClose() {
        consumers.forEach { it.transportClosed() }
        consumers.clear()
    }

    interface Listener : Transport.Listener
}
