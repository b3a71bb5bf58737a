/*
 * Recognizes URIs that start with the "tel:" prefix and turns the part after it into a
 * PhoneNumber, with URL-encoded spaces removed.
 */
package com.ixrivik.android.util.conversion

import com.ixrivik.android.model.PhoneNumber

@SuppressWarnings("WeakerAccess")
class UriFormatter {

    private val space = "%20"
    private val phonePrefix = "tel:"

    /**
     * Example: "tel:012%20345" gives PhoneNumber("012345"); callers should check isPhoneNumberUri
     * first or handle IllegalArgumentException.
     */
    fun getPhoneNumberFromUri(uri: String): PhoneNumber {
        if (isPhoneNumberUri(uri)) {
            val onlyNumber = uri.substring(phonePrefix.length)
            val numberWithWithoutSpaces = removeUriEncodedSpaces(onlyNumber)
            return PhoneNumber(numberWithWithoutSpaces)
        }

        throw IllegalArgumentException("Is not an uri with telephone number: uri=$uri")
    }

    fun isPhoneNumberUri(data: String): Boolean {
        // The prefix match is case-sensitive, and the strict length check rejects a bare "tel:".
        return data.length > phonePrefix.length && data.substring(0, phonePrefix.length) == phonePrefix
    }

    private fun removeUriEncodedSpaces(string: String): String {
        // Only "%20" is removed, and any other percent-encoded sequences stay in the number.
        return string.replace(space, "")
    }
}
