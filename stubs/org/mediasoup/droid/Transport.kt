// Stand-in for mediasoup-client-android (org.mediasoup.droid.Transport): the common part of send
// and receive transports. The first produce/consume connects it, as the real one does: the listener's onConnect gets
// the local DTLS parameters (to pass to the server's connectTransport), then its state goes to "connected".
// Closing it closes what it made, telling their listeners (onTransportClose).
package org.mediasoup.droid

abstract class Transport internal constructor(val id: String) {
    @Volatile
    internal var closed = false
        private set

    private var connected = false

    /** Connects on first use: onConnect with the local DTLS parameters, then the new connection state. */
    internal fun connect(listener: Listener) {
        if (connected) return
        connected = true
        listener.onConnect(this, DTLS_PARAMETERS)
        listener.onConnectionStateChange(this, "connected")
    }

    fun close() {
        if (closed) return
        closed = true
        onClose()
    }

    fun dispose() {
        close()
    }

    internal abstract fun onClose()

    private companion object {
        const val DTLS_PARAMETERS =
            "{\"role\":\"client\",\"fingerprints\":[{\"algorithm\":\"sha-256\",\"value\":\"00:00:00:00\"}]}"
    }

    interface Listener {
        fun onConnect(transport: Transport, dtlsParameters: String)

        fun onConnectionStateChange(transport: Transport, connectionState: String)
    }
}
