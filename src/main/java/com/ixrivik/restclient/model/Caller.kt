/*
 * Carries a snapshot of one call: its ids, state, date and direction, the local side's name,
 * number, addressable and phone line, and the remote side's name, number and addressable. Every
 * property is nullable, and all but the ids can be reassigned after construction. The class is
 * Serializable so it can be passed whole. equals and hashCode cover all thirteen properties, so
 * two snapshots match only if every field matches.
 */
package com.ixrivik.restclient.model

import com.ixrivik.android.model.Call
import com.ixrivik.restclient.util.Objects
import java.io.Serializable

class Caller(
    val callId: String?,
    val channelId: String?,

    var state: Call.CallState?,
    var callDate: String?,
    var callDirection: Call.CallDirection?,

    private var localName: String?,
    private var localNumber: String?,
    private var localAddressable: Addressable?,
    var phoneLine: XCCPhoneLine?,
    var personalLine: Boolean?,

    var remoteName: String?,
    var remoteNumber: String?,
    var remoteAddressable: Addressable?
) : Serializable {

    /**
     * Requires the exact same class and then compares the properties one by one, treating two
     * nulls as equal. It stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val caller = other as Caller
        return if (!Objects.equals(channelId, caller.channelId)) {
            false
        } else if (!Objects.equals(callId, caller.callId)) {
            false
        } else if (!Objects.equals(state, caller.state)) {
            false
        } else if (!Objects.equals(callDate, caller.callDate)) {
            false
        } else if (!Objects.equals(callDirection, caller.callDirection)) {
            false
        } else if (!Objects.equals(localName, caller.localName)) {
            false
        } else if (!Objects.equals(localNumber, caller.localNumber)) {
            false
        } else if (!Objects.equals(localAddressable, caller.localAddressable)) {
            false
        } else if (!Objects.equals(phoneLine, caller.phoneLine)) {
            false
        } else if (!Objects.equals(personalLine, caller.personalLine)) {
            false
        } else if (!Objects.equals(remoteName, caller.remoteName)) {
            false
        } else if (!Objects.equals(remoteNumber, caller.remoteNumber)) {
            false
        } else {
            Objects.equals(remoteAddressable, caller.remoteAddressable)
        }
    }

    override fun toString(): String {
        return "Caller(channelId=$channelId, state=$state, callDate=$callDate, callDirection=$callDirection, localName=$localName, localNumber=$localNumber, localAddressable=$localAddressable, phoneLine=$phoneLine, personalLine=$personalLine, remoteName=$remoteName, remoteNumber=$remoteNumber, remoteAddressable=$remoteAddressable)"
    }

    /**
     * Folds the same thirteen fields as equals, multiplying by 31 at each step, with null counting
     * as 0. If only callId is set, with hash h, the result is h times 31 to the twelfth power,
     * with integer overflow wrapping. The fields are mutable, so changing one after a Caller is
     * stored as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = callId?.hashCode() ?: 0
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (callDate?.hashCode() ?: 0)
        result = 31 * result + (callDirection?.hashCode() ?: 0)
        result = 31 * result + (localName?.hashCode() ?: 0)
        result = 31 * result + (localNumber?.hashCode() ?: 0)
        result = 31 * result + (localAddressable?.hashCode() ?: 0)
        result = 31 * result + (phoneLine?.hashCode() ?: 0)
        result = 31 * result + (personalLine?.hashCode() ?: 0)
        result = 31 * result + (remoteName?.hashCode() ?: 0)
        result = 31 * result + (remoteNumber?.hashCode() ?: 0)
        result = 31 * result + (remoteAddressable?.hashCode() ?: 0)
        return result
    }
}
