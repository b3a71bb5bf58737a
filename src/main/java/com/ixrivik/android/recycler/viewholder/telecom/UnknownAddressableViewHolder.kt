/*
 * Binds an entry whose addressable is of unknown kind. It only maps its layout's four include
 * bindings and the current item's UnknownAddressable into the base view holder. It overrides no
 * setup method, so no name or address view is filled here.
 */
package com.ixrivik.android.recycler.viewholder.telecom

import com.ixrivik.android.databinding.IncEmailAddressesBinding
import com.ixrivik.android.databinding.IncFaxNumbersBinding
import com.ixrivik.android.databinding.IncPhoneNumbersBinding
import com.ixrivik.android.databinding.IncUrlAddressesBinding
import com.ixrivik.android.databinding.UnknownAddressableInfoBinding
import com.ixrivik.android.model.TelecomInfoUnknownAddressable
import com.ixrivik.restclient.model.UnknownAddressable

class UnknownAddressableViewHolder(private val bindind: UnknownAddressableInfoBinding) :
    BaseAddressableTelecomInfoViewHolder<UnknownAddressable>(bindind.root) {

    override val phoneNumberBinding: IncPhoneNumbersBinding
        get() = bindind.vPhoneNumbers

    override val faxBinding: IncFaxNumbersBinding
        get() = bindind.vFaxNumbers

    override val emailBinding: IncEmailAddressesBinding
        get() = bindind.vEmailAddresses

    override val urlBinding: IncUrlAddressesBinding
        get() = bindind.vUrlAddresses

    /**
     * Evaluated anew on each read; it throws ClassCastException when the bound item is not a
     * TelecomInfoUnknownAddressable.
     */
    override val addressable: UnknownAddressable
        get() = (item as TelecomInfoUnknownAddressable).unknownAddressable
}
