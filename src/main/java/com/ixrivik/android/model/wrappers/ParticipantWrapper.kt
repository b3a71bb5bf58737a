/*
 * Base wrapper around an AddressableReference that, on construction, replaces the common name of
 * an incomplete addressable with the localized unknown string, writing it into the reference
 * itself.
 */
package com.ixrivik.android.model.wrappers

import android.content.Context
import com.ixrivik.android.R
import com.ixrivik.restclient.model.AddressableReference

open class ParticipantWrapper protected constructor(context: Context, val addressableReference: AddressableReference) {

    val commonName: String
        get() = addressableReference.commonName

    init {
        if (addressableReference.isIncompleteAddressable) {
            addressableReference.commonName = context.getString(R.string.unknown)
        }
    }
}
