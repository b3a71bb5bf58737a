/*
 * Adds a confirmation id, a call type and a mutable call id to a pushed phone call. Equality and
 * hashing extend the parent's with confirmationId alone, so callType and callID never make two
 * otherwise equal objects differ.
 */
package com.ixrivik.android.model

import android.content.Context
import android.os.PersistableBundle
import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.json.GsonIxrivik
import com.ixrivik.restclient.util.Objects

class PushedIncomingPhoneCallAddressable(
    context: Context,
    remoteAddressable: PushedAddressable,
    localAddressable: PushedAddressable,
    phoneNumber: PhoneNumber,
    val confirmationId: String,
    val callType: CallType,
    phoneLine: PushedAddressable? = null,
    var callID: String? = null): PushedPhoneCallAddressable(context, remoteAddressable, localAddressable, phoneNumber, phoneLine) {

    enum class CallType {
        /**
         * Gson maps the JSON strings normal and force_on_pbx to these constants.
         */
        @SerializedName("normal")
        NORMAL,
        @SerializedName("force_on_pbx")
        CALL_BACK;

        companion object {
            fun getFromBundle(pushMessageBundle: PersistableBundle): CallType {
                // A missing callType key yields an empty string, which is passed to the parser
                // unchanged.
                val callTypeAsString = pushMessageBundle.getString("callType", "")
                return GsonIxrivik.fromJson(callTypeAsString, CallType::class.java)
            }
        }
    }

    override fun toString(): String {
        return super.toString() +
                " - confirmationId: " + confirmationId +
                " - callType: " + callType
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Needs an exact class match, so a subclass instance never equals this one.
        if (o == null || javaClass != o.javaClass) return false
        if (!super.equals(o)) return false
        val that = o as PushedIncomingPhoneCallAddressable
        return Objects.equals(confirmationId, that.confirmationId)
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects get equal hash codes.
        return Objects.hash(super.hashCode(), confirmationId)
    }

}
