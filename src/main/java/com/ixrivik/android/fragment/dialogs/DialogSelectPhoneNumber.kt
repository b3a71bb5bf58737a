/*
 * Shows a titled dialog listing phone numbers in a vertical RecyclerView with dividers and reports
 * the tapped number. newInstance puts the number list and the preselected number into the fragment
 * arguments, and initContent reads them back when the base dialog builds its content. A tap
 * reaches PhoneNumberClickedListener through the adapter, which hands the number to the callback
 * set by setCallback and then dismisses the dialog.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogContentListSelectTelecomAddressBinding
import com.ixrivik.android.interfaces.CallbackPhoneNumberSelected
import com.ixrivik.android.recycler.SelectTelecomAddressContentAdapter
import com.ixrivik.restclient.model.TelecomAddress
import java.util.ArrayList

class DialogSelectPhoneNumber: BaseDialogFragment() {

    companion object {
        fun newInstance(context: Context, allPhoneNumbersForSms: ArrayList<TelecomAddress>, primaryPhoneNumberForSms: TelecomAddress): DialogSelectPhoneNumber {
            val dialog = DialogSelectPhoneNumber()
            val title = context.getString(R.string.choose_phone_number)
            dialog.setTitle(title)

            val args = Bundle()
            // Both values go in through putSerializable, so TelecomAddress must be Serializable
            // and the list keeps its concrete ArrayList type.
            args.putSerializable(Args.PHONE_NUMBERS.name, allPhoneNumbersForSms)
            args.putSerializable(Args.SELECTED_PHONE_NUMBER.name,primaryPhoneNumberForSms)
            dialog.arguments = args

            return dialog
        }
    }

    /**
     * The enum names are the Bundle keys, so the code that writes the arguments and the code that
     * reads them share one key set.
     */
    private enum class Args {
        PHONE_NUMBERS,
        SELECTED_PHONE_NUMBER
    }

    private var callback: CallbackPhoneNumberSelected? = null
    private lateinit var binding: DialogContentListSelectTelecomAddressBinding


    override fun initContent(container: ViewGroup): View? {
        binding = DialogContentListSelectTelecomAddressBinding.inflate(layoutInflater, container, true)

        // These unchecked casts hold because newInstance stored exactly these types under these
        // keys.
        val telecomAddresses: List<TelecomAddress> = argumentsForDialog.getSerializable(Args.PHONE_NUMBERS.name) as List<TelecomAddress>
        val mostRecentPhoneNumber: TelecomAddress = argumentsForDialog.getSerializable(Args.SELECTED_PHONE_NUMBER.name) as TelecomAddress

        binding.rvSelectTelecomAddress.layoutManager = LinearLayoutManager(context)
        binding.rvSelectTelecomAddress.adapter = SelectTelecomAddressContentAdapter(telecomAddresses, mostRecentPhoneNumber,
            PhoneNumberClickedListener())


        // Adds divider
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If there is no attached activity or no drawable, the decoration keeps its default
        // divider.
        activity?.getDrawable(R.drawable.divider_recycler_view)?.let {
            itemDecoration.setDrawable(it)
        }
        binding.rvSelectTelecomAddress.addItemDecoration(itemDecoration)

        return binding.root
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setCallback(callback: CallbackPhoneNumberSelected): DialogSelectPhoneNumber {
        this.callback = callback
        return this
    }



    private inner class PhoneNumberClickedListener : SelectTelecomAddressContentAdapter.TelecomAddressSelectListener {
        override fun onItemSelected(item: TelecomAddress) {
            // The callback is optional: when none is set, a tap only dismisses the dialog.
            callback?.onPhoneNumberSelected(item)
            this@DialogSelectPhoneNumber.dismiss()
        }
    }
}
