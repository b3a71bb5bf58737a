/*
 * Binds a private person entry of a telecom info list. The person binding supplies the phone, fax,
 * email and URL include layouts the base view holder asks for, and the person comes from the
 * current item. After the shared telecom setup, the person's delivery address goes into the
 * address view.
 */
package com.ixrivik.android.recycler.viewholder.telecom

import androidx.fragment.app.FragmentActivity

import com.ixrivik.android.databinding.IncEmailAddressesBinding
import com.ixrivik.android.databinding.IncFaxNumbersBinding
import com.ixrivik.android.databinding.IncPhoneNumbersBinding
import com.ixrivik.android.databinding.IncUrlAddressesBinding
import com.ixrivik.android.databinding.PrivatePersonBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.TelecomInfoPrivatePerson
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Person

class PrivatePersonViewHolder(private val binding: PrivatePersonBinding) :
    BaseAddressableTelecomInfoViewHolder<Person>(binding.root) {

    override val phoneNumberBinding: IncPhoneNumbersBinding
        get() = binding.vPhoneNumbers
    override val faxBinding: IncFaxNumbersBinding
        get() = binding.vFaxNumbers
    override val emailBinding: IncEmailAddressesBinding
        get() = binding.vEmailAddresses
    override val urlBinding: IncUrlAddressesBinding
        get() = binding.vUrlAddresses
    /**
     * The cast of the current item is redone on every access; any other item type throws
     * ClassCastException.
     */
    override val addressable: Person
        get() = (item as TelecomInfoPrivatePerson).person

    override fun addTelecomInfo(
        person: Person,
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        super.addTelecomInfo(
            person,
            addressable,
            messageListener,
            activity
        )
        // Unlike the organisation holder, no name is shown here, only the delivery address, which
        // is initialised with the activity.
        val address = person.getDeliveryAddress()
        binding.vAddressClick.addressView.init(activity, address)
    }
}
