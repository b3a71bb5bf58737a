package com.ixrivik.android.model.data

import com.ixrivik.android.R
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.util.Res
import com.ixrivik.restclient.model.Person
import org.koin.core.component.inject

/**
 * A utility class for parsing the telecom addresses of a [Person] and assign a primary phone
 * number.
 **/
internal class PersonParser(
    private val person: Person,
    private val prioritised: PhoneNumber
) : TelecomAddressParser() {

    /**
     * Resolved through Koin on first access, which is when the private-contact label is read
     * below.
     */
    val res: Res by inject()

    /**
     * Loops through all the employments of this [Person] and adds their phone numbers to a
     * [List<TelecomAddressInfo>] to return. In case the person has multiple employments to the same
     * organisation/department, the numbers are merged into a single entry in the list.
     * Afterwards a single primary phone number is assigned to the parser. Also included with
     * this list, is a [TelecomAddressInfo] entry for the person itself, containing the personal
     * telecom addresses. Its number is only considered for default calling if no employment
     * number was found or if it has a last-used date.
     *
     * @return A list containing from each [Employee] a [TelecomAddressInfo] i.e. the organization's
     * name and its callable phone numbers, plus the entry for the person itself.
     */
    override fun getPhoneNumbersPerOrganization(): List<TelecomAddressInfo> {
        // Keyed by commonName, so employments at differently-identified organisations with the
        // same name share one entry. The map keeps insertion order, so the result follows
        // employment order.
        val telecomAddressInfoPerOrg = mutableMapOf<String, TelecomAddressInfo>()
        val primaryNumbers = mutableListOf<PhoneNumber>()
        for (employee in person.employments) {
            val organisation = employee.organisation
            val orgName = organisation.commonName
            val info = TelecomAddressInfo(
                orgName,
                employee.telecomAddressesFromObject,
                organisation.telecomAddressesFromObject
            )
            val primaryNumber = info.primaryPhoneNumber

            // Employments without any valid number are left out of the result entirely and never
            // become primary candidates.
            if (primaryNumber.isValid()) {
                // Merged numbers are appended as they are, with no re-sorting or removal of
                // duplicates. The existing entry keeps its own primary number.
                if (telecomAddressInfoPerOrg.containsKey(orgName)) {
                    // Merge the numbers into the existing entry of this organisation
                    telecomAddressInfoPerOrg.getValue(orgName)
                        .addPhoneNumbers(info.getAvailablePhoneNumbers())
                } else {
                    telecomAddressInfoPerOrg[orgName] = info
                }

                // The first valid employment number is always a candidate; later ones only if they
                // have a last-used date. E.g. A and B undated and C dated give the candidates A
                // and C.
                if (primaryNumbers.isEmpty() || primaryNumber.lastUsed != null) {
                    // Assign this phone number as the primary one for calling
                    primaryNumbers.add(primaryNumber)
                }
            }
        }
        val personInfo =
            TelecomAddressInfo(
                res.getString(R.string.private_contact),
                person.telecomAddressesFromObject
            )
        if (personInfo.primaryPhoneNumber.isValid()) {
            // An organisation whose name equals the private-contact label is overwritten by this
            // entry.
            telecomAddressInfoPerOrg[personInfo.name] = personInfo
            if (primaryNumbers.isEmpty() || personInfo.primaryPhoneNumber.lastUsed != null) {
                // Assign this phone number as the primary one for calling
                primaryNumbers.add(personInfo.primaryPhoneNumber)
            }
        }

        // Pick the candidate primary number with the latest last-used date
        primaryPhoneNumber = TelecomAddressUtils.sortByLastUsed(primaryNumbers).firstOrNull()
            ?: PhoneNumber.INVALID_NUMBER
        // A valid prioritised number overrides any candidate, even one with a more recent
        // last-used date.
        if (prioritised.isValid()) {
            primaryPhoneNumber = prioritised
        }

        return telecomAddressInfoPerOrg.values.toList()
    }
}
