/*
 * Supplies the telecom rows of an overview screen for an UnknownAddressable by plugging into the
 * two fill hooks of BaseAddressableOverviewFragment: it adds one entry for the addressable itself
 * and none for contacts.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.model.TelecomInfo
import com.ixrivik.android.model.TelecomInfoUnknownAddressable
import com.ixrivik.restclient.model.UnknownAddressable

class AddressableUnknownAddressableFragment : BaseAddressableOverviewFragment<UnknownAddressable>() {

    override fun fillTelecomInfoForAddressable(
        telecomInfo: MutableList<TelecomInfo>,
        addressable: UnknownAddressable?
    ) {
        // The !! throws a NullPointerException if the base class calls this hook with a null
        // addressable.
        telecomInfo.add(TelecomInfoUnknownAddressable(addressable!!))
    }

    override fun fillTelecomInfoForContacts(
        telecomInfo: MutableList<TelecomInfo>,
        addressable: UnknownAddressable?
    ) {
        // nothing to add for an unknown addressable
    }
}
