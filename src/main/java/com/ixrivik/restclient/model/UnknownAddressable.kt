/*
 * Holds an addressable known only by its address, together with its own list of telecom addresses.
 * The ITelecomAddressable property and addTelecomAddress both read and write that same list.
 */
package com.ixrivik.restclient.model

import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.interfaces.ITelecomAddressable

/**
 * An addressable the server doesn't know, named by its address (e.g. a phone number).
 */
class UnknownAddressable(oid: String?, commonName: String?) :
    Addressable(oid, AddressableType.UNKNOWN_ADDRESSABLE, commonName), ITelecomAddressable {

    constructor(commonName: String) : this("", commonName)

    var telecomAddresses: MutableList<TelecomAddress> = mutableListOf()

    override var telecomAddressesFromObject: MutableList<TelecomAddress>
        get() = telecomAddresses
        set(value) {
            // Replacing the list here means that a list read before this call no longer sees later
            // additions.
            telecomAddresses = value
        }

    override fun addTelecomAddress(telecomAddress: TelecomAddress) {
        telecomAddresses.add(telecomAddress)
    }
}
