/*
 * Builds a vertical run of rows, one per telecom address, each showing the number as clickable
 * text with its label. Tapping a number of type telephone, combined telephone and SMS, or mobile
 * records the addressable on the injected CallManager, starts the call through StartCallHandler
 * and logs an analytics event. Taps on other types do nothing. The collaborators come from Koin by
 * lazy injection, so each one is resolved on first use.
 */
package com.ixrivik.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.databinding.ItemPhoneNumberAndLabelBinding
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.display.TextSpanUtil
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.TelecomAddress
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhoneNumberList(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), KoinComponent {

    val startCallHandler: StartCallHandler by inject()
    val ixrivikAnalytics: IxrivikAnalytics by inject()
    val stringFormatter: StringFormatter by inject()
    val callManager: CallManager by inject()

    /**
     * Rows are appended after any existing children; calling this again does not clear earlier
     * rows.
     */
    fun addTelephoneAddresses(alTelecomAddress: List<TelecomAddress>, addressable: Addressable, messageListener: MessageListener, activity: FragmentActivity) {
        for (telecomAddress in alTelecomAddress) {
            val binding = ItemPhoneNumberAndLabelBinding.inflate(LayoutInflater.from(context))

            setTelecomAddress(activity, binding, telecomAddress, addressable, messageListener)
            setTelecomLabel(binding, telecomAddress)

            addView(binding.root)
        }
    }

    private fun setTelecomAddress(activity: FragmentActivity, binding: ItemPhoneNumberAndLabelBinding, telecomAddress: TelecomAddress, addressable: Addressable, messageListener: MessageListener) {
        val address = telecomAddress.address
        TextSpanUtil.showTextIsClickable(context, binding.tvPhoneItemNumber, address)
        binding.tvPhoneItemNumber.setOnClickListener { v ->
            when (telecomAddress.addressType) {
                TelecomAddress.TelecomType.Telephone, TelecomAddress.TelecomType.Telephone_and_SMS, TelecomAddress.TelecomType.Mobile -> {
                    val phoneNumber = com.ixrivik.android.model.PhoneNumber(address)
                    // Set before execute so the call manager already holds this addressable when
                    // the call handler runs.
                    callManager.callAddressable = addressable
                    // The addressable must also be an AddressableReference, or the cast throws
                    // ClassCastException when the number is tapped.
                    startCallHandler.execute(
                        AddressableToCall(addressable as AddressableReference, phoneNumber),
                        activity,
                        messageListener,
                        false
                    )
                    // Logged on every qualifying tap once execute returns without throwing.
                    ixrivikAnalytics.logEvent(AnalyticsEvent.MAKE_PHONE_CALL)
                }
                else -> {}
            }
        }
    }

    private fun setTelecomLabel(binding: ItemPhoneNumberAndLabelBinding, telecomAddress: TelecomAddress) {
        val label = telecomAddress.label
        // StringFormatter decides the suffix text, including what an empty label produces.
        binding.tvPhoneItemLabel.text = stringFormatter.createOptionalSuffixBetweenBrackets(label)
    }

}
