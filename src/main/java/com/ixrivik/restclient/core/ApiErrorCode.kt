/*
 * Maps numeric server error codes to named constants with message templates, grouped by range:
 * 10000s authentication, 10050s device registration, 10100s resources, 10200s parameters, 11000s
 * internal, 99999 unknown. Templates containing {0} are filled through message(vararg) with
 * MessageFormat.
 */
package com.ixrivik.restclient.core

import com.ixrivik.restclient.ErrorCode
import java.text.MessageFormat

/**
 * An error code as it comes in the "code" field of response.
 */
enum class ApiErrorCode private constructor(private val code: Int, private val message: String) : ErrorCode {
    //
    // Authentication/authorization errors.
    //
    UNAUTHENTICATED(10000, "Unauthenticated"),
    NO_LOGIN_CREDENTIALS(10001, "Login credentials not specified"),
    NO_USER_NAME(10002, "User name not specified"),
    NO_PASSWORD(10003, "Password not specified"),
    WRONG_USER_PASSWORD_TENANT(10004, "Wrong user name, password or tenant"),
    /**
     * Templates with a {0} placeholder take one argument, named in the trailing comment where one
     * is given.
     */
    MULTIPLE_LOGINS(10005, "User already logged in on host {0}" /* hostInfo */),
    ACCOUNT_DISABLED(10006, "Account disabled"),
    PASSWORD_EXPIRED(10007, "Password expired"),
    WRONG_VERSION(10008, "Wrong version. Server version: {0}" /* serverVersion */),
    LOGIN_FAILED(10009, "Login failed: {0}" /* loginError */),
    TOKEN_NOT_FOUND(10010, "Token not found"),
    INVALID_AUTHENTICATION(10020, "Invalid authentication"),
    ACCESS_TOKEN_NOT_FOUND(10021, "Access token not found"),
    ACCESS_TOKEN_EXPIRED(10022, "Access token expired"),
    NO_SESSION(10023, "Session gone"),
    TENANT_MISMATCH(10024, "Requested tenant mismatches session tenant"),
    //
    // Device registration errors
    //
    NO_SESSION_REGISTERED_PHONE(10050, "No phone device registered with session"),
    PHONE_DEVICE_NOT_FOUND(10051, "The phone device is not found: {0}" /* deviceId */),
    NO_PHONE_NUMBER_FOUND(10052, "No phone number found"),
    NO_TWIN_FOUND(10053, "No twinned phone found"),
    NO_USER_PHONE_LINE(10054, "User has no phone line"),
    //
    // Resource availability errors.
    //
    RESOURCE_NOT_FOUND(10100, "Resource not found: {0}"),
    RESOURCE_NOT_ACCESSIBLE(10101, "Resource not accessible: {0}"),
    //
    // Parameter errors.
    //
    PARAMETER_MISSING(10200, "Required parameter is missing: {0}"),
    WRONG_PARAMETER_TYPE(10201, "Wrong parameter type for: {0}" /* parameter */),
    PARAMETER_MALFORMED(10202, "Parameter is malformed: {0}"),
    PARAMETER_INVALID(10203, "Parameter is invalid: {0}"),
    PARAMETER_MISSING_OR_MALFORMED(10204, "Parameter is missing or malformed: {0}"),
    //
    // Internal server errors.
    //
    INTERNAL_SERVER_ERROR(11000, "Internal server error: {0}"),
    SESSION_DISCONNECTED(11001, "User session disconnected"),
    //
    // Unknown error.
    //
    UNKNOWN_ERROR(99999, "Unknown error");

    override fun code(): Int {
        return code
    }

    /**
     * Returns the template as written, with any {0} placeholder left unfilled.
     */
    fun message(): String {
        return message
    }

    /**
     * With no arguments the raw template comes back unchanged, so {0} stays literal; otherwise
     * MessageFormat substitutes them, e.g. WRONG_VERSION.message("2.1") gives "Wrong version.
     * Server version: 2.1". Extra arguments beyond the placeholders are ignored.
     */
    fun message(vararg arguments: Any?): String {
        return if (arguments.isEmpty()) message else MessageFormat.format(message, *arguments)
    }

    /**
     * Shows the constant name and code, e.g. "NO_SESSION: code=10023", not the message text.
     */
    override fun toString(): String {
        return name + ": code=" + code
    }
}
