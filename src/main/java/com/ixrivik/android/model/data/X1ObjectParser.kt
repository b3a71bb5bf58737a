package com.ixrivik.android.model.data

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.restclient.model.X1Object

/**
 * A utility class for parsing the telecom addresses of an [X1Object]
 */
internal class X1ObjectParser(
    private val unknownAddressable: X1Object,
    private val prioritised: PhoneNumber
) : TelecomAddressParser() {

    /**
     * @return A list containing a single [TelecomAddressInfo] i.e. the [X1Object]'s
     * name and its callable telecom addresses.
     */
    override fun getPhoneNumbersPerOrganization(): List<TelecomAddressInfo> {
        // Always exactly one entry, even when the object has no valid numbers.
        val resultList = mutableListOf<TelecomAddressInfo>()
        val info = TelecomAddressInfo(
            unknownAddressable.commonName,
            unknownAddressable.telecomAddressesFromObject
        )
        resultList.add(info)
        primaryPhoneNumber = info.primaryPhoneNumber
        // A valid prioritised number always overrides the number derived from the object's own
        // addresses.
        if (prioritised.isValid()) {
            primaryPhoneNumber = prioritised
        }
        return resultList
    }
}
