/*
 * Edits a list of DeliveryAddress objects in place and records each edit in the object's
 * changeType, so the owner can tell created, modified and removed entries apart.
 * setDeliveryAddresses wires the add link, adds the given addresses to the backing list and builds
 * one inflated row per entry that is not Removed. Every add or delete rebuilds all rows from the
 * list, so the list, not the views, holds the state. Text and spinner listeners write each change
 * back to their address as it happens, which is why a rebuild loses no typing.
 */
package com.ixrivik.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixrivik.android.databinding.EditDeliveryAddressBinding
import com.ixrivik.android.databinding.IncEditorDeliveryAddressBinding
import com.ixrivik.android.view.spinner.SpinnerCountry.OnCountryChangedListener
import com.ixrivik.android.view.spinner.SpinnerDeliveryAddressType.OnAddressTypeChangedListener
import com.ixrivik.restclient.model.Country
import com.ixrivik.restclient.model.DeliveryAddress
import com.ixrivik.restclient.model.DeliveryAddress.AddressType
import com.ixrivik.restclient.model.IxrivikObject.ChangeType

class EditorDeliveryAddresses(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = IncEditorDeliveryAddressBinding.inflate(LayoutInflater.from(context), this, true)

    private val addresses = ArrayList<DeliveryAddress>()

    /**
     * A live read-only view of the backing list, including entries marked Removed.
     */
    val alDeliveryAddress: List<DeliveryAddress>
        get() = addresses


    fun setDeliveryAddresses(alDeliveryAddress: List<DeliveryAddress>) {
        binding.tvAddDeliveryAddress.setOnClickListener(OnAddDeliveryAddressClicked())

        // Appends to whatever the list already holds.
        addresses.addAll(alDeliveryAddress)

        reloadView()
    }

    private fun reloadView() {
        binding.llDeliveryAddressContainer.removeAllViews()
        for (da in addresses) {
            if (da.changeType !== ChangeType.Removed) {
                // Fields are filled before the watchers are added, so loading a row does not mark
                // its address Modified.
                val binding = EditDeliveryAddressBinding.inflate(LayoutInflater.from(context), this.binding.llDeliveryAddressContainer, true)
                binding.tvDeleteDeliveryAddress.setOnClickListener(OnDeleteDeliveryAddressClicked())
                // The row's address travels in the delete link's tag, so one listener class serves
                // every row.
                binding.tvDeleteDeliveryAddress.tag = da

                binding.etEditDeliveryStreet.setText(da.street)
                binding.etEditDeliveryStreetNumber.setText(da.streetNumber)
                binding.etEditDeliveryCity.setText(da.city)
                binding.etEditDeliveryState.setText(da.state)
                binding.etEditDeliveryZipCode.setText(da.zipCode)

                binding.spCountry.selectItem(da.country)
                binding.spAddressType.selectItem(da.addressType)

                binding.etEditDeliveryStreet.addTextChangedListener(TextChangedListener(MemberName.Street, da))
                binding.etEditDeliveryStreetNumber.addTextChangedListener(TextChangedListener(MemberName.StreetNumber, da))
                binding.etEditDeliveryCity.addTextChangedListener(TextChangedListener(MemberName.City, da))
                binding.etEditDeliveryState.addTextChangedListener(TextChangedListener(MemberName.State, da))
                binding.etEditDeliveryZipCode.addTextChangedListener(TextChangedListener(MemberName.ZipCode, da))
                binding.spCountry.setCountryChangedListener(SpinnerCountryChanged(da))
                binding.spAddressType.setAddressTypeChangedListener(SpinnerAddressTypeChanged(da))
            }
        }
    }

    private inner class OnDeleteDeliveryAddressClicked : View.OnClickListener {

        override fun onClick(view: View) {
            val da = view.tag as DeliveryAddress

            // An address that is still Created is dropped from the list entirely. Any other
            // address is kept and marked Removed so the owner still sees it, and reloadView then
            // skips its row.
            if (da.changeType === ChangeType.Created) {
                addresses.remove(da)
            } else {
                da.changeType = ChangeType.Removed
            }

            reloadView()
        }
    }

    private inner class OnAddDeliveryAddressClicked : View.OnClickListener {

        override fun onClick(view: View) {
            val da = DeliveryAddress()
            da.changeType = ChangeType.Created
            da.addressType = AddressType.deliveryAddress
            da.country = Country.Netherlands

            // Index 0 puts the new address in the first row after the rebuild.
            addresses.add(0, da)

            reloadView()
        }
    }

    /**
     * There is one watcher per field per row. memberName picks which property of deliveryAddress
     * receives the full current text on each change.
     */
    private inner class TextChangedListener(
        private val memberName: MemberName,
        private val deliveryAddress: DeliveryAddress
    ) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, i1: Int, i2: Int) {
            // Created wins over Modified, so a new address stays Created however much is typed
            // into it.
            if (deliveryAddress.changeType !== ChangeType.Created) {
                deliveryAddress.changeType = ChangeType.Modified
            }
            when (memberName) {
                MemberName.Street -> deliveryAddress.street = charSequence.toString()
                MemberName.StreetNumber -> deliveryAddress.streetNumber = charSequence.toString()
                MemberName.City -> deliveryAddress.city = charSequence.toString()
                MemberName.State -> deliveryAddress.state = charSequence.toString()
                MemberName.ZipCode -> deliveryAddress.zipCode = charSequence.toString()
                else -> {}
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private inner class SpinnerCountryChanged(private val deliveryAddress: DeliveryAddress) : OnCountryChangedListener {

        private var initialized = false

        override fun onItemChanged(item: Country) {
            // The first callback after the listener is attached only sets initialized. From the
            // second callback on, the pick is stored and the address is marked Modified unless it
            // is Created.
            if (!initialized) {
                initialized = true
            } else {
                if (deliveryAddress.changeType !== ChangeType.Created) {
                    deliveryAddress.changeType = ChangeType.Modified
                }
                deliveryAddress.country = item
            }
        }
    }

    private inner class SpinnerAddressTypeChanged(private val deliveryAddress: DeliveryAddress) : OnAddressTypeChangedListener {

        private var initialized = false

        override fun onItemChanged(addressType: AddressType) {
            // Follows the same rule as SpinnerCountryChanged: the first callback is skipped, and
            // later ones store the type.
            if (!initialized) {
                initialized = true
            } else {
                if (deliveryAddress.changeType !== ChangeType.Created) {
                    deliveryAddress.changeType = ChangeType.Modified
                }
                deliveryAddress.addressType = addressType
            }
        }
    }

    private enum class MemberName {
        Street,
        StreetNumber,
        City,
        State,
        ZipCode
    }
}
