package com.ixrivik.restclient.interfaces

import com.ixrivik.android.enums.AddressableType

/**
 * implemented by all addressable objects
 */
interface IAddressable {

    /**
     * Lets callers learn which kind of addressable this is without a type check.
     */
    val addressableType : AddressableType
}
