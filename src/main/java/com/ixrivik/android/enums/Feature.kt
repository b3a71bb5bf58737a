/*
 * Feature switches, each available only when isTurnedOn is set and, if the entry names a
 * capability preference key, that preference also reports it enabled.
 */
package com.ixrivik.android.enums

import com.ixrivik.android.interfaces.IAvailable
import com.ixrivik.android.preferences.CapabilityPrefs

enum class Feature(
        val isTurnedOn: Boolean,
        private val capabilityPrefKey: String = ""
) : IAvailable {
    CALL(true),
    SIP(true),
    CHAT(true, "keyChatEnabled"),
    SMS(true, "keySmsEnabled"),
    CALENDAR(true, "keyCalendarEnabled"),
    VIDEO_CALL(true, "keyVideoEnabled"),
    FAVORITES(true),
    WALLBOARDS(true),
    TODO(true);

    override fun isAvailable(capabilityPrefs: CapabilityPrefs) = isTurnedOn && isCapabilityEnabled(capabilityPrefs)

    /**
     * Same check, but a private context makes the feature unavailable no matter what the other
     * checks return.
     */
    fun isAvailable(
        capabilityPrefs: CapabilityPrefs,
        isPrivate: Boolean
    ) = isTurnedOn && isCapabilityEnabled(capabilityPrefs) && !isPrivate

    private fun isCapabilityEnabled(capabilityPrefs: CapabilityPrefs) =
            capabilityPrefKey.isEmpty() || capabilityPrefs.isCapabilityEnabled(capabilityPrefKey)

}
