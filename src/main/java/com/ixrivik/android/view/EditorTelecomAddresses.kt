/*
 * Keeps an editable list of telecom addresses and shows one inflated row for each address not
 * marked Removed, rebuilding every row after each add or delete. Row listeners write edits back
 * into the TelecomAddress objects in the shared list. They mark those objects Modified unless they
 * are Created, and they notify the optional listener. setTelecomAddresses wires the add button and
 * draws the first rows. getTelecomAddresses hands back that same list, Removed entries included.
 */
package com.ixrivik.android.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.ixrivik.android.R
import com.ixrivik.android.databinding.EditTelecomAddressBinding
import com.ixrivik.android.databinding.IncEditorTelecomAddressBinding
import com.ixrivik.android.view.spinner.SpinnerTelecomType.OnTelecomTypeChangedListener
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.TelecomAddress.TelecomType
import com.ixrivik.restclient.model.IxrivikObject
import java.util.concurrent.atomic.AtomicBoolean

class EditorTelecomAddresses : LinearLayout {

    interface TelecomEditorListener {
        fun telecomAddressChanged()
    }

    private val binding =
        IncEditorTelecomAddressBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Optional. Set it before setTelecomAddresses so the notifications fired during the first
     * reload reach it.
     */
    private var callback: TelecomEditorListener? = null
    /**
     * Keeps Removed entries so the caller still sees the deletions of existing addresses;
     * reloadView just skips them.
     */
    private val telecomAddresses: MutableList<TelecomAddress> = mutableListOf()
    /**
     * Maps viewId to the current row. reloadView never clears it, so a rebuilt row replaces the
     * old entry under the same key.
     */
    private val telecomAddressViews: HashMap<String, EditTelecomAddressBinding> = HashMap()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setTelecomEditorListener(callback: TelecomEditorListener) {
        this.callback = callback
    }

    fun setTelecomAddresses(telecomAddresses: List<TelecomAddress>) {
        binding.tvAddTelecomAddress.setOnClickListener(OnAddTelecomAddressClicked())
        // Appends rather than replaces, so calling this twice keeps the first list's entries as
        // well.
        this.telecomAddresses.addAll(telecomAddresses)
        reloadView()
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect what reloadView draws.
     */
    fun getTelecomAddresses(): MutableList<TelecomAddress> {
        return telecomAddresses
    }

    private fun reloadView() {
        // Every row is rebuilt from scratch, so each rebuild attaches fresh listeners.
        binding.llTelecomAddressContainer.removeAllViews()
        for (l_telecomAddress in telecomAddresses) {
            if (l_telecomAddress.changeType == IxrivikObject.ChangeType.Removed) {
                continue
            }
            // Fires once for each shown address on every reload.
            callback?.telecomAddressChanged()
            val l_binding =
                EditTelecomAddressBinding.inflate(
                    LayoutInflater.from(context),
                    binding.llTelecomAddressContainer,
                    true
                )
            // A new address pulls focus to its row.
            if (l_telecomAddress.changeType == IxrivikObject.ChangeType.Created) {
                l_binding.root.requestFocus()
            }
            l_binding.tvDeleteTelecomAddress.setOnClickListener(OnDeleteTelecomAddressClicked())
            // The tag tells the shared delete handler which address its row belongs to.
            l_binding.tvDeleteTelecomAddress.tag = l_telecomAddress
            l_binding.etEditTelecomLabel.addTextChangedListener(
                TextChangedListener(MemberName.Label, l_telecomAddress)
            )
            l_binding.etEditTelecomAddress.addTextChangedListener(
                TextChangedListener(MemberName.Address, l_telecomAddress)
            )
            l_binding.spTelecomType
                .setTelecomTypeChangedListener(
                    SpinnerTelecomTypeChanged(l_binding.etEditTelecomAddress, l_telecomAddress)
                )
            // Registered before setText, because the Address watcher fired by setText looks the
            // row up to colour its background. For example, an empty address gets the red box
            // right away.
            telecomAddressViews[l_telecomAddress.viewId] = l_binding
            l_binding.etEditTelecomLabel.setText(l_telecomAddress.label)
            l_binding.etEditTelecomAddress.setText(l_telecomAddress.address)
            l_binding.spTelecomType.selectItem(l_telecomAddress.addressType)
        }
    }

    private enum class MemberName {
        Label, Address
    }

    private inner class OnAddTelecomAddressClicked : View.OnClickListener {
        override fun onClick(v: View) {
            val telecomAddress = TelecomAddress()
            telecomAddress.changeType = IxrivikObject.ChangeType.Created
            telecomAddress.addressType = TelecomAddress.TelecomType.Telephone_and_SMS
            // Index 0 puts the new row at the top.
            telecomAddresses.add(0, telecomAddress)
            callback?.telecomAddressChanged()
            reloadView()
        }
    }

    private inner class OnDeleteTelecomAddressClicked : View.OnClickListener {
        override fun onClick(v: View) {
            val telecomAddress = v.tag as TelecomAddress
            // A Created address was never saved, so it is simply dropped. Any other is kept but
            // marked Removed, and only that branch notifies here.
            if (telecomAddress.changeType == IxrivikObject.ChangeType.Created) {
                telecomAddresses.remove(telecomAddress)
            } else {
                telecomAddress.changeType = IxrivikObject.ChangeType.Removed
                callback?.telecomAddressChanged()
            }
            reloadView()
        }
    }

    private inner class TextChangedListener(
        private val memberName: MemberName,
        private val telecomAddress: TelecomAddress
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Filling the row with the address's own text (reloadView) changes nothing
            val heldText = if (memberName == MemberName.Label) telecomAddress.label else telecomAddress.address
            // For example, with a held address of "555", the reload's setText("555") matches and
            // changes nothing. Typing "5551" differs, so the address becomes Modified. A Created
            // address stays Created whatever is typed.
            if (telecomAddress.changeType == IxrivikObject.ChangeType.Created || charSequence.toString() == heldText) {
            } else {
                telecomAddress.changeType = IxrivikObject.ChangeType.Modified
                callback?.telecomAddressChanged()
            }
            when (memberName) {
                MemberName.Label -> {
                    // The text is stored after the comparison above, so heldText still holds the
                    // previous value when it is checked.
                    telecomAddress.label = charSequence.toString()
                }
                MemberName.Address -> {
                    telecomAddress.address = charSequence.toString()
                    // An empty address shows a red box, and any other shows a white one.
                    val addressEmpty = telecomAddress.address.isEmpty()
                    val background = if (addressEmpty) R.drawable.box_red_round_corners else R.drawable.box_white_round_corners
                    // If no row is registered for this viewId, the background step is skipped.
                    telecomAddressViews[telecomAddress.viewId]?.etEditTelecomAddress
                        ?.setBackgroundResource(background) ?: return
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    // This listener is called when the selection in the spinner changes, and it is also called
    // on creation of the spinner.
    private inner class SpinnerTelecomTypeChanged constructor(
        private val etEditTelecomAddress: EditText,
        private val telecomAddress: TelecomAddress
    ) : OnTelecomTypeChangedListener {

        // We need to perform the action not when the view is initialized, but when the value changes.
        private val initialized = AtomicBoolean(false)

        override fun onItemChanged(telecomType: TelecomAddress.TelecomType) {
            setInputType(etEditTelecomAddress, telecomType)
            // getAndSet returns the previous flag. On the first call it is false, so only the
            // input type is set. On later calls the new type is stored and the address is marked
            // as changed.
            if (initialized.getAndSet(true)) {
                if (telecomAddress.changeType == IxrivikObject.ChangeType.Created) {
                } else {
                    telecomAddress.changeType = IxrivikObject.ChangeType.Modified
                }
                telecomAddress.addressType = telecomType
                callback?.telecomAddressChanged()
            }
        }

        /**
         * Phone-like types get the phone keyboard, and every other type gets plain text input.
         */
        private fun setInputType(etEditTelecomAddress: EditText, telecomType: TelecomType) {
            when (telecomType) {
                TelecomType.Telephone, TelecomType.Telephone_and_SMS, TelecomType.Mobile,
                TelecomType.Beeper, TelecomType.Fax ->
                    etEditTelecomAddress.inputType = InputType.TYPE_CLASS_PHONE
                TelecomType.Email, TelecomType.URL, TelecomType.UNKNOWN ->
                    etEditTelecomAddress.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
    }
}
