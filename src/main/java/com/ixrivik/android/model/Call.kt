/*
 * Serializable, mutable record of one call: its state, date string, direction, and the caller and
 * callee channels. Every field is nullable, and the constructors set all five fields, three of
 * them, or none. Equality and hashing cover all five fields. Channel does not override equals, so
 * caller and callee are compared by reference, not by content.
 */
package com.ixrivik.android.model

import java.io.Serializable
import java.util.Objects

class Call : Serializable {

    var state: CallState? = null
    var callDate: String? = null
    var callDirection: CallDirection? = null
    var caller: Channel? = null
    var callee: Channel? = null

    enum class CallState {
        Down, Dialing, Ringing, Up, Busy, Unknown
    }

    @Suppress("unused")
    enum class CallDirection {
        Inbound, Outbound, NotAvailable
    }

    constructor()

    constructor(state: CallState, callDate: String, callDirection: CallDirection, caller: Channel, callee: Channel) {
        this.state = state
        this.callDate = callDate
        this.callDirection = callDirection
        this.caller = caller
        this.callee = callee
    }

    /**
     * Leaves caller and callee null, so a call built this way equals another only if both also
     * lack channels.
     */
    constructor(state: CallState?, callDate: String?, callDirection: CallDirection?) {
        this.state = state
        this.callDate = callDate
        this.callDirection = callDirection
    }

    /**
     * Null fields print as the text "null" rather than being skipped.
     */
    override fun toString(): String {
        return "Call{" +
                "state=" + state +
                ", callDate='" + callDate + '\''.toString() +
                ", callDirection=" + callDirection +
                ", caller=" + caller +
                ", callee=" + callee +
                '}'.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Call) return false
        val call = other as Call

        return state == call.state && callDate == call.callDate && callDirection == call.callDirection && caller == call.caller && callee == call.callee
    }

    /**
     * Objects.hash accepts null elements, so a call built with the no-arg constructor still hashes
     * without error.
     */
    override fun hashCode(): Int {
        return Objects.hash(state, callDate, callDirection, caller, callee)
    }
}
