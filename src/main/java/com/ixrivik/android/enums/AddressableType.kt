/*
 * Maps each addressable kind to its REST object type, answers which call, chat, SMS, video and
 * calendar actions a kind supports, and parses a kind from text.
 */
package com.ixrivik.android.enums

import com.ixrivik.restclient.model.IxrivikObjectType

enum class AddressableType(val objectType: IxrivikObjectType) {
    PERSON(IxrivikObjectType.Person),
    ORGANISATION(IxrivikObjectType.Organisation),
    OBJECT(IxrivikObjectType.X1Object),
    UNKNOWN_ADDRESSABLE(IxrivikObjectType.UnknownAddressable),
    ADDRESS_LIST(IxrivikObjectType.AddressList),
    UNKNOWN(IxrivikObjectType.Unknown);

    fun isCallable(): Boolean {
        return this == PERSON || this == ORGANISATION || this == OBJECT || this == UNKNOWN_ADDRESSABLE
    }

    /**
     * Every type except UNKNOWN_ADDRESSABLE counts as chattable, including ADDRESS_LIST and
     * UNKNOWN.
     */
    fun isChattable(): Boolean {
        return this != UNKNOWN_ADDRESSABLE
    }

    fun isSmsable(): Boolean {
        return this == PERSON || this == ORGANISATION || this == OBJECT || this == UNKNOWN_ADDRESSABLE
    }

    fun isVideoCallable(): Boolean {
        return this == PERSON
    }

    fun isCalendarable(): Boolean {
        return this == PERSON
    }

    companion object {
        /**
         * Compares the uppercased input with each object type's uppercased name, so matching
         * ignores case. The input is only trimmed for the emptiness check, so padded text never
         * matches. Null, blank or unmatched input, or any exception, yields UNKNOWN_ADDRESSABLE.
         */
        fun fromString(str: String?): AddressableType {
            var returnValue = UNKNOWN_ADDRESSABLE
            try {
                if (str != null && str.trim { it <= ' ' }.isNotEmpty())
                    for (value in AddressableType.values()) {
                        if (value.objectType.name.uppercase() == str.uppercase())
                            returnValue = value
                    }
            } catch (e: Exception) {
                return UNKNOWN_ADDRESSABLE
            }
            return returnValue
        }
    }
}
