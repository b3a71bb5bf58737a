package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogUnknownPersOrOrgBinding
import com.ixrivik.android.enums.AddressableType

class DialogUnknownPersOrOrg : BaseDialogFragment() {
    /**
     * Interface definition for callbacks to be invoked when an [AddressableType] has been chosen.
     */
    interface AddressableTypeChosenListener {
        /**
         * Called when the given [AddressableType] option has been chosen.
         */
        fun onAddressableTypeChosen(addressableType: AddressableType)
    }

    /*region COMPANION*/
    companion object {
        /**
         * Create a new [DialogUnknownPersOrOrg] with the given [addressableName].
         */
        fun newInstance(context: Context, addressableName: String): DialogUnknownPersOrOrg {
            val dialog = DialogUnknownPersOrOrg()
            dialog.setTitle(getTitle(context, addressableName))
            // Adds a close icon to the title, the only way out other than picking an option.
            dialog.setTitleHasCloseIcon(true)
            return dialog
        }

        private fun getTitle(context: Context, addressableName: String): String {
            // The add_x_as resource needs exactly one placeholder for the name. For example, "Add
            // %s as" with "Acme" gives "Add Acme as".
            return String.format(context.getString(R.string.add_x_as), addressableName)
        }
    }
    /*endregion*/

    private lateinit var binding: DialogUnknownPersOrOrgBinding

    /**
     * Kept only in a field, not in the arguments, so it must be set again on a recreated instance.
     */
    private var addressableTypeChosenListener: AddressableTypeChosenListener? = null

    override fun initContent(container: ViewGroup): View? {
        binding = DialogUnknownPersOrOrgBinding.inflate(layoutInflater, container, true)

        // Each option gets its own listener bound to a fixed type, so the two cannot report the
        // same value.
        binding.tvChoosePerson.setOnClickListener(OnAddressableTypeChosen(AddressableType.PERSON))
        binding.tvChooseOrganisation.setOnClickListener(OnAddressableTypeChosen(AddressableType.ORGANISATION))

        return binding.root
    }

    /**
     * Set a callback that will be invoked when the option is chosen, whether that be the [AddressableType.PERSON] or [AddressableType.ORGANISATION].
     */
    fun setAddressableTypeChosenListener(addressableTypeChosenListener: AddressableTypeChosenListener): DialogUnknownPersOrOrg {
        this.addressableTypeChosenListener = addressableTypeChosenListener
        return this
    }

    private inner class OnAddressableTypeChosen(private val addressableType: AddressableType) : View.OnClickListener {
        override fun onClick(view: View) {
            // Dismisses whether or not a listener is set, so a tap always closes the dialog.
            addressableTypeChosenListener?.onAddressableTypeChosen(addressableType)
            dismiss()
        }
    }
}
