// Stand-in for Scarlet 0.2.x's OkHttp protocol (com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket):
// holds the client and the request factory; it does not connect yet.
package com.tinder.scarlet.websocket.okhttp

import com.tinder.scarlet.Protocol
import com.tinder.scarlet.websocket.ShutdownReason
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpWebSocket(
    val okHttpClient: OkHttpClient,
    val requestFactory: RequestFactory
) : Protocol {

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
