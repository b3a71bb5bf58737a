/*
 * Lists presence states with the names Gson uses for them. It can map a state to a UserStatus and
 * can parse a state from JSON or from a plain string. fromString reads each constant's
 * SerializedName annotation by reflection, so the JSON names and the plain-string names stay the
 * same.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.json.GsonIxrivik

enum class PresenceStatus {
    /**
     * Has no serialized name, so fromString never matches it directly. It is returned only as the
     * fallback.
     */
    NO_STATUS,

    @SerializedName("online")
    ONLINE,
    @SerializedName("offline")
    OFFLINE,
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

    /**
     * Two pairs of states each collapse into one UserStatus value. Because the when covers every
     * constant, a new constant must also be added here.
     */
    fun toUserStatus(): UserStatus {
        return when (this) {

            PresenceStatus.ONLINE, PresenceStatus.AVAILABLE -> UserStatus.AVAILABLE
            PresenceStatus.OFFLINE, PresenceStatus.UNAVAILABLE -> UserStatus.UNAVAILABLE
            PresenceStatus.DONT_DISTURB -> UserStatus.DONT_DISTURB
            PresenceStatus.AT_APPOINTMENT -> UserStatus.AT_APPOINTMENT
            PresenceStatus.SHORT_OUT_OF_OFFICE -> UserStatus.SHORT_OUT_OF_OFFICE
            PresenceStatus.LONG_OUT_OF_OFFICE -> UserStatus.LONG_OUT_OF_OFFICE
            PresenceStatus.NO_STATUS -> UserStatus.NO_STATUS
        }
    }

    companion object {
        fun fromJson(jsonString: String): PresenceStatus {
            return GsonIxrivik.fromJson(jsonString, PresenceStatus::class.java)
        }

        /**
         * Compares each constant's annotation value exactly and with case. "dont_disturb" gives
         * DONT_DISTURB, while "DONT_DISTURB", an empty string or null give NO_STATUS.
         */
        fun fromString(s: String?): PresenceStatus {
            if (s != null && s.length > 0) {
                for (status in PresenceStatus.values()) {
                    val serializedName = getSerializedName(status)
                    if (serializedName != null && serializedName == s) {
                        return status
                    }
                }
            }

            return NO_STATUS
        }

        /**
         * Looks up the public field the enum constant is stored in and reads its annotation. When
         * there is no annotation or no such field, it returns null.
         */
        internal fun getSerializedName(e: Enum<*>): String? {
            var ret: String? = null

            try {
                val f = e.javaClass.getField(e.name)
                val sn = f.getAnnotation(SerializedName::class.java)
                if (sn != null)
                    ret = sn.value
            } catch (ignored: NoSuchFieldException) {
            }

            return ret
        }
    }
}
