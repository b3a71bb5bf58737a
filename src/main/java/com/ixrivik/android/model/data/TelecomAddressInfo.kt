package com.ixrivik.android.model.data

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.TelecomAddress.TelecomType
import java.io.Serializable

/**
 * A class representing a name and a sorted list of its callable phone numbers
 */
class TelecomAddressInfo(
    val name: String,
    telecomAddresses: List<TelecomAddress>,
    orgTelecomAddresses: List<TelecomAddress> = emptyList()
) : Serializable {
    /**
     * Must be declared before primaryPhoneNumber, because property initialisers run in declaration
     * order.
     */
    private val phoneNumbers = parsePhoneNumbers(
        TelecomAddressUtils.sortByUsage(telecomAddresses),
        orgTelecomAddresses
    )
    /**
     * Fixed at construction; addPhoneNumbers never changes it.
     */
    var primaryPhoneNumber: PhoneNumber = phoneNumbers.firstOrNull() ?: PhoneNumber.INVALID_NUMBER
        private set

    /**
     * The primary constructor runs first with empty lists. Its result is then replaced by this
     * single number, which is not validated.
     */
    constructor(
        name: String,
        phoneNumber: PhoneNumber
    ) : this(name, emptyList()) {
        phoneNumbers.clear()
        phoneNumbers.add(phoneNumber)
        primaryPhoneNumber = phoneNumber
    }

    /**
     * Returns all the available (valid) phone numbers from this list of telecom addresses
     */
    fun getAvailablePhoneNumbers(): List<PhoneNumber> = ArrayList(phoneNumbers)

    /**
     * Added numbers are not sorted, validated or deduplicated.
     */
    fun addPhoneNumbers(additionalPhoneNumbers: List<PhoneNumber>) {
        phoneNumbers.addAll(additionalPhoneNumbers)
    }

    /**
     * Creates a [List<PhoneNumber>] for the provided set of [TelecomAddress] objects.
     * @param telecomAddresses The default set of [TelecomAddress] objects of the [Addressable] to
     * parse to numbers.
     * @param orgTelecomAddresses The set of [TelecomAddress] objects of the [Addressable]'s
     * organisation to parse to numbers.
     */
    private fun parsePhoneNumbers(
        telecomAddresses: List<TelecomAddress>,
        orgTelecomAddresses: List<TelecomAddress>
    ): MutableList<PhoneNumber> {
        // Copied so the caller's list is not changed by the add below.
        val totalTelecomAddresses = ArrayList<TelecomAddress>(telecomAddresses)

        // Add the organisation's first callable number, ranked last by order number
        var organisationTel: TelecomAddress? = null
        for (tel in orgTelecomAddresses) {
            if (tel.addressType.isCallable()) {
                // Only the first callable organisation address is used.
                if (organisationTel != null) break
                // This changes the shared TelecomAddress object itself. MAX_VALUE puts it after
                // every undated own address, but a last-used date still ranks it above undated
                // ones.
                tel.orderNumber = Int.MAX_VALUE
                organisationTel = tel
            }
        }
        if (organisationTel != null) {
            totalTelecomAddresses.add(organisationTel)
        }

        // Re-sorted so the appended organisation address lands in its proper place.
        val sortedTelecomAddresses = TelecomAddressUtils.sortByUsage(totalTelecomAddresses)
        val phoneNumbers = mutableListOf<PhoneNumber>()
        for (telecomAddress in sortedTelecomAddresses) {
            if (telecomAddress.addressType.isCallable()) {
                PhoneNumber(
                    telecomAddress.address,
                    telecomAddress.label,
                    telecomAddress.lastUsed
                ).also {
                    // Invalid numbers are dropped, so the list holds only valid numbers.
                    if (it.isValid()) {
                        phoneNumbers.add(it)
                    }
                }
            }
        }

        return phoneNumbers
    }

    private fun TelecomType.isCallable() =
        this == TelecomType.Telephone || this == TelecomType.Telephone_and_SMS
                || this == TelecomType.Mobile || this == TelecomType.Beeper
}
