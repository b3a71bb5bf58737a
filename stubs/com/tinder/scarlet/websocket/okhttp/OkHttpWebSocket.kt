// Stand-in for Scarlet 0.2.x's OkHttp protocol (com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket): opens an OkHttp
// WebSocket with the request the factory makes and closes it with the factory's shutdown reason.
package com.tinder.scarlet.websocket.okhttp

import com.tinder.scarlet.Protocol
import com.tinder.scarlet.websocket.ShutdownReason
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkHttpWebSocket(
    val okHttpClient: OkHttpClient,
    val requestFactory: RequestFactory
) : Protocol {

    /**
     * A failure is reported to the listener as a plain close, the same as a normal one.
     */
    override fun open(listener: Protocol.Listener): Protocol.Connection {
        val webSocket = okHttpClient.newWebSocket(requestFactory.createRequest(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = listener.onOpened(webSocket)

            override fun onMessage(webSocket: WebSocket, text: String) = listener.onMessage(text)

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = listener.onClosed()

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = listener.onClosed()
        })
        return object : Protocol.Connection {
            override fun send(text: String): Boolean = webSocket.send(text)

            override fun close() {
                val reason = requestFactory.createShutdownReason()
                webSocket.close(reason.code, reason.reason)
            }
        }
    }

    interface RequestFactory {
        fun createRequest(): Request

        fun createShutdownReason(): ShutdownReason
    }

    class SimpleRequestFactory(
        private val createRequestCallable: () -> Request,
        private val createShutdownReasonCallable: () -> ShutdownReason
    ) : RequestFactory {
        override fun createRequest(): Request = createRequestCallable()

        override fun createShutdownReason(): ShutdownReason = createShutdownReasonCallable()
    }
}
