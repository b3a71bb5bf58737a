/*
 * Reads a PushedPhoneCallAddressable from two push formats. The legacy reader takes a plain Bundle
 * with "addressable", "callee" and "callingNumber" and sets no phone line. The other takes a
 * PersistableBundle with "remoteAddressable", "localAddressable", "phoneLine" and "number". A
 * missing addressable key yields an incomplete addressable rather than null.
 */
package com.ixrivik.android.pushmessages

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.PushedPhoneCallAddressable

class PushedPhoneCallAddressableReader {

    fun getPushedPhoneCallAddressableLegacy(
        context: Context,
        pushMessageBundle: Bundle
    ): PushedPhoneCallAddressable {
        val remoteAddressable =
            PushedAddressableReader().getPushedAddressable(pushMessageBundle)
        val localAddressable =
            PushedAddressableReader().getPushedCallee(pushMessageBundle)
        // A missing "callingNumber" gives a PhoneNumber built from an empty string.
        val phoneNumber = PhoneNumber(pushMessageBundle.getString("callingNumber", ""))

        return PushedPhoneCallAddressable(
            context,
            remoteAddressable,
            localAddressable,
            phoneNumber
        )
    }

    fun getPushedPhoneCallAddressable(
        context: Context,
        pushMessageBundle: PersistableBundle
    ): PushedPhoneCallAddressable {
        val remoteAddressable =
            PushedAddressableReader().getPushedAddressable(pushMessageBundle, "remoteAddressable")
        val localAddressable =
            PushedAddressableReader().getPushedAddressable(pushMessageBundle, "localAddressable")
        // The line is parsed as a PushedAddressable, so a missing "phoneLine" key yields an
        // incomplete addressable instead of null.
        val phoneLine = PushedAddressableReader().getPushedAddressable(pushMessageBundle, "phoneLine")

        // The number key differs from the legacy format ("number" here, "callingNumber" there).
        val phoneNumber = PhoneNumber(pushMessageBundle.getString("number", ""))

        return PushedPhoneCallAddressable(
            context,
            remoteAddressable,
            localAddressable,
            phoneNumber,
            phoneLine
        )
    }
}
