/*
 * Binds an organisation entry of a telecom info list. It hands the base view holder the phone,
 * fax, email and URL include layouts of its own binding and exposes the current item's
 * organisation. After the shared telecom setup, it fills in the organisation's common name and
 * primary delivery address.
 */
package com.ixrivik.android.recycler.viewholder.telecom

import androidx.fragment.app.FragmentActivity

import com.ixrivik.android.databinding.IncEmailAddressesBinding
import com.ixrivik.android.databinding.IncFaxNumbersBinding
import com.ixrivik.android.databinding.IncPhoneNumbersBinding
import com.ixrivik.android.databinding.IncUrlAddressesBinding
import com.ixrivik.android.databinding.OrganisationInfoBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.TelecomInfoOrganisation
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Organisation

class OrganisationViewHolder(private val binding: OrganisationInfoBinding) :
    BaseAddressableTelecomInfoViewHolder<Organisation>(binding.root) {

    override val phoneNumberBinding: IncPhoneNumbersBinding
        get() = binding.vPhoneNumbers
    override val faxBinding: IncFaxNumbersBinding
        get() = binding.vFaxNumbers
    override val emailBinding: IncEmailAddressesBinding
        get() = binding.vEmailAddresses
    override val urlBinding: IncUrlAddressesBinding
        get() = binding.vUrlAddresses
    /**
     * Read from the current item on each access, so it follows rebinding; the cast throws
     * ClassCastException if the item is not a TelecomInfoOrganisation.
     */
    override val addressable: Organisation
        get() = (item as TelecomInfoOrganisation).organisation

    override fun addTelecomInfo(
        organisation: Organisation,
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        // The shared sections come from the base class; this override only adds the name and
        // address afterwards.
        super.addTelecomInfo(organisation, addressable, messageListener, activity)

        binding.vOrganization.tvOrganisationName.text = organisation.commonName

        val address = organisation.getPrimaryDeliveryAddress()
        binding.vAddressClick.addressView.init(activity, address)
    }
}
