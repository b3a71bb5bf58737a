/*
 * Fills the lists that the base class passes in with a person's data. The telecom info gets one
 * employee entry per employment, in order, then one private-person entry. The contact info gets a
 * colleagues entry, then a had-contact entry. With a null person, both lists are left unchanged.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.model.TelecomInfo
import com.ixrivik.android.model.TelecomInfoColleagues
import com.ixrivik.android.model.TelecomInfoEmployee
import com.ixrivik.android.model.TelecomInfoHadContact
import com.ixrivik.android.model.TelecomInfoPrivatePerson
import com.ixrivik.restclient.model.Person

/**
 * Contact overview of a person: a card per employment and the private telecom info, then the colleagues and had-contact-with lists.
 */
class AddressablePersonFragment : BaseAddressableOverviewFragment<Person>() {

    override fun fillTelecomInfoForAddressable(telecomInfo: MutableList<TelecomInfo>, addressable: Person?) {
        addressable?.let {
            it.employments.forEach { employee -> telecomInfo += TelecomInfoEmployee(employee) }
            telecomInfo += TelecomInfoPrivatePerson(it)
        }
    }

    override fun fillTelecomInfoForContacts(telecomInfo: MutableList<TelecomInfo>, addressable: Person?) {
        addressable?.let {
            telecomInfo += TelecomInfoColleagues(it)
            telecomInfo += TelecomInfoHadContact(it)
        }
    }
}
