/*
 * Bundles the link that was called, the raw payload and its error response, plus byte counters and
 * connection parameters set after construction. Equality and hashing use only link, payload and
 * error response.
 */
package com.ixrivik.restclient

import com.ixrivik.android.util.logging.LogUtils
import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.model.response.ErrorResponse
import com.ixrivik.restclient.util.Objects

open class RestResponse(val link: HATEOASLink?, val responsePayload: String, val errorResponse: ErrorResponse) {

    @JvmField
    var bytesSent: Int = 0
    @JvmField
    var bytesReceived: Int = 0

    var ixrivikConnectParameters: IxrivikConnectParameters? = null

    /** @return code from the {@link #errorResponse}. */
    fun getResponseCode(): Int {
        return errorResponse.code
    }

    override fun toString(): String {
        val payload = StringBuilder()
        // Payload text is passed through LogUtils.findAndHidePassword before it is appended, and
        // is left out entirely when empty.
        if (responsePayload.length > 0) payload.append("\nResponse payload: " + LogUtils.findAndHidePassword(responsePayload))
        return "RestResponse[" + errorResponse.toString() + ",\n" + link.toString() + payload + "]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a plain
        // RestResponse; byte counters and connection parameters are ignored.
        if (other == null || javaClass != other.javaClass) return false
        val `object` = other as RestResponse
        return Objects.equals(link, `object`.link) &&
                Objects.equals(responsePayload, `object`.responsePayload) &&
                Objects.equals(errorResponse, `object`.errorResponse)
    }

    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + responsePayload.hashCode()
        result = 31 * result + errorResponse.hashCode()
        return result
    }
}
