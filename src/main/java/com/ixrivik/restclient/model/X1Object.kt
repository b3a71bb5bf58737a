package com.ixrivik.restclient.model

import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.interfaces.ITelecomAddressable

/**
 * An addressable that is neither a person nor an organisation, such as a room or a device.
 */
class X1Object(oid: String?, commonName: String?) :
    Addressable(oid, AddressableType.OBJECT, commonName), ITelecomAddressable {

    override var telecomAddressesFromObject: MutableList<TelecomAddress> = mutableListOf()

    override fun addTelecomAddress(telecomAddress: TelecomAddress) {
        telecomAddressesFromObject.add(telecomAddress)
    }
}
