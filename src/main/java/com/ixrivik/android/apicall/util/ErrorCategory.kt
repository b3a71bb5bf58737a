/*
 * Maps an error response from the REST client onto one coarse category for the app. getFrom
 * classifies client-side failures by their client code, API errors by their API code, and anything
 * else by its HTTP status. Client I/O failures are split further by the type of their attached
 * throwable.
 */
package com.ixrivik.android.apicall.util

import com.ixrivik.restclient.RestResponse
import com.ixrivik.restclient.core.ApiErrorCode
import com.ixrivik.restclient.core.ClientErrorCode
import com.ixrivik.restclient.model.response.ApiErrorResponse
import com.ixrivik.restclient.model.response.ClientErrorResponse
import com.ixrivik.restclient.model.response.ErrorResponse

import java.io.IOException
import java.net.SocketTimeoutException

import javax.net.ssl.SSLException

enum class ErrorCategory {
    NO_NETWORK_CONNECTION,

    REQUEST_PREPARATION_ERROR,
    NETWORK_ERROR,
    CONNECT_TIME_OUT,
    TIME_OUT,
    SSL_ERROR,
    REQUEST_ERROR,
    UNAUTHENTICATED,
    FORBIDDEN,
    SERVER_ERROR,
    RESPONSE_PROCESSING_ERROR,

    NO_PERSON,
    UNEXPECTED_ERROR;

    companion object {
        fun `is`(expectedCategory: ErrorCategory, restResponse: RestResponse): Boolean {
            return getFrom(restResponse.errorResponse) == expectedCategory
        }

        fun getFrom(errorResponse: ErrorResponse): ErrorCategory {
            // Safe casts pick the path, and the elvis fallbacks apply only when a cast fails,
            // because both helpers return a non-null category.
            return (errorResponse as? ClientErrorResponse)?.let { getFromClientErrorResponse(it) }
                ?: (errorResponse as? ApiErrorResponse)?.let { getFromApiErrorCode(it) }
                ?: getFromResponseCode(errorResponse.code)
        }

        private fun getFromClientErrorResponse(errorResponse: ClientErrorResponse): ErrorCategory {
            return when (errorResponse.clientErrorCode) {
                ClientErrorCode.NO_NETWORK_CONNECTION -> ErrorCategory.NO_NETWORK_CONNECTION

                // Connection and stream failures carry a throwable whose type decides between
                // timeout, SSL and generic network errors.
                ClientErrorCode.OPEN_HTTP_URL_CONNECTION_IO_EXCEPTION,
                ClientErrorCode.GET_OUTPUT_STREAM_IO_EXCEPTION,
                ClientErrorCode.GET_RESPONSE_CODE_IO_EXCEPTION,
                ClientErrorCode.GET_INPUT_STREAM_IO_EXCEPTION,
                ClientErrorCode.GET_RESPONSE_PAYLOAD_IO_EXCEPTION -> getFromThrowable(errorResponse)

                ClientErrorCode.UNEXPECTED_POST_BODY,
                ClientErrorCode.GET_URL_UNSUPPORTED_ENCODING_EXCEPTION,
                ClientErrorCode.GET_URL_MALFORMED_URL_EXCEPTION,
                ClientErrorCode.SET_REQUEST_METHOD_PROTOCOL_EXCEPTION -> ErrorCategory.REQUEST_PREPARATION_ERROR

                ClientErrorCode.REQUEST_VALIDATION_ERROR,
                ClientErrorCode.REQUEST_JSON_ERROR -> ErrorCategory.REQUEST_PREPARATION_ERROR

                ClientErrorCode.RESPONSE_JSON_ERROR,
                ClientErrorCode.RESPONSE_VALIDATION_ERROR -> if (errorResponse.message.contains("person not found")) ErrorCategory.NO_PERSON
                else ErrorCategory.RESPONSE_PROCESSING_ERROR
            }
        }

        private fun getFromThrowable(errorResponse: ClientErrorResponse): ErrorCategory {
            // SocketTimeoutException and SSLException are both IOException subclasses, so they
            // must be checked before the IOException branch. A null or non-I/O throwable gives
            // UNEXPECTED_ERROR.
            return when (errorResponse.throwable) {
                is SocketTimeoutException -> if (errorResponse.isConnectTimeout()) CONNECT_TIME_OUT else TIME_OUT
                is SSLException -> SSL_ERROR
                is IOException -> NETWORK_ERROR
                else -> UNEXPECTED_ERROR
            }
        }

        private fun getFromApiErrorCode(errorResponse: ApiErrorResponse): ErrorCategory {
            return when (errorResponse.getApiErrorCode()) {
                ApiErrorCode.UNAUTHENTICATED -> UNAUTHENTICATED
                else -> getFromResponseCode(errorResponse.getHttpConnectionResponseCode())
            }
        }

        private fun getFromResponseCode(responseCode: Int): ErrorCategory {
            // Exact codes match before the ranges, so 404 gives REQUEST_ERROR, 504 gives TIME_OUT
            // and 502 gives SERVER_ERROR. Anything outside 400..599, such as 200, gives
            // UNEXPECTED_ERROR.
            return when (responseCode) {
                401 -> UNAUTHENTICATED
                403 -> FORBIDDEN
                408, 504 -> TIME_OUT
                in 400..499 -> REQUEST_ERROR
                in 500..599 -> SERVER_ERROR
                else -> ErrorCategory.UNEXPECTED_ERROR
            }
        }

    }
}
