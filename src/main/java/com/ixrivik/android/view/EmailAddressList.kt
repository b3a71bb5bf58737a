/*
 * Shows a read-only list of email addresses, adding one inflated row per address to this layout,
 * with the address passed to TextSpanUtil and its label in parentheses after it. Each call to
 * addEmailAddresses appends rows and never clears existing ones, so calling it twice lists the
 * addresses twice.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.databinding.ItemEmailAddressAndLabelBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.util.display.TextSpanUtil
import com.ixrivik.restclient.model.TelecomAddress

class EmailAddressList : LinearLayout {

    private var messageListener: MessageListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun addEmailAddresses(
        telecomAddresses: List<TelecomAddress>,
        messageListener: MessageListener,
        context: FragmentActivity
    ) {
        this.messageListener = messageListener
        for (telecomAddress in telecomAddresses) {
            // The row is inflated without a parent and is attached only by the addView call below.
            val binding = ItemEmailAddressAndLabelBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            setEmailAddress(binding, telecomAddress, context)
            setEmailLabel(binding, telecomAddress)
            addView(binding.root)
        }
    }

    private fun setEmailAddress(
        binding: ItemEmailAddressAndLabelBinding,
        telecomAddress: TelecomAddress,
        context: FragmentActivity
    ) {
        TextSpanUtil.showTextIsClickable(
            context, binding.tvEmailItemAddress, telecomAddress.address
        )
    }

    private fun setEmailLabel(binding: ItemEmailAddressAndLabelBinding, telecomAddress: TelecomAddress) {
        val label = telecomAddress.label
        // An empty label leaves the label view unchanged; a label such as Work is shown as "
        // (Work)".
        if (label.length > 0) {
            binding.tvEmailItemLabel.text = " (${label})"
        }
    }
}
