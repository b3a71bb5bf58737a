/*
 * Binds an X1Object entry of a telecom info list. Its layout provides the phone, fax, email and
 * URL include bindings the base view holder reads, and the X1Object is taken from the current
 * item. After the shared telecom setup, the object's common name is written to the name field.
 * Unlike the organisation and person holders, it sets up no address view.
 */
package com.ixrivik.android.recycler.viewholder.telecom

import androidx.fragment.app.FragmentActivity

import com.ixrivik.android.databinding.IncEmailAddressesBinding
import com.ixrivik.android.databinding.IncFaxNumbersBinding
import com.ixrivik.android.databinding.IncPhoneNumbersBinding
import com.ixrivik.android.databinding.IncUrlAddressesBinding
import com.ixrivik.android.databinding.X1ObjectInfoBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.TelecomInfoX1Object
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.X1Object

class X1ObjectViewHolder(private val binding: X1ObjectInfoBinding) :
    BaseAddressableTelecomInfoViewHolder<X1Object>(binding.root) {

    override val phoneNumberBinding: IncPhoneNumbersBinding
        get() = binding.vPhoneNumbers
    override val faxBinding: IncFaxNumbersBinding
        get() = binding.vFaxNumbers
    override val emailBinding: IncEmailAddressesBinding
        get() = binding.vEmailAddresses
    override val urlBinding: IncUrlAddressesBinding
        get() = binding.vUrlAddresses
    /**
     * Recomputed from the current item on each read; an item that is not a TelecomInfoX1Object
     * throws ClassCastException.
     */
    override val addressable: X1Object
        get() = (item as TelecomInfoX1Object).x1Object

    override fun addTelecomInfo(
        x1Object: X1Object,
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        super.addTelecomInfo(x1Object, addressable, messageListener, activity)
        binding.vX1Object.tvX1ObjectName.text = x1Object.commonName
    }
}
