package com.ixrivik.android.model

import com.ixrivik.android.util.conversion.StringFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.Serializable
import java.util.Calendar
import java.util.regex.Pattern

/**
 * lastUsed has no part in equals or hashCode.
 */
class PhoneNumber @JvmOverloads constructor(phoneNumber: String, val additionalInfo: String = "", val lastUsed: Calendar? = null): Serializable, KoinComponent {

    var number: String = phoneNumber
        private set

    val stringFormatter: StringFormatter by inject()

    val isUnknown: Boolean get() = number.isEmpty()
    /**
     * The JvmName avoids a JVM signature clash between this getter and the isValid() function.
     */
    @get:JvmName("isValidNumber")
    val isValid: Boolean get() = isValid(number)
    fun isValid(): Boolean = isValid

    /**
     * This changes number, and with it hashCode. Don't call it while the instance is a key in a
     * hash-based collection.
     */
    fun removeOptionalCharacters() {
        number = removeOptionalCharacters(number)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val that = o as PhoneNumber
        return ((number == that.number)
                && (additionalInfo == that.additionalInfo))
    }

    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + additionalInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhoneNumber: " + number + stringFormatter.createOptionalSuffixBetweenBrackets(additionalInfo)
    }

    companion object {

        /**
         * The empty number makes isUnknown true and isValid false.
         */
        val INVALID_NUMBER = PhoneNumber("")
        /**
         * After cleanup, an optional leading + may be followed by 1 to 20 digits, # or *. For
         * example, "+31(0)20 - 123 45 67" becomes "+31201234567".
         */
        private val VALID_PHONE_NUMBER_REGEX = Pattern.compile("\\+?[0-9#*]{1,20}")
        private val OPTIONAL_PHONE_NUMBER_CHARACTERS = Pattern.compile("[\\s()/.-]")
        private const val OPTIONAL_ZERO = "(0"
        // OPTIONAL_ZERO contains a regex special character, so it is quoted
        private val OPTIONAL_ZERO_REGEX = Pattern.quote(OPTIONAL_ZERO)

        /**
         * Returns true if phone number contains not more than 20 digits, # or * characters and optional [WHITESPACE,()/.-] characters.
         * Is tolerant for a leading + sign
         */
        fun isValid(phoneNumber: String?): Boolean {
            // A null, empty or whitespace-only input is never valid, because the trimmed result
            // must hold at least one character.
            return if (phoneNumber.isNullOrEmpty()) {
                false
            } else {
                val phoneNumberWithoutOptionalCharacters = removeOptionalCharacters(phoneNumber)
                VALID_PHONE_NUMBER_REGEX
                    .matcher(phoneNumberWithoutOptionalCharacters)
                    .matches()
            }
        }

        /**
         * Returns string with the optional characters removed. Trimmed on both sides.
         */
        fun removeOptionalCharacters(phoneNumber: String): String {
            // The order matters here. "(0" is removed before brackets are stripped, because
            // otherwise its zero would remain: "+31(0)20" becomes "+31)20" and then "+3120".
            return phoneNumber
                .trim { it <= ' ' }
                .removeOptionalZero()
                .replace(OPTIONAL_PHONE_NUMBER_CHARACTERS.toRegex(), "")
        }

        /**
         * Removes optional zero after area code, otherwise removes nothing.
         * When a phone number contains a zero in parenthesis after a country code, that zero is optional.
         *
         * For example these numbers are the same:
         * +31(0)20 - 123 45 67
         * +31 20 - 123 45 67
         */
        fun String.removeOptionalZero(): String {
            return if (hasAreaCodeWithOptionalZeroPrecededByCountryCode(this)) {
                this.replace(OPTIONAL_ZERO_REGEX.toRegex(), "")
            } else this
        }

        /**
         * "(0" must occur exactly once, at index 1 or later. Any preceding character is enough.
         * When it is absent, both indexes are -1, and the check > 0 rejects that case.
         */
        private fun hasAreaCodeWithOptionalZeroPrecededByCountryCode(phoneNumber: String): Boolean {
            val indexOfFirstOptionalZero = phoneNumber.indexOf(OPTIONAL_ZERO)
            val indexOfLastOptionalZero = phoneNumber.lastIndexOf(OPTIONAL_ZERO)
            return indexOfFirstOptionalZero == indexOfLastOptionalZero && indexOfFirstOptionalZero > 0
        }
    }

}
