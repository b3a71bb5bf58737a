/*
 * Describes a failure on the client side of a request, pairing a ClientErrorCode with the
 * Throwable behind it. Subclasses reach the protected constructor with a real throwable. The
 * public constructor, for callers with only a message, builds a plain Throwable, so throwable is
 * never null. The timeout and host checks classify the failure by the throwable's type and exact
 * message text. Equality extends the base comparison with the code and the throwable.
 */
package com.ixrivik.restclient.model.response

import com.ixrivik.restclient.core.ClientErrorCode
import com.ixrivik.restclient.util.Objects
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class ClientErrorResponse protected constructor(val clientErrorCode: ClientErrorCode, val throwable: Throwable, message: String) : ErrorResponse(clientErrorCode.code(), message) {

    /**
     * Being lateinit, reading payload before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payload: String

    /**
     * A null message becomes "error" inside the throwable's text but "NULL" as the response
     * message.
     */
    constructor(clientErrorCode: ClientErrorCode, message: String?) : this(clientErrorCode, getDefaultThrowable(message ?: "error"), message ?: "NULL")

    override fun getErrorCodeToString(): String {
        return clientErrorCode.toString()
    }

    fun isConnectTimeout(): Boolean {
        val errorMessage = throwable.message

        // This needs the exact text "connect timed out" or any text containing "failed to connect
        // to". A read timeout with message "Read timed out" fails here and is matched by
        // isSocketTimeout instead.
        return (throwable is SocketTimeoutException
                && errorMessage != null
                && (errorMessage == "connect timed out" || errorMessage.contains("failed to connect to")))
    }

    val isSocketTimeout: Boolean
        get() {
            val errorMessage = throwable.message

            return throwable is SocketTimeoutException
                    && errorMessage != null
                    && (errorMessage == "timeout" || errorMessage == "Read timed out" || errorMessage == "SSL handshake timed out")
        }

    // no connection
    val isHostRelatedError: Boolean
        get() = throwable is UnknownHostException
                || throwable is SocketException


    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        val that = other as ClientErrorResponse
        // Throwable does not override equals, so the throwables match only when they are the same
        // instance, unless a subclass overrides it.
        return Objects.equals(clientErrorCode, that.clientErrorCode) && Objects.equals(throwable, that.throwable)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + clientErrorCode.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }

    companion object {
        private fun getDefaultThrowable(message: String): Throwable {
            return Throwable("No throwable reported. Message = " + message)
        }
    }
}
