/*
 * Builds the incoming-call model from a PersistableBundle. It reuses the phone-call reader for the
 * remote and local addressables, the number and the line. It then adds confirmationId, callId and
 * the call type, read straight from the same bundle.
 */
package com.ixrivik.android.pushmessages

import android.content.Context
import android.os.PersistableBundle

import com.ixrivik.android.model.PushedIncomingPhoneCallAddressable

class PushedIncomingPhoneCallAddressableReader {

    fun getPushedIncomingPhoneCallAddressable(
        context: Context,
        pushMessageBundle: PersistableBundle
    ): PushedIncomingPhoneCallAddressable {
        val pushedPhoneCallAddressable =
            PushedPhoneCallAddressableReader().getPushedPhoneCallAddressable(context, pushMessageBundle)

        val remoteAddressable = pushedPhoneCallAddressable.remoteAddressable
        val localAddressable = pushedPhoneCallAddressable.localAddressable
        val phoneNumber = pushedPhoneCallAddressable.phoneNumber
        val phoneLine = pushedPhoneCallAddressable.phoneLine
        // A missing confirmationId or callId becomes an empty string rather than null.
        val confirmationId = pushMessageBundle.getString("confirmationId", "")
        val callId = pushMessageBundle.getString("callId", "")
        // Decoding the call type is left to CallType.getFromBundle, working on the same bundle.
        val callType = PushedIncomingPhoneCallAddressable.CallType.getFromBundle(pushMessageBundle)
        return PushedIncomingPhoneCallAddressable(
            context, remoteAddressable, localAddressable,
            phoneNumber, confirmationId, callType, phoneLine, callId
        )
    }
}
