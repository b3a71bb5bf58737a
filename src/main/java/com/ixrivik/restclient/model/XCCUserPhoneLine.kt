/*
 * Holds a user's phone line state and decides where missed calls go. The effective status prefers
 * the temporary appointment status over the user-selected one, and getCurrentMissedCallTarget
 * picks voicemail, then an active fallback line, then no answer, in that order.
 */
package com.ixrivik.restclient.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.ixrivik.android.model.MissedCallTarget

/**
 * Java callers can omit both arguments to get empty strings; a null commonName throws at the !!.
 */
class XCCUserPhoneLine @JvmOverloads constructor(oid: String? = "", commonName: String? = "") :
    Entity(oid, IxrivikObjectType.XCCUserPhoneLine, commonName!!) {
    /**
     * Read from the JSON key temporaryUserStatus; when not NO_STATUS it overrides
     * selectedUserStatus in getCurrentUserStatus.
     */
    @SerializedName("temporaryUserStatus")
    var currentAppointmentStatus: UserStatus = UserStatus.NO_STATUS

    @SerializedName("redirection")
    var redirectionNumber: String? = ""

    @SerializedName("redirectionTimeout")
    var redirectionTimeout = -1

    @SerializedName("listeners")
    var listeners: MutableList<PhoneLineListener> = ArrayList()

    /**
     * If true user has to have a number, either permanent or temporary to make calls
     */
    @SerializedName("anonymous")
    var isAnonymous = false

    @SerializedName("fallbackActive")
    var isFallbackActive = false

    @SerializedName("fallback")
    var fallback: XCCPhoneLine? = null

    @SerializedName("voicemailActive")
    var isVoicemailActive = false

    @SerializedName("doNotDisturb")
    var isDoNotDisturb = false

    @SerializedName("voicemailGreeting")
    var voicemailGreeting: Attachment? = null

    @SerializedName("userStatus")
    var selectedUserStatus = UserStatus.NO_STATUS

    @SerializedName("message")
    var userStatusMessage = ""

    @SerializedName("redirectionActive")
    var isRedirectionActive = false

    @SerializedName("timeout")
    var timeout = -1

    /**
     * A fallback only counts if the flag is set and a target line exists; the flag alone is not
     * enough.
     */
    private fun hasActiveFallback(): Boolean {
        return isFallbackActive && fallback != null
    }

    fun getCurrentUserStatus(): UserStatus {
        return if (currentAppointmentStatus == UserStatus.NO_STATUS) selectedUserStatus else currentAppointmentStatus
    }

    /**
     * Calculates the current missed call target
     *
     * @param context needed for resources
     * @return current MissedCallTarget for the XCC phone line
     */
    fun getCurrentMissedCallTarget(context: Context): MissedCallTarget =
        when {
            // Voicemail is checked first, so with voicemail and an active fallback both on, the
            // target is voicemail; with neither, it is do-not-answer.
            isVoicemailActive -> MissedCallTarget.newVoiceMail(
                context
            )
            hasActiveFallback() -> MissedCallTarget(
                context,
                MissedCallTarget.MissedCallTargetType.PHONE_LINE,
                fallback
            )
            else -> MissedCallTarget.newDoNotAnswer(
                context
            )
        }
}
