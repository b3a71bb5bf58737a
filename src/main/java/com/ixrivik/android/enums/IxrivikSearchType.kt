/*
 * Lists the search categories and ties every one except ADDRESS_BOOK to a Feature. A category is
 * available when it has no feature, or when its feature is available under the given
 * CapabilityPrefs.
 */
package com.ixrivik.android.enums

import com.ixrivik.android.interfaces.IAvailable
import com.ixrivik.android.preferences.CapabilityPrefs

enum class IxrivikSearchType(private val feature: Feature? = null) : IAvailable {

    PHONE(feature = Feature.CALL),
    CHAT(feature = Feature.CHAT),
    SMS(feature = Feature.SMS),
    CALENDAR(feature = Feature.CALENDAR),
    ADDRESS_BOOK,
    WEB_RTC(feature = Feature.VIDEO_CALL);

    override fun isAvailable(capabilityPrefs: CapabilityPrefs): Boolean {
        return feature == null || feature.isAvailable(capabilityPrefs)
    }
}
