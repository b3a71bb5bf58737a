/*
 * Wraps a pushed call's remote party, local party and number. An incomplete remote party or an
 * unknown number is shown as localized placeholder text. Equality and hashing use only the remote
 * party and the number.
 */
package com.ixrivik.android.model

import android.content.Context
import com.ixrivik.android.R

open class PushedPhoneCallAddressable(
    context: Context,
    var remoteAddressable: PushedAddressable,
    var localAddressable: PushedAddressable,
    val phoneNumber: PhoneNumber,
    var phoneLine: PushedAddressable? = null,
) {

    /**
     * Both placeholder strings are read from resources once, at construction.
     */
    val unknown: String = context.getString(R.string.unknown)
    val unknownName: String = context.getString(R.string.unknown_caller)

    val isAnonymous get() = remoteAddressable.isIncompleteAddressable()

    val name: String
        get() = if (isAnonymous) unknownName else remoteAddressable.name
    val oid get() = if (isAnonymous) unknown else remoteAddressable.oid
    val readablePhoneNumber get() = if (phoneNumber.isUnknown) unknown else phoneNumber.number
    val numberNotUnknown get() = if (!phoneNumber.isUnknown) phoneNumber.number else ""
    override fun toString(): String =
        if (isAnonymous) "PushedPhoneCallAddressable is anonymous or unknown"
        else "PushedPhoneCallAddressable[pushedAddressable: $remoteAddressable, phoneNumber: $phoneNumber]"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact runtime class match, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false

        other as PushedPhoneCallAddressable

        // localAddressable and phoneLine are ignored, so two calls that differ only there compare
        // equal.
        if (remoteAddressable != other.remoteAddressable) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remoteAddressable.hashCode()
        // Combines the two fields as 31 * remote hash + number hash, which keeps it consistent
        // with equals.
        result = 31 * result + phoneNumber.hashCode()
        return result
    }
}
