package com.ixrivik.restclient.model

import java.util.Calendar

/**
 * A phone number, e-mail address or url of an addressable.
 */
class TelecomAddress @JvmOverloads constructor(
    oid: String = DEFAULT_OID,
    var addressType: TelecomType = TelecomType.UNKNOWN,
    var address: String = "",
    var label: String = "",
    var lastUsed: Calendar? = null,
    var orderNumber: Int = 0
) : IxrivikObject(oid, IxrivikObjectType.TelecomAddress) {

    constructor(addressType: TelecomType, address: String, lastUsed: Calendar?) :
        this(DEFAULT_OID, addressType, address, "", lastUsed)

    override fun label(): String = label

    enum class TelecomType {
        Telephone, Telephone_and_SMS, Mobile, Beeper, Fax, Email, URL, UNKNOWN;

        companion object {
            fun fromString(s: String?): TelecomType =
                values().firstOrNull { it.name.equals(s, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
