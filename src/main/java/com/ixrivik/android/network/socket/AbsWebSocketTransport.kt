/*
 * Defines the WebSocket transport contract that SignalingHandler relies on: connect registers a
 * Listener for connection events and parsed WebSocketMessage events, while close and sendMessage
 * drive the socket.
 */
package com.ixrivik.android.network.socket

import org.json.JSONObject

abstract class AbsWebSocketTransport(protected val url: String)
{
    interface Listener
    {
        fun onOpen()
        fun onFail()
        fun onDisconnected()
        fun onMessage(message: WebSocketMessage)
        fun onClose()
    }

    abstract fun connect(listener: Listener)
    abstract val isClosed: Boolean
    abstract fun close()
    abstract fun sendMessage(message: String)
    abstract fun sendMessage(message: JSONObject)
}
