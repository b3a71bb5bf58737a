/*
 * Opens one OkHttp websocket to the given url and reports its life to a single listener. Two
 * atomic flags drive it. closed turns true once, either through close or on the first close or
 * failure event; after that no further events reach the listener and sends are dropped. connected
 * records whether onOpen was reached, which decides between onDisconnected and onFail. connect has
 * to come before sendMessage, because sending does nothing while no socket exists.
 */
package com.ixrivik.android.network.socket

import com.ixrivik.android.util.logging.Log
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The signalling transport over an OkHttp websocket: hands the parsed [WebSocketMessage]s and the
 * connection events to its [AbsWebSocketTransport.Listener].
 */
class WebSocketTransport(url: String) : AbsWebSocketTransport(url) {

    private val okHttpClient = OkHttpClient()
    private val closed = AtomicBoolean()
    private val connected = AtomicBoolean()

    private var webSocket: WebSocket? = null
    private var listener: Listener? = null

    override val isClosed: Boolean
        get() = closed.get()

    override fun connect(listener: Listener) {
        Log.d(TAG, "connect()::$url")
        this.listener = listener
        val request = Request.Builder().url(url).build()
        webSocket = okHttpClient.newWebSocket(request, SocketListener())
    }

    override fun close() {
        // getAndSet lets close run only once; a second call, or a call after the socket closed on
        // its own, returns here.
        if (closed.getAndSet(true)) {
            return
        }

        Log.d(TAG, "close()::")
        connected.set(false)
        // Since closed is already true, onClosed and onFailure return early, so a close started
        // here brings the listener no onClose.
        webSocket?.close(NORMAL_CLOSURE, "bye")
        webSocket = null
    }

    override fun sendMessage(message: String) {
        if (closed.get()) {
            Log.w(TAG, "sendMessage()::Transport closed")
            return
        }

        Log.v(TAG, "sendMessage()::$message")
        webSocket?.send(message)
    }

    override fun sendMessage(message: JSONObject) {
        sendMessage(message.toString())
    }

    private inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Events arriving after close are ignored.
            if (closed.get()) return

            Log.d(TAG, "onOpen()::")
            connected.set(true)
            listener?.onOpen()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (closed.get()) return

            // Text that parseResponse cannot turn into a message (a null result) is dropped.
            val message = WebSocketMessage.parseResponse(text) ?: return
            listener?.onMessage(message)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.w(TAG, "onClosing()::$code $reason")
            // Answers the server's close by closing from this side too; onClosed follows.
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.w(TAG, "onClosed()::$code $reason")
            if (closed.getAndSet(true)) return

            connected.set(false)
            listener?.onClose()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.e(TAG, "onFailure()::${t.message}")
            if (closed.getAndSet(true)) return

            // Losing an open connection is a disconnect; not getting one is a failure
            if (connected.getAndSet(false)) {
                listener?.onDisconnected()
            } else {
                listener?.onFail()
            }
        }
    }

    companion object {
        private const val TAG = "WebSocketTransport"

        /**
         * The standard websocket close code for a normal closure.
         */
        private const val NORMAL_CLOSURE = 1000
    }
}
