package com.ixrivik.restclient.model

import java.util.Calendar
import java.util.UUID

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

    @Transient
    private var viewIdValue: String? = null

    /** Identifies the editor row that shows this address (a new address has no oid yet); made on first use, never sent. */
    val viewId: String
        get() = viewIdValue ?: UUID.randomUUID().toString().also { viewIdValue = it }

    /** True when this holds an address, not the empty placeholder (e.g. no primary organisation number). */
    fun exists(): Boolean = address.isNotEmpty()

    enum class TelecomType {
        Telephone, Telephone_and_SMS, Mobile, Beeper, Fax, Email, URL, UNKNOWN;

        companion object {
            fun fromString(s: String?): TelecomType =
                values().firstOrNull { it.name.equals(s, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
