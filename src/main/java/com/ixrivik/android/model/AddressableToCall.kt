package com.ixrivik.android.model

import com.ixrivik.android.model.data.TelecomAddressInfo
import com.ixrivik.android.model.data.TelecomAddressParserFactory
import com.ixrivik.restclient.interfaces.ITelecomAddressable
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.UnknownAddressable

import java.io.Serializable

/**
 * Serializable, so the reference, the numbers and TelecomAddressInfo must all serialize.
 */
class AddressableToCall : Serializable {

    val addressable: AddressableReference
    val prioritise: PhoneNumber

    /**
     * Stays INVALID_NUMBER when no valid explicit number was given and the addressable is not both
     * an Addressable and an ITelecomAddressable.
     */
    var primaryPhoneNumber = PhoneNumber.INVALID_NUMBER
        private set

    private val phoneNumbersPerOrganization = ArrayList<TelecomAddressInfo>()

    /**
     * Returns the name of the associated addressable.
     */
    val name: String
        get() = addressable.commonName

    /**
     * Returns whether there is a primary phone number to call for the
     * stored addressable.
     */
    fun hasPrimaryPhoneNumber(): Boolean {
        return primaryPhoneNumber != PhoneNumber.INVALID_NUMBER
    }

    fun getPhoneNumbersPerOrganization(): List<TelecomAddressInfo> {
        return phoneNumbersPerOrganization
    }


    /**
     * The initialiser runs before any constructor body, so generatePhoneNumbers can still set this
     * to true.
     */
    private var hasPhoneNumbersGeneratedFromFullAddressable = false

    constructor(
        addressable: AddressableReference,
        phoneNumberToCall: PhoneNumber,
        prioritisePhoneNumber: PhoneNumber = PhoneNumber.INVALID_NUMBER
    ) {
        this.addressable = addressable
        // Must be set before generatePhoneNumbers, because the parse path passes prioritise to the
        // parser.
        prioritise = prioritisePhoneNumber
        generatePhoneNumbers(addressable, phoneNumberToCall)
    }

    // usage where an addressable is available, but instantiate a reference
    constructor(addressable: Addressable) : this(addressable, PhoneNumber.INVALID_NUMBER)

    // usage where an addressable is NOT available but only a phone number
    constructor(phoneNumberToCall: PhoneNumber) : this(
        getUnknownAddressableToCall(phoneNumberToCall),
        phoneNumberToCall
    )

    private fun generatePhoneNumbers(addressable: AddressableReference, phoneNumberToCall: PhoneNumber) {
        // Clearing keeps a repeated call from appending duplicates.
        phoneNumbersPerOrganization.clear()

        // Take over the numbers given in the constructor, or find all PhoneNumbers
        if (phoneNumberToCall.isValid) {
            // PhoneNumbers don't know about the organization.
            // We create a TelecomAddressInfo object containing a PhoneNumber and Organization name
            primaryPhoneNumber = phoneNumberToCall
            // A valid explicit number wins, so the addressable's own numbers are never parsed and
            // the flag stays false.
            phoneNumbersPerOrganization.add(TelecomAddressInfo(addressable.commonName, phoneNumberToCall))
        } else if (addressable is Addressable && addressable is ITelecomAddressable) {

            // Reached only with an invalid explicit number, as the single-Addressable constructor
            // always passes one.
            val telecomAddressParser = TelecomAddressParserFactory.getParser(addressable, prioritise)
            phoneNumbersPerOrganization.addAll(telecomAddressParser.getPhoneNumbersPerOrganization())
            // Taken from the parser, so it can still be INVALID_NUMBER if the parser found none.
            primaryPhoneNumber = telecomAddressParser.primaryPhoneNumber
            hasPhoneNumbersGeneratedFromFullAddressable = true
        }
    }

    fun hasPhoneNumbersGeneratedFromFullAddressable(): Boolean {
        return hasPhoneNumbersGeneratedFromFullAddressable
    }

    override fun toString(): String {
        return "AddressableToCall{" +
                "" + addressable +
                ", primaryPhoneNumber=" + primaryPhoneNumber.number +
                ", phoneNumbersPerOrganization=" + phoneNumbersPerOrganization +
                '}'.toString()
    }

    /**
     * Creates an incomplete Addressable that only holds the given phone number.
     */
    companion object {
        /**
         * The number serves both as the common name and as a Telephone address that keeps its
         * last-used value.
         */
        fun getUnknownAddressableToCall(phoneNumberToCall: PhoneNumber): Addressable {
            val unknownAddressable = UnknownAddressable(phoneNumberToCall.number)
            unknownAddressable.addTelecomAddress(
                TelecomAddress(
                    TelecomAddress.TelecomType.Telephone,
                    phoneNumberToCall.number,
                    phoneNumberToCall.lastUsed
                )
            )
            return unknownAddressable
        }
    }
}
