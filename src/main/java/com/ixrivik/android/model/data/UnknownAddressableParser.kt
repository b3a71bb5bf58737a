package com.ixrivik.android.model.data

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.restclient.model.UnknownAddressable

/**
 * A utility class for parsing the telecom addresses of an [UnknownAddressable]
 */
internal class UnknownAddressableParser(
    private val unknownAddressable: UnknownAddressable,
    private val prioritised: PhoneNumber
) : TelecomAddressParser() {

    /**
     * @return A list containing a single [TelecomAddressInfo] i.e. the [UnknownAddressable]'s
     * name and its callable telecom addresses.
     */
    override fun getPhoneNumbersPerOrganization(): List<TelecomAddressInfo> {
        // Always exactly one entry, even with no valid numbers, unlike PersonParser, which omits
        // such entries.
        val resultList = mutableListOf<TelecomAddressInfo>()
        val info = TelecomAddressInfo(
            unknownAddressable.commonName,
            unknownAddressable.telecomAddressesFromObject
        )
        resultList.add(info)
        primaryPhoneNumber = info.primaryPhoneNumber
        // A valid prioritised number always replaces the computed primary, whether or not it
        // belongs to this addressable.
        if (prioritised.isValid()) {
            primaryPhoneNumber = prioritised
        }
        return resultList
    }
}
