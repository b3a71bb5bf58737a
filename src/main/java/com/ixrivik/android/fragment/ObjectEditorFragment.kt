/*
 * Edits one X1Object received in the fragment arguments under the "x1object" key. onCreate stores
 * it as addressableFromArgs, populateView fills the header, the name field and the telecom address
 * view from it, and a text watcher copies each name edit back onto the object and into the
 * arguments. On save, the addresses are read back from the view and the object is marked Modified.
 * It is then sent through viewModel.putAddressable, with a progress bar shown until the request
 * succeeds or fails.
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
import com.ixrivik.android.databinding.EditX1ObjectBinding
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.restclient.model.X1Object
import com.ixrivik.restclient.model.IxrivikObject

class ObjectEditorFragment: BaseAddressableEditorFragment<X1Object>() {

    /**
     * Selects which field a TextChangedListener writes back to; Name is the only value, so the
     * when in onTextChanged has a single branch.
     */
    private enum class MemberName {
        Name
    }

    /**
     * Assigned only in onCreateView, so the save and cancel getters and every other binding access
     * throw UninitializedPropertyAccessException if used before the view exists.
     */
    private lateinit var binding: EditX1ObjectBinding

    override val editAddressableSave: TextView
        get() = binding.editAddressableSave
    override val editAddressableCancel: TextView
        get() = binding.editAddressableCancel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The == true comparison treats a null arguments bundle like a missing key, and in both
        // cases addressableFromArgs is not assigned here.
        if (arguments?.containsKey("x1object") == true){
            // The cast throws if the stored value is null or is not an X1Object.
            addressableFromArgs = arguments?.get("x1object") as X1Object
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        binding = EditX1ObjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun populateView(addressable: X1Object) {
        binding.editX1ObjectHeader.text = addressable.commonName
        binding.etEditX1ObjectName.setText(addressable.commonName)
        binding.vTelecomAddresses.setTelecomAddresses(addressable.telecomAddressesFromObject)

        // The watcher is registered after setText, so filling the field from the object does not
        // fire onTextChanged and write the same name back.
        setValueChangedListeners()
    }

    private fun setValueChangedListeners() {
        binding.etEditX1ObjectName.addTextChangedListener(TextChangedListener(MemberName.Name))
    }

    override fun saveAddressable(addressableFromArgs: X1Object) {
        // toMutableList puts a separate mutable list on the object rather than the list the view
        // returned.
        addressableFromArgs.telecomAddressesFromObject = binding.vTelecomAddresses.getTelecomAddresses().toMutableList()
        // This is set before the check below, so a rejected save still leaves the object marked
        // Modified and holding the view's addresses.
        addressableFromArgs.changeType = IxrivikObject.ChangeType.Modified
        // Only save when every telecom address has been filled in
        if (addressableFromArgs.telecomAddressesFromObject.none { it.address.isEmpty() }) {
            // modifyObject subscribes first and the bar is made visible right after; both result
            // callbacks hide it again.
            modifyObject(addressableFromArgs)
            binding.pbSaveX1Object.visibility = View.VISIBLE
        } else {
            DialogError.newInstance(requireContext(), requireActivity().getString(R.string.provide_address_error)).show(activity)
        }
    }

    private fun modifyObject(addressable: X1Object) {
        // Adding the subscription to compositeDisposable lets that container dispose of it, so
        // callbacks stop once it is cleared.
        compositeDisposable.addAll(
            viewModel.putAddressable(addressable)
                .subscribe({
                    binding.pbSaveX1Object.visibility = View.INVISIBLE
                    onAddressableModifiedSuccess(addressable)
                }, {
                    binding.pbSaveX1Object.visibility = View.INVISIBLE
                    // The throwable is converted with asRetrofitException before being handed to
                    // the shared error dialog.
                    messageListener.showRetrofitErrorDialog(it.asRetrofitException())
                })
        )
    }

    private inner class TextChangedListener(private val memberName: MemberName) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Reads the fragment's current object on every change, so each edit updates the same
            // instance that saveAddressable later sends.
            val addressableFromArgs = this@ObjectEditorFragment.addressableFromArgs
            when (memberName) {
                MemberName.Name -> addressableFromArgs.commonName =
                    binding.etEditX1ObjectName.text.toString()
            }
            // Pushes the updated object back into the arguments after every keystroke, not only on
            // save.
            setAddressableInArgs(addressableFromArgs)
        }

        override fun afterTextChanged(editable: Editable) {}
    }
}
