/*
 * Selects the telecom addresses of one category from a list and returns them in a new list in
 * their original order, leaving the input unchanged. Each filter value maps to a fixed set of
 * TelecomAddress.TelecomType values. A null filter returns an empty list rather than all
 * addresses.
 */
package com.ixrivik.restclient.util

import com.ixrivik.restclient.model.TelecomAddress

object TelecomHelper {

    @JvmStatic
    fun filterTelecom(telecomAddresses: List<TelecomAddress>, addressType: AddressTypeFilter?): List<TelecomAddress> {
        val filteredAddresses = ArrayList<TelecomAddress>()

        when (addressType) {
            AddressTypeFilter.phone -> for (address in telecomAddresses) {
                val type = address.addressType

                // The phone category groups four types: Mobile, Telephone, Telephone_and_SMS and
                // Beeper. Addresses of any other type, such as Fax or Email, are dropped.
                if (type == TelecomAddress.TelecomType.Mobile || type == TelecomAddress.TelecomType.Telephone || type == TelecomAddress.TelecomType.Telephone_and_SMS || type == TelecomAddress.TelecomType.Beeper) {
                    filteredAddresses.add(address)
                }
            }

            AddressTypeFilter.email -> for (address in telecomAddresses) {
                if (address.addressType == TelecomAddress.TelecomType.Email) {
                    filteredAddresses.add(address)
                }
            }

            AddressTypeFilter.url -> for (address in telecomAddresses) {
                if (address.addressType == TelecomAddress.TelecomType.URL) {
                    filteredAddresses.add(address)
                }
            }

            null -> {}

            AddressTypeFilter.fax -> for (address in telecomAddresses) {
                if (address.addressType == TelecomAddress.TelecomType.Fax) {
                    filteredAddresses.add(address)
                }
            }
        }

        // The result is always a fresh ArrayList, so callers may modify it without affecting
        // telecomAddresses.
        return filteredAddresses
    }
}
