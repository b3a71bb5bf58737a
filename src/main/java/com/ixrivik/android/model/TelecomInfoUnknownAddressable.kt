/*
 * Wraps an UnknownAddressable as telecom info carrying the unknownAddressable type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.UnknownAddressable

class TelecomInfoUnknownAddressable(val unknownAddressable: UnknownAddressable) : TelecomInfo(
    TelecomInfoType.unknownAddressable
)
