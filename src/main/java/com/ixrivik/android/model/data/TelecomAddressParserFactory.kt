/*
 * Picks the telecom-address parser that matches the addressable's runtime type and hands it the
 * prioritised number, which every parser uses in place of its computed primary number when valid.
 * primaryPhoneNumber is set only by getPhoneNumbersPerOrganization, so call that first;
 * unsupported types throw IllegalArgumentException.
 */
package com.ixrivik.android.model.data

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.UnknownAddressable
import com.ixrivik.restclient.model.X1Object

object TelecomAddressParserFactory {
    /**
     * Returns the suitable [TelecomAddressParser] based on the type of [Addressable].
     */
    fun getParser(
        addressable: Addressable,
        prioritised: PhoneNumber
    ): TelecomAddressParser = when (addressable) {
        is Person -> PersonParser(addressable, prioritised)
        is Organisation -> OrganizationParser(addressable, prioritised)
        is UnknownAddressable -> UnknownAddressableParser(addressable, prioritised)
        is X1Object -> X1ObjectParser(addressable, prioritised)
        else -> throw IllegalArgumentException("Unsupported Addressable: $addressable")
    }
}
