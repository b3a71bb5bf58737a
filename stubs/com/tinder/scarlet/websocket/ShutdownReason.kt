// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.websocket.ShutdownReason): a WebSocket close code
// and reason; GRACEFUL is the normal closure (RFC 6455 code 1000).
package com.tinder.scarlet.websocket

data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        @JvmField
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}
