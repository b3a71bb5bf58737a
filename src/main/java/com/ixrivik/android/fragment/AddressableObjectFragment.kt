/*
 * Fills the telecom entries for an object's overview screen. The object itself becomes a single
 * TelecomInfoX1Object, and no contact entries are added.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.model.TelecomInfo
import com.ixrivik.android.model.TelecomInfoX1Object
import com.ixrivik.restclient.model.X1Object

class AddressableObjectFragment : BaseAddressableOverviewFragment<X1Object>() {

    override fun fillTelecomInfoForAddressable(telecomInfo: MutableList<TelecomInfo>, addressable: X1Object?) {
        // The object must not be null; `!!` throws NullPointerException if it is.
        telecomInfo.add(TelecomInfoX1Object(addressable!!))
    }

    override fun fillTelecomInfoForContacts(telecomInfo: MutableList<TelecomInfo>, addressable: X1Object?) {
    }
}
