/*
 * Fills the organisation overview's telecom list by adding one TelecomInfoOrganisation for the
 * organisation itself and one TelecomInfoCompanyEmployees for its contacts, each into the list the
 * base class supplies.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.model.TelecomInfo
import com.ixrivik.android.model.TelecomInfoCompanyEmployees
import com.ixrivik.android.model.TelecomInfoOrganisation
import com.ixrivik.restclient.model.Organisation

class AddressableOrganisationFragment : BaseAddressableOverviewFragment<Organisation>() {

    override fun fillTelecomInfoForAddressable(telecomInfo: MutableList<TelecomInfo>, addressable: Organisation?) {
        // A null organisation adds nothing, so the list is left as it was.
        addressable?.let {
            telecomInfo += TelecomInfoOrganisation(it)
        }
    }

    override fun fillTelecomInfoForContacts(telecomInfo: MutableList<TelecomInfo>, addressable: Organisation?) {
        addressable?.let {
            telecomInfo += TelecomInfoCompanyEmployees(it)
        }
    }

}
