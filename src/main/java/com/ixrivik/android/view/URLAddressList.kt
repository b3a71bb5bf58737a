/*
 * Lists web addresses as clickable rows with an optional bracketed label, reusing the email row
 * layout. A tap gives the address a scheme if it lacks one, checks it, and opens it through an
 * ACTION_VIEW intent from the supplied activity.
 */
package com.ixrivik.android.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.databinding.ItemEmailAddressAndLabelBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.util.display.TextSpanUtil
import com.ixrivik.restclient.model.TelecomAddress

class URLAddressList(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var messageListener: MessageListener? = null

    /**
     * The activity parameter shadows the view's own context, so rows are inflated and intents are
     * started from the activity.
     */
    fun addURLAddresses(telecomAddresses: List<TelecomAddress>, messageListener: MessageListener, context:FragmentActivity) {
        this.messageListener = messageListener
        for (telecomAddress in telecomAddresses) {
            val binding = ItemEmailAddressAndLabelBinding.inflate(LayoutInflater.from(context))

            setEmailAddress(binding, telecomAddress, context)
            setEmailLabel(binding, telecomAddress)

            addView(binding.root)
        }
    }

    private fun setEmailAddress(binding: ItemEmailAddressAndLabelBinding, telecomAddress: TelecomAddress, context:FragmentActivity) {
        TextSpanUtil.showTextIsClickable(context, binding.tvEmailItemAddress, telecomAddress.address)
        binding.tvEmailItemAddress.setOnClickListener { handleClickOnURL(context, telecomAddress.address) }
    }

    private fun setEmailLabel(binding: ItemEmailAddressAndLabelBinding, telecomAddress: TelecomAddress) {
        val label = telecomAddress.label
        // An empty label leaves the label view untouched; a label of work becomes " (work)".
        if (label.length > 0) {
            val labelDisplayText = " (" + label + ")"
            binding.tvEmailItemLabel.setText(labelDisplayText)
        }
    }

    private fun handleClickOnURL(context: Context, item: String) {
        var urlToOpen: String = item
        if (!urlToOpen.startsWith("http://") && !urlToOpen.startsWith("https://")) {
            urlToOpen = "https://" + urlToOpen
        }

        // Addresses that fail the URLUtil check are ignored without any message.
        if (URLUtil.isValidUrl(urlToOpen)) {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen))
            context.startActivity(i)
        }
    }

}
