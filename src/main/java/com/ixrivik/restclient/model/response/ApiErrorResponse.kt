/*
 * Wraps an error returned by the server API together with the HTTP response code of the
 * connection. The constructor passes UNKNOWN_ERROR's code to ErrorResponse as the base code and
 * requires a non-null info. getApiErrorCode maps that stored code back to an enum constant, and
 * the device check and string form build on it. Equality and hashing extend the base fields with
 * the HTTP code.
 */
package com.ixrivik.restclient.model.response

import com.ixrivik.restclient.core.ApiErrorCode
import java.io.Serializable

class ApiErrorResponse private constructor(private val httpConnectionResponseCode: Int, message: String, info: String?) : ErrorResponse(ApiErrorCode.UNKNOWN_ERROR.code(), message, info!!), Serializable {

    fun getHttpConnectionResponseCode(): Int {
        return httpConnectionResponseCode
    }

    fun getApiErrorCode(): ApiErrorCode {

        // Returns the first constant whose code() equals the stored code, so if two constants
        // share a code the one declared earlier wins; with no match it falls back to
        // UNKNOWN_ERROR.
        for (apiErrorCode in ApiErrorCode.values()) {
            if (code == apiErrorCode.code()) {
                return apiErrorCode
            }
        }

        return ApiErrorCode.UNKNOWN_ERROR
    }

    // session & phone devices
    val isDeviceNotRegistered: Boolean
        get() {
            val apiErrorCode = getApiErrorCode()

            val hasNoSessionRegisteredPhone = apiErrorCode == ApiErrorCode.NO_SESSION_REGISTERED_PHONE
            val hasPhoneDeviceNotFound = apiErrorCode == ApiErrorCode.PHONE_DEVICE_NOT_FOUND

            val hasInternalServerError = apiErrorCode == ApiErrorCode.INTERNAL_SERVER_ERROR
            val hasUnregisteredInMessage = message.contains("unregistered")
            val hasPhoneNotFoundInMessage = message.contains("phone not found")

            // && binds tighter than ||, so the message checks only qualify INTERNAL_SERVER_ERROR.
            // PHONE_DEVICE_NOT_FOUND is true whatever the message, while INTERNAL_SERVER_ERROR
            // also needs "unregistered" or "phone not found" in it, matched case-sensitively.
            return hasNoSessionRegisteredPhone || hasPhoneDeviceNotFound || hasInternalServerError && (hasUnregisteredInMessage || hasPhoneNotFoundInMessage)
        }

    override fun getErrorCodeToString(): String {
        return getApiErrorCode().toString() + " (" + httpConnectionResponseCode + ")"
    }

    override fun equals(other: Any?): Boolean {
        // super.equals already rejects null and other runtime classes, so this cast cannot fail.
        if (!super.equals(other)) return false
        val that = other as ApiErrorResponse
        return httpConnectionResponseCode == that.httpConnectionResponseCode
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + httpConnectionResponseCode
    }
}
