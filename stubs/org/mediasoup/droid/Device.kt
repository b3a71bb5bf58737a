// Stand-in for mediasoup-client-android (org.mediasoup.droid.Device). load() takes the router's
// RTP capabilities JSON string; canProduce(kind) answers whether it lists a codec of that kind.
// There is no media engine: the transports it creates only keep their producers/consumers.
package org.mediasoup.droid

import org.json.JSONException
import org.json.JSONObject

class Device {
    private var capabilities: String? = null
    private var disposed = false

    val isLoaded: Boolean
        get() = capabilities != null

    val rtpCapabilities: String
        get() = capabilities ?: throw MediasoupException("Device not loaded")

    fun load(routerRtpCapabilities: String) {
        if (disposed) throw MediasoupException("Device disposed")
        if (isLoaded) throw MediasoupException("Device already loaded")
        try {
            JSONObject(routerRtpCapabilities)
        } catch (e: JSONException) {
            throw MediasoupException("Invalid RTP capabilities: ${e.message}")
        }
        capabilities = routerRtpCapabilities
    }

    /**
     * canProduce only looks for a router codec of that kind, with no media engine behind it.
     */
    fun canProduce(kind: String): Boolean {
        val codecs = JSONObject(rtpCapabilities).optJSONArray("codecs") ?: return false
        for (i in 0 until codecs.length()) {
            if (codecs.optJSONObject(i)?.optString("kind") == kind) return true
        }
        return false
    }

    /**
     * iceParameters, iceCandidates and dtlsParameters are ignored here, while the library builds
     * its native transport from them.
     */
    fun createSendTransport(
        listener: SendTransport.Listener,
        id: String,
        iceParameters: String,
        iceCandidates: String,
        dtlsParameters: String
    ): SendTransport {
        checkLoaded()
        return SendTransport(id, listener)
    }

    fun createRecvTransport(
        listener: RecvTransport.Listener,
        id: String,
        iceParameters: String,
        iceCandidates: String,
        dtlsParameters: String,
        sctpParameters: String?
    ): RecvTransport {
        checkLoaded()
        return RecvTransport(id, listener)
    }

    fun dispose() {
        disposed = true
        capabilities = null
    }

    private fun checkLoaded() {
        if (!isLoaded) throw MediasoupException("Device not loaded")
    }
}
