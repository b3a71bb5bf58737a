/*
 * Organisation is an Addressable of type ORGANISATION that adds delivery addresses, business
 * identifiers and telecom addresses. The telecom addresses live in a private list exposed through
 * the ITelecomAddressable property, and the phone and email views filter that list through
 * TelecomHelper on every read. The first delivery address counts as primary. equals and hashCode
 * extend the superclass with all of the added fields, and isDefault compares against a freshly
 * built instance with an empty oid and name.
 */
package com.ixrivik.restclient.model

import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.interfaces.ITelecomAddressable
import com.ixrivik.restclient.util.AddressTypeFilter
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.util.TelecomHelper
import kotlin.jvm.JvmStatic

class Organisation(oid: String?, commonName: String) :
    Addressable(oid, AddressableType.ORGANISATION, commonName), ITelecomAddressable {

    /**
     * Uses an empty string as the oid.
     */
    constructor(commonName: String) : this(DEFAULT_STRING, commonName)

    var addresses: MutableList<DeliveryAddress> = mutableListOf()

    var fieldOfBusiness: String = DEFAULT_STRING

    var btwNumber: String = DEFAULT_STRING

    var kvkNumber: String = DEFAULT_STRING

    //region Access object properties
    private var telecomAddresses: MutableList<TelecomAddress> = mutableListOf()

    override var telecomAddressesFromObject: MutableList<TelecomAddress>
        get() = telecomAddresses
        set(value) {
            // Stores the caller's list itself, so later changes to that list also show up here.
            telecomAddresses = value
        }

    override fun addTelecomAddress(telecomAddress: TelecomAddress) {
        telecomAddressesFromObject.add(telecomAddress)
    }
    //endregion

    //region Delivery Address
    fun getPrimaryDeliveryAddress(): DeliveryAddress? {
        // The order of addresses matters: index 0 is treated as primary, and an empty list gives
        // null.
        return if (addresses.isNotEmpty()) addresses[0] else null
    }
    //endregion Delivery Address

    val phoneNumbers: List<TelecomAddress>
        get() = TelecomHelper.filterTelecom(telecomAddressesFromObject, AddressTypeFilter.phone)

    val emailAddresses: List<TelecomAddress>
        get() = TelecomHelper.filterTelecom(telecomAddressesFromObject, AddressTypeFilter.email)

    val isDefault: Boolean
        get() = Objects.equals(this, default)

    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) return true
        if (!super.equals(otherObject)) return false
        val that = otherObject as Organisation
        return Objects.equals(telecomAddresses, that.telecomAddresses) && Objects.equals(
            addresses,
            that.addresses
        ) && Objects.equals(fieldOfBusiness, that.fieldOfBusiness) && Objects.equals(
            btwNumber,
            that.btwNumber
        ) && Objects.equals(
            kvkNumber,
            that.kvkNumber
        )
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so equal organisations hash alike.
        return Objects.hash(
            super.hashCode(),
            telecomAddresses,
            addresses,
            fieldOfBusiness,
            btwNumber,
            kvkNumber
        )
    }

    companion object {

        const val DEFAULT_STRING = ""

        @JvmStatic
        val default: Organisation
            get() = Organisation(DEFAULT_STRING, DEFAULT_STRING)
    }
}
