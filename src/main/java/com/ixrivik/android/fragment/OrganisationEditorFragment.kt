/*
 * Edits an Organisation on top of the shared addressable editor. onCreate takes the organisation
 * from the fragment arguments, and populateView copies its fields into the inputs and address
 * views before attaching one text watcher per field. Each watcher writes its field back into the
 * organisation and stores it again through setAddressableInArgs, so the arguments follow the
 * typing. On save, the address lists are read back from their views and the organisation is marked
 * Modified. It is then sent with viewModel.putAddressable while a progress bar shows.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixrivik.android.R
import com.ixrivik.android.databinding.EditOrganisationBinding
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.IxrivikObject

class OrganisationEditorFragment : BaseAddressableEditorFragment<Organisation>() {

    /**
     * Assigned in onCreateView. The save/cancel getters, populateView and the watchers all read
     * it, so none of them may run before the view is inflated.
     */
    private lateinit var binding: EditOrganisationBinding

    override val editAddressableSave: TextView
        get() = binding.editAddressableSave

    override val editAddressableCancel: TextView
        get() = binding.editAddressableCancel

    /**
     * Selects which Organisation field a TextChangedListener writes; setValueChangedListeners
     * creates one watcher per value.
     */
    private enum class MemberName {
        OrganisationName,
        FieldOfBusiness,
        VatNumber,
        ChamberOfCommerceNumber
    }

    private inner class TextChangedListener(private val memberName: MemberName) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            // Reads the current organisation and sets one field from the whole text of its input,
            // not from the changed range passed in. It then stores the organisation again, so the
            // arguments hold the latest edit after every change.
            val addressable = addressableFromArgs
            when (memberName) {
                MemberName.OrganisationName ->
                    addressable.commonName = binding.etEditOrganisationName.text.toString()

                MemberName.FieldOfBusiness ->
                    addressable.fieldOfBusiness =
                        binding.etEditOrganisationFieldOfBusiness.text.toString()

                MemberName.VatNumber ->
                    addressable.btwNumber = binding.etEditOrganisationVatNumber.text.toString()

                MemberName.ChamberOfCommerceNumber ->
                    addressable.kvkNumber =
                        binding.etEditOrganisationChamberOfCommerceNumber.text.toString()
            }

            setAddressableInArgs(addressable)
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only replaces addressableFromArgs when the bundle has the key; otherwise the value
        // already held by the base class stays. The cast throws if the stored value is not an
        // Organisation.
        if (arguments?.containsKey("organisation") == true) {
            addressableFromArgs = arguments?.get("organisation") as Organisation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditOrganisationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fills the inputs before the watchers are attached, so these setText calls do not trigger
     * writes back into the organisation.
     */
    override fun populateView(addressable: Organisation) {
        binding.editOrganisationHeader.text = addressable.commonName
        binding.etEditOrganisationName.setText(addressable.commonName)
        binding.etEditOrganisationFieldOfBusiness.setText(addressable.fieldOfBusiness)
        binding.etEditOrganisationVatNumber.setText(addressable.btwNumber)
        binding.etEditOrganisationChamberOfCommerceNumber.setText(addressable.kvkNumber)
        binding.vDeliveryAddresses.setDeliveryAddresses(addressable.addresses)
        binding.vTelecomAddresses.setTelecomAddresses(addressable.telecomAddressesFromObject)
        // Must stay after the setText calls; attaching the watchers earlier would make populating
        // fire onTextChanged for every field.
        setValueChangedListeners()
    }

    private fun setValueChangedListeners() {
        binding.etEditOrganisationName.addTextChangedListener(TextChangedListener(MemberName.OrganisationName))
        binding.etEditOrganisationFieldOfBusiness.addTextChangedListener(
            TextChangedListener(MemberName.FieldOfBusiness)
        )
        binding.etEditOrganisationVatNumber.addTextChangedListener(
            TextChangedListener(MemberName.VatNumber)
        )
        binding.etEditOrganisationChamberOfCommerceNumber.addTextChangedListener(
            TextChangedListener(MemberName.ChamberOfCommerceNumber)
        )
    }

    override fun saveAddressable(addressableFromArgs: Organisation) {
        // toMutableList builds a new list, so the organisation gets its own telecom list rather
        // than the one the view returns.
        addressableFromArgs.telecomAddressesFromObject = binding.vTelecomAddresses.getTelecomAddresses().toMutableList()
        addressableFromArgs.addresses = binding.vDeliveryAddresses.alDeliveryAddress as MutableList
        addressableFromArgs.changeType = IxrivikObject.ChangeType.Modified

        // Only save when every telecom address has been filled in
        if (addressableFromArgs.telecomAddressesFromObject.all { it.address.isNotEmpty() }) {
            // An empty telecom list passes the check, because all is true when there are no
            // elements. A single blank address opens the error dialog instead, and nothing is
            // sent.
            modifyOrganisation(addressableFromArgs)
            binding.pbSaveOrganisation.visibility = View.VISIBLE
        } else {
            DialogError.newInstance(
                requireContext(),
                requireActivity().getString(R.string.provide_address_error)
            ).show(activity)
        }
    }

    private fun modifyOrganisation(organisation: Organisation) {
        // The subscription is added to compositeDisposable so it is disposed together with the
        // others held there. On success the sent organisation goes to
        // onAddressableModifiedSuccess. On failure the error is converted with asRetrofitException
        // and shown through messageListener. Both paths hide the progress bar first.
        compositeDisposable.addAll(viewModel.putAddressable(organisation).subscribe(
            {
                binding.pbSaveOrganisation.visibility = View.INVISIBLE
                onAddressableModifiedSuccess(organisation)
            },
            {
                binding.pbSaveOrganisation.visibility = View.INVISIBLE
                messageListener.showRetrofitErrorDialog(it.asRetrofitException())
            })
        )
    }
}
