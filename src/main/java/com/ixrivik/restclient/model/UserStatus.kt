package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * The status a user chooses for himself; AUTOMATIC leaves it to the server, which derives it from
 * the user's calendar and calls.
 */
enum class UserStatus {
    NO_STATUS,

    @SerializedName("automatic")
    AUTOMATIC,
    @SerializedName("available")
    AVAILABLE,
    @SerializedName("unavailable")
    UNAVAILABLE,
    @SerializedName("dont_disturb")
    DONT_DISTURB,
    @SerializedName("at_appointment")
    AT_APPOINTMENT,
    @SerializedName("short_out_of_office")
    SHORT_OUT_OF_OFFICE,
    @SerializedName("long_out_of_office")
    LONG_OUT_OF_OFFICE;

    fun toPresenceStatus(): PresenceStatus = when (this) {
        AVAILABLE -> PresenceStatus.AVAILABLE
        UNAVAILABLE -> PresenceStatus.UNAVAILABLE
        DONT_DISTURB -> PresenceStatus.DONT_DISTURB
        AT_APPOINTMENT -> PresenceStatus.AT_APPOINTMENT
        SHORT_OUT_OF_OFFICE -> PresenceStatus.SHORT_OUT_OF_OFFICE
        LONG_OUT_OF_OFFICE -> PresenceStatus.LONG_OUT_OF_OFFICE
        AUTOMATIC, NO_STATUS -> PresenceStatus.NO_STATUS
    }

    companion object {
        /**
         * Reads the status from its api name ("dont_disturb") or its constant name.
         */
        fun fromString(s: String?): UserStatus {
            if (s.isNullOrEmpty()) return NO_STATUS
            return values().firstOrNull {
                s == PresenceStatus.getSerializedName(it) || s == it.name
            } ?: NO_STATUS
        }
    }
}
