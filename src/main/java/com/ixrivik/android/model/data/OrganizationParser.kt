package com.ixrivik.android.model.data

import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.restclient.model.Organisation

/**
 * A utility class for parsing the telecom addresses of an [Organisation] and assign a primary phone
 * number.
 */
internal class OrganizationParser(
    private val organisation: Organisation,
    private val prioritised: PhoneNumber
) : TelecomAddressParser() {

    /**
     * @return A list containing a single [TelecomAddressInfo] i.e. the organization's
     * name and the callable telecom addresses of this organization.
     */
    override fun getPhoneNumbersPerOrganization(): List<TelecomAddressInfo> {
        val resultList = mutableListOf<TelecomAddressInfo>()
        val info = TelecomAddressInfo(
            organisation.commonName,
            organisation.telecomAddressesFromObject
        )
        resultList.add(info)
        // The primary number is only set as a side effect of this call; before it, the parser
        // reports INVALID_NUMBER.
        primaryPhoneNumber = info.primaryPhoneNumber
        // A valid prioritised number always replaces the computed primary, even when it is not
        // among this organisation's own numbers.
        if (prioritised.isValid()) {
            primaryPhoneNumber = prioritised
        }

        return resultList
    }
}
