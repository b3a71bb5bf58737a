/*
 * Holds the login reply that Gson maps from JSON and checks through validate, which needs a
 * non-empty auth token and a parseable validUntil date at least three weeks ahead. Otherwise it
 * throws ValidationException with a typed error. The companion check tells callers, from a
 * RetrofitException's cause, whether the failure was one of the two token-duration errors.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.android.server.util.ResponseParsingUtils
import com.ixrivik.restclient.util.IxrivikCalendarUtil
import com.ixrivik.restclient.validation.ValidationException
import com.ixrivik.restclient.validation.ValidatorHelper
import java.util.Calendar

data class LoginResponsePayload(
        @SerializedName("authentication")
        val authToken: String?,

        @SerializedName("renewalToken")
        val refreshToken: String?,

        @SerializedName("validUntil")
        val validUntil: String?,

        @SerializedName("version")
        val apiVersion: String?,

        @SerializedName("serverVersion")
        val serverVersion: String?,

        @SerializedName("brand")
        val serverBrand: String?,

        @SerializedName("buildNumber")
        val apiBuildNumber: String?,

        @SerializedName("host")
        val hostname: String?,

        @SerializedName("tenant")
        val tenantName: String?,

        @SerializedName("userName")
        val username: String?

) : Validateable {

    @Throws(ValidationException::class)
    override fun validate() {
        ValidatorHelper.validateStringNotNullOrEmpty(authToken, LoginResponseValidationError.INVALID_TOKEN)
        // Copied into a local because the getter reparses the string on each access.
        val validUntilCalendar = validUntilCalendar
        ValidatorHelper.validateNotNull(validUntilCalendar, LoginResponseValidationError.NULL_DATE)
        val now = IxrivikCalendarUtil.getCalendarOfToday()
        // The past check runs first, so an expired token reports IN_PAST rather than TOO_RECENT.
        if (validUntilCalendar!!.before(now)) {
            throw ValidationException(LoginResponseValidationError.TOKEN_VALID_UNTIL_DATE_IN_PAST, arrayOf(getExtraInfoForInvalidDate(validUntilCalendar, now)))
        } else if (validUntilCalendar.before(calendarOf3WeeksInFuture)) {
            throw ValidationException(LoginResponseValidationError.TOKEN_VALID_UNTIL_DATE_TOO_RECENT, arrayOf(getExtraInfoForInvalidDate(validUntilCalendar, now)))
        }
    }

    val validUntilCalendar: Calendar?
        get() = ResponseParsingUtils.parseCalendar(validUntil)

    /**
     * Built fresh on each access, so the three-week cutoff moves with the current day.
     */
    private val calendarOf3WeeksInFuture: Calendar
        get() {
            val result = IxrivikCalendarUtil.getCalendarOfToday()
            result.add(Calendar.WEEK_OF_YEAR, 3)
            return result
        }

    /**
     * The difference is negative when validUntil is already past, for example -3600000 for one
     * hour ago.
     */
    private fun getExtraInfoForInvalidDate(validUntil: Calendar, now: Calendar): String {
        return "Token is validUntil " + (validUntil.timeInMillis - now.timeInMillis) + " millis in future"
    }

    enum class LoginResponseValidationError : ValidationException.ValidationErrorType {
        INVALID_TOKEN,
        NULL_DATE,
        TOKEN_VALID_UNTIL_DATE_IN_PAST,
        TOKEN_VALID_UNTIL_DATE_TOO_RECENT
    }

    companion object {

        /**
         * True only when the wrapped cause carries one of the two duration errors; token and
         * null-date failures return false.
         */
        fun isTokenDurationNotValid(retrofitException: RetrofitException): Boolean {
            val cause = retrofitException.cause
            return cause is ValidationException && (cause.validationErrorType === LoginResponsePayload.LoginResponseValidationError.TOKEN_VALID_UNTIL_DATE_IN_PAST || cause.validationErrorType === LoginResponsePayload.LoginResponseValidationError.TOKEN_VALID_UNTIL_DATE_TOO_RECENT)
        }
    }
}
