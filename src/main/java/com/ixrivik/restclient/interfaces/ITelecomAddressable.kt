package com.ixrivik.restclient.interfaces

import com.ixrivik.restclient.model.TelecomAddress

/**
 * implemented by all objects with TelecomAddress subObjects
 */
interface ITelecomAddressable  {

    /**
     * Reassignable, so callers may swap the whole list as well as edit it.
     */
    var telecomAddressesFromObject: MutableList<TelecomAddress>

    /**
     * add the TelecomAddress to (this) object
     */
    fun addTelecomAddress(telecomAddress: TelecomAddress)
}
