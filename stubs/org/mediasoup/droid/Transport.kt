// Stand-in for mediasoup-client-android (org.mediasoup.droid.Transport): the common part of send
// and receive transports. Closing it closes what it made, telling their listeners (onTransportClose).
package org.mediasoup.droid

abstract class Transport internal constructor(val id: String) {
    @Volatile
    internal var closed = false
        private set

    fun close() {
        if (closed) return
        closed = true
        onClose()
    }

    fun dispose() {
        close()
    }

    internal abstract fun onClose()

    interface Listener {
        fun onConnect(transport: Transport, dtlsParameters: String)

        fun onConnectionStateChange(transport: Transport, connectionState: String)
    }
}
