/*
 * Wraps a throwable from a Retrofit call and classifies it once, at construction, into a Category.
 * For an HttpException the init block records the request URL and tries to convert the error body
 * into an ErrorPayload with the given Retrofit's converter. The category then comes from the
 * payload's error code or the HTTP status. Other causes are classified by network state and
 * exception type. The boolean checks read the payload's error code and message text to spot
 * specific server failures.
 */
package com.ixrivik.android.server.model

import com.ixrivik.android.util.Network
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.core.ApiErrorCode
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class RetrofitException(
    cause: Throwable,
    private val retrofit: Retrofit? = null,
) : Exception(cause), KoinComponent {
    private val TAG = "RetrofitException"


    val url: String
    val errorPayload: ErrorPayload?
    val category: Category

    /**
     * Declared before init so the Koin delegate already exists when parseCategory reads it during
     * construction for non-HTTP causes.
     */
    val network by inject<Network>()

    /**
     * Null after construction; callers may set it, and here only toString reads it.
     */
    var contextualMessage: String? = null


    init {
        // Non-HTTP causes get the literal text "null" as URL and no payload; an HttpException
        // without a response also yields "null", through toString on the null URL.
        val (url, payload) = if (cause is HttpException) {
            val url = cause.response()?.raw()?.request?.url.toString()
            try {
                val payload = getErrorBodyAs<ErrorPayload>(cause.response(), ErrorPayload::class.java)
                url to payload
            } catch (e: IOException) {
                Log.e(TAG, "Failed to parse error payload: ${e.message}")
                url to null
            }
        } else {
            "null" to null
        }
        this.url = url
        this.errorPayload = payload

        // Must run after errorPayload is assigned, since fromHttpException compares the payload's
        // error code.
        this.category = parseCategory()
    }

    private fun <T> getErrorBodyAs(response: Response<*>?, type: Class<T>): T? {
        // Returns null when there is no error body or no Retrofit instance to supply a converter.
        val errBody = response?.errorBody() ?: return null
        val converter = retrofit?.responseBodyConverter<T>(type, emptyArray())
        return converter?.convert(errBody)
    }

    val isPhoneNumberAlreadyRegisteredByAnotherUser: Boolean
        get() {
            val errCode = errorPayload?.errorCode ?: -1
            val message = errorPayload?.message ?: ""
            // 500 + "Phone number ... is already registered by another user"
            return errCode == ApiErrorCode.INTERNAL_SERVER_ERROR.code() && message.contains(
                "is already registered by another user")
        }

    /**
     * True for either not-registered error code, or for the internal-server-error code with a
     * message containing "unregistered" or "phone not found"; a missing payload counts as code -1
     * and never matches.
     */
    fun isDeviceNotRegistered(): Boolean {
        val errCode = errorPayload?.errorCode ?: -1
        val errorCodeIndicatesDeviceNotRegisteredOrMissing =
            errCode == ApiErrorCode.NO_SESSION_REGISTERED_PHONE.code() ||
                    errCode == ApiErrorCode.PHONE_DEVICE_NOT_FOUND.code()

        val isInternalServerError = errCode == ApiErrorCode.INTERNAL_SERVER_ERROR.code()
        val message = errorPayload?.message ?: ""

        val callerTwinOrTargetTwinInvalidUnregisterCode = message.contains("unregistered")
        val callerTwinNotFound = message.contains("phone not found")
        val deviceIsntRegisteredOrWasUnregistered = callerTwinOrTargetTwinInvalidUnregisterCode || callerTwinNotFound

        // 500 + a message with "unregistered" ->
        // Failed to associate caller twin with value: "Phone device (...) unregistered."
        // Failed to associate target twin with value: "Phone device (...) unregistered."
        return errorCodeIndicatesDeviceNotRegisteredOrMissing || (isInternalServerError && deviceIsntRegisteredOrWasUnregistered)
    }

    val hasNoLicense: Boolean
        get() {
            val errCode = errorPayload?.errorCode ?: -1
            val message = errorPayload?.message ?: ""
            // 500 + "Phone with number ... has no license"
            return errCode == ApiErrorCode.INTERNAL_SERVER_ERROR.code() && message.contains("Phone with number") && message.contains("has no license")
        }

    private fun parseCategory(): Category =
        if (cause is HttpException) {
            fromHttpException((cause as HttpException).code())
        } else {
            fromNonHttpException()
        }

    private fun fromHttpException(httpCode: Int): Category {
        // Example: HTTP 500 whose payload code equals UNAUTHENTICATED gives UNAUTHENTICATED rather
        // than SERVER_ERROR.
        return if (errorPayload?.errorCode == ApiErrorCode.UNAUTHENTICATED.code()) {
            // The error code takes precedence over the HTTP code
            Category.UNAUTHENTICATED
        } else getFromHttpCode(httpCode)
    }

    /**
     * Branches are tried in order, so 408 gives TIME_OUT before the 4xx range applies; 404 gives
     * REQUEST_ERROR, 503 SERVER_ERROR and 302 UNEXPECTED_ERROR.
     */
    private fun getFromHttpCode(httpCode: Int): Category =
        when (httpCode) {
            401 -> Category.UNAUTHENTICATED
            403 -> Category.FORBIDDEN
            408, 504 -> Category.TIME_OUT
            in 400 until 500 -> Category.REQUEST_ERROR
            in 500..600 -> Category.SERVER_ERROR
            else -> Category.UNEXPECTED_ERROR
        }

    private fun fromNonHttpException(): Category {
        // Lack of connectivity takes precedence over whatever the exception type is.
        if (!network.hasConnection()) return Category.NO_NETWORK_CONNECTION

        // The specific types come before IOException because several of them extend it and when
        // takes the first match.
        return when (val cause = this.cause) {
            is SocketTimeoutException -> if (isConnectTimeOut(cause)) Category.CONNECT_TIME_OUT else Category.TIME_OUT
            is SSLException -> Category.SSL_ERROR
            is UnknownHostException, is SocketException -> Category.HOST_ERROR
            is UnsupportedEncodingException, is MalformedURLException -> Category.REQUEST_PREPARATION_ERROR
            is JSONException -> {
                // The exception's own message comes from the Exception(cause) constructor, which
                // builds it from the cause's toString.
                if (message?.contains("person not found") == true || errorPayload?.message?.contains("person not found") == true) {
                    Category.NO_PERSON
                } else {
                    Category.RESPONSE_PROCESSING_ERROR
                }
            }

            is IOException -> Category.NETWORK_ERROR
            else -> Category.UNEXPECTED_ERROR
        }
    }

    private fun isConnectTimeOut(socketTimeoutException: SocketTimeoutException): Boolean {
        val message = socketTimeoutException.message ?: return false
        // A message containing any of these phrases counts as a connect timeout; otherwise,
        // including a null message, the caller picks TIME_OUT.
        return message.contains("timed out") || message.contains("failed to connect") || message.contains("timeout")
    }

    override fun toString(): String {
        return "RetrofitException(cause=${this.message}, url=$url, errorPayload=$errorPayload, category=${category.name}, contextualMessage=$contextualMessage)"
    }

    enum class Category {
        NO_NETWORK_CONNECTION,
        REQUEST_PREPARATION_ERROR,
        NETWORK_ERROR,
        CONNECT_TIME_OUT,
        TIME_OUT,
        HOST_ERROR,
        SSL_ERROR,
        REQUEST_ERROR,
        UNAUTHENTICATED,
        FORBIDDEN,
        SERVER_ERROR,
        RESPONSE_PROCESSING_ERROR,
        NO_PERSON,
        UNEXPECTED_ERROR,
    }

    companion object {
        /**
         * Equivalent to the constructor, so classification runs immediately.
         */
        fun from(cause: Throwable, retrofit: Retrofit? = null): RetrofitException = RetrofitException(cause, retrofit)
    }
}
