// Stand-in for mediasoup-client-android (org.mediasoup.droid.SendTransport). produce() asks the
// listener (onProduce, i.e. the server) for the producer id, as the real one does; with no media
// engine there are no real RTP parameters, so it passes empty JSON objects for them and appData.
package org.mediasoup.droid

import java.util.concurrent.CopyOnWriteArrayList
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpParameters

class SendTransport internal constructor(id: String, private val listener: Listener) : Transport(id) {
    private val producers = CopyOnWriteArrayList<Producer>()

    fun produce(
        listener: Producer.Listener,
        track: MediaStreamTrack?,
        encodings: List<RtpParameters.Encoding>?,
        codecOptions: String?
    ): Producer {
        if (closed) throw MediasoupException("SendTransport closed")
        if (track == null) throw MediasoupException("Track is null")
        connect(this.listener)
        val producerId = this.listener.onProduce(this, track.kind(), "{}", "{}")
        if (producerId.isEmpty()) throw MediasoupException("No producer id given by onProduce")
        return Producer(producerId, track, listener).also { producers.add(it) }
    }

    override fun onClose() {
        producers.forEach { it.transportClosed() }
        producers.clear()
    }

    interface Listener : Transport.Listener {
        fun onProduce(transport: Transport, kind: String, rtpParameters: String, appData: String): String
    }
}
