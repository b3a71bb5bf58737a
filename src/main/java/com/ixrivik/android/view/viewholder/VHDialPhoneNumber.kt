/*
 * Shows one dialable phone number as a clickable list row and reports clicks to a listener. The
 * static dialFromVoice flag picks which binding layout is inflated at construction. Both layouts
 * have the same three text views, and these are copied into the lateinit fields so that loadData
 * works with either layout. Callers set up the row through initPublic, which stores the listener,
 * the organisation name and the item, then renders it.
 */
package com.ixrivik.android.view.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ixrivik.android.databinding.ListItemDialPhoneNumberBinding
import com.ixrivik.android.databinding.ListItemDialUserBinding
import com.ixrivik.android.fragment.dialogs.DialogDialPhoneNumberCountDown
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.data.TelecomAddressUtils
import com.ixrivik.android.util.conversion.StringFormatter

class VHDialPhoneNumber : BaseViewHolder<PhoneNumber>, View.OnClickListener {

    private lateinit var viewVoiceCommand: TextView
    private lateinit var viewPhoneNumber: TextView
    private lateinit var viewPhoneRemark: TextView

    private val binding: ViewDataBinding

    private var phoneNumberClickedListener: PhoneNumberClickedListener? = null

    /**
     * Falls back to PhoneNumber.INVALID_NUMBER when no item has been set, so this getter never
     * returns null.
     */
    val phoneNumber: PhoneNumber
        get() = item ?: PhoneNumber.INVALID_NUMBER

    private var orgName: String = ""

    constructor(activityContext: Context) : super(activityContext) {
        // The flag is read only once here, so a row keeps its layout even if dialFromVoice changes
        // later. loadData reads the flag again only to show or hide the voice-command label.
        binding = if (DialogDialPhoneNumberCountDown.dialFromVoice) {
            ListItemDialUserBinding.inflate(LayoutInflater.from(context), this, true).apply {
                viewVoiceCommand = tvDialPhoneVoiceCommand
                viewPhoneNumber = tvDialPhoneValue
                viewPhoneRemark = tvDialPhoneRemark
            }
        } else {
            ListItemDialPhoneNumberBinding.inflate(LayoutInflater.from(context), this, true).apply {
                viewVoiceCommand = tvDialPhoneVoiceCommand
                viewPhoneNumber = tvDialPhoneValue
                viewPhoneRemark = tvDialPhoneRemark
            }
        }

    }

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs) {
        binding = if (DialogDialPhoneNumberCountDown.dialFromVoice) {
            ListItemDialUserBinding.inflate(LayoutInflater.from(context), this, true).apply {
                viewVoiceCommand = tvDialPhoneVoiceCommand
                viewPhoneNumber = tvDialPhoneValue
                viewPhoneRemark = tvDialPhoneRemark
            }
        } else {
            ListItemDialPhoneNumberBinding.inflate(LayoutInflater.from(context), this, true).apply {
                viewVoiceCommand = tvDialPhoneVoiceCommand
                viewPhoneNumber = tvDialPhoneValue
                viewPhoneRemark = tvDialPhoneRemark
            }
        }
    }

    /**
     * Order matters here. orgName must be stored before loadData runs, because the remark text
     * uses it. position should already be set, because loadData prints it.
     */
    fun initPublic(phoneNumberClickedListener: PhoneNumberClickedListener, phoneNumber: PhoneNumber, orgName: String) {
        this.init(phoneNumberClickedListener)
        this.orgName = orgName
        item = phoneNumber
        loadData(phoneNumber)
    }

    private fun init(listener: PhoneNumberClickedListener) {
        phoneNumberClickedListener = listener
        // The click listener is registered only here, so onClick can run only after init, when
        // phoneNumberClickedListener is non-null.
        setOnClickListener(this)
    }

    interface PhoneNumberClickedListener {
        fun onPhoneNumberClicked(phoneNumber: PhoneNumber)
    }

    override fun loadData(phoneNumber: PhoneNumber) {
        if (DialogDialPhoneNumberCountDown.dialFromVoice) {
            // Shows position plus two: position 0 gives "2", and an unset position of -1 gives
            // "1".
            viewVoiceCommand.text = (position + 2).toString()
            viewVoiceCommand.visibility = VISIBLE
        }
        else
            viewVoiceCommand.visibility = GONE

        viewPhoneNumber.text = phoneNumber.number
        viewPhoneRemark.text =
            TelecomAddressUtils.formatPhoneNumberMetadata(
                StringFormatter(context),
                phoneNumber,
                orgName = orgName
            )
    }

    override fun onClick(view: View) {
        phoneNumberClickedListener!!.onPhoneNumberClicked(phoneNumber)
    }
}
