/*
 * Carries a signaling error code with its reason; request timeouts use code -1.
 */
package com.ixrivik.android.network.socket

class SignalingException(val errorCode: Int, errorReason: String) : Exception(errorReason) {
    override fun toString(): String {
        return "$message ($errorCode)"
    }
}
