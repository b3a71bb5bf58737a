/*
 * Describes a caller ID choice as its display text plus a kind. The public constructor always
 * yields a PHONE_NUMBER entry. The DEFAULT and ANONYMOUS entries come only from the companion
 * factories, which take their text from string resources.
 */
package com.ixrivik.android.model

import android.content.Context
import com.ixrivik.android.R

/**
 * Being private, this constructor keeps any caller outside the class from pairing arbitrary text
 * with DEFAULT or ANONYMOUS.
 */
class CallerId private constructor(
    val callerId: String,
    val callerIdType: CallerIdType
) {

    enum class CallerIdType {
        DEFAULT, ANONYMOUS, PHONE_NUMBER
    }

    constructor(phoneNumber: String) : this(phoneNumber, CallerIdType.PHONE_NUMBER)

    override fun toString(): String {
        return callerId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val callerID = other as CallerId

        // Both text and kind must match, so a phone number whose text equals the anonymous label
        // still differs from the anonymous entry.
        return callerId == callerID.callerId && callerIdType == callerID.callerIdType
    }

    override fun hashCode(): Int {
        var result = callerId.hashCode()
        result = 31 * result + callerIdType.hashCode()
        return result
    }

    companion object {

        fun defaultCallerID(context: Context): CallerId {
            // The text follows the context's locale, so default entries made under different
            // locales do not compare equal.
            return CallerId(context.getString(R.string.default_callerid), CallerIdType.DEFAULT)
        }

        fun anonymousCallerID(context: Context): CallerId {
            return CallerId(context.getString(R.string.anonymous), CallerIdType.ANONYMOUS)
        }
    }
}
