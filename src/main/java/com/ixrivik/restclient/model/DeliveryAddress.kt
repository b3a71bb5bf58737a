/*
 * Holds a delivery address for an Ixrivik object, renders it as one line of street, number, zip
 * code and city, and compares it field by field. AddressType names the kind of address, reading
 * its display text from a resource bundle and parsing back only from constant names.
 */
package com.ixrivik.restclient.model

import com.ixrivik.restclient.util.Objects
import java.util.Locale
import java.util.ResourceBundle

/**
 * A null oid makes the !! in the superclass call throw NullPointerException.
 */
class DeliveryAddress @JvmOverloads constructor(
    oid: String? = DEFAULT_STRING,
    var commonName: String = DEFAULT_STRING,
    var street: String? = DEFAULT_STRING,
    var streetNumber: String? = DEFAULT_STRING,
    var additionalInformation: String = DEFAULT_STRING,
    var zipCode: String? = DEFAULT_STRING,
    var city: String? = DEFAULT_STRING,
    var state: String = DEFAULT_STRING,
    var country: Country = DEFAULT_COUNTRY,
    var comments: String = DEFAULT_STRING,
    var addressType: AddressType? = null
) : IxrivikObject(oid!!, IxrivikObjectType.DeliveryAddress) {

    override fun label(): String = commonName

    enum class AddressType : LocalizableEnum {
        visitingAddress, invoiceAddress,
        deliveryAddress, postalAddress;

        override val resourceName: String get() = "AddressType"

        override fun toString(): String {
            var bundle: ResourceBundle? = ResourceBundle.getBundle(resourceName)
            if (bundle == null) {
                bundle = ResourceBundle.getBundle(resourceName, Locale.UK)
            }
            // Falls back to the constant name when the bundle has no entry for it
            return try {
                // The bundle key is the constant name, such as invoiceAddress.
                bundle!!.getString(name)
            } catch (e: Exception) {
                name
            }
        }

        companion object {
            /**
             * Exact, case-sensitive match on constant names, not localized text: invoiceAddress
             * returns invoiceAddress, while InvoiceAddress, null or empty returns null.
             */
            fun fromString(s: String?): AddressType? {
                if (s?.isNotEmpty() == true) {
                    for (type in values()) {
                        if (type.name == s) return type
                    }
                }
                return null
            }
        }
    }

    /**
     * Each non-empty part is appended with its own leading separator: Main St, 5, 12345 and
     * Springfield give Main St 5, 12345, Springfield.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        if (street?.isNotEmpty() == true) builder.append(street)
        if (streetNumber?.isNotEmpty() == true) builder.append(" ").append(streetNumber)
        if (zipCode?.isNotEmpty() == true) builder.append(", ").append(zipCode)
        if (city?.isNotEmpty() == true) builder.append(", ").append(city)
        return builder.toString()
    }

    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) return true
        if (!super.equals(otherObject)) return false
        // The cast relies on super.equals having rejected objects of other classes; country and
        // addressType are compared by reference.
        val address = otherObject as DeliveryAddress
        return Objects.equals(commonName, address.commonName) &&
                Objects.equals(street, address.street) &&
                Objects.equals(streetNumber, address.streetNumber) &&
                Objects.equals(additionalInformation, address.additionalInformation) &&
                Objects.equals(zipCode, address.zipCode) &&
                Objects.equals(city, address.city) &&
                Objects.equals(state, address.state) &&
                country === address.country &&
                Objects.equals(comments, address.comments) &&
                addressType === address.addressType
    }

    /**
     * Hashes the fields equals compares, so a new field belongs in both.
     */
    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), commonName, street, streetNumber,
            additionalInformation, zipCode, city, state, country, comments, addressType)
    }

    companion object {
        const val DEFAULT_STRING = ""
        val DEFAULT_COUNTRY = Country.Unknown
    }
}
