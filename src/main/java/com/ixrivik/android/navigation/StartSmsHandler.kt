/*
 * Opens the SMS screen for an addressable reference, or shows the not-smsable dialog if the
 * reference isn't marked smsable. Unlike the chat path there is no server call: the smsable check
 * leads straight to navigation. Navigation always pops the current destination, then opens the
 * same communication destination with an SMS input type.
 */
package com.ixrivik.android.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.restclient.model.AddressableReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Class for opening an SMS screen.
 */
class StartSmsHandler : KoinComponent {

    val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()

    fun openSmsScreenIfSmsable(
        addressableReference: AddressableReference,
        activity: FragmentActivity
    ) {
        if (!addressableReference.isSmsable) {
            addressableCapabilitiesUtil.showNotSmsableDialog(addressableReference, activity)
            return
        }
        openSmsScreen(addressableReference, activity)
    }

    @JvmOverloads
    fun openSmsScreen(
        addressableReference: AddressableReference,
        activity: FragmentActivity,
        shouldActivateInputDirectly: Boolean = false
    ) {
        // The input type here is always SMS; only the direct-input flag varies.
        val communicationInputType = CommunicationInputType.SMS.setOpenInputDirectly(
            shouldActivateInputDirectly
        )

        val args = bundleOf(
            "communicationInputType" to communicationInputType,
            "addressableReference" to addressableReference
        )

        // The activity is non-null here, and findNavController throws an IllegalStateException if
        // no controller is attached to this container.
        val mainFragmentNav = activity.findNavController(R.id.activity_main_fragment_container)
        // The pop is unconditional, unlike openChatScreen, which lets the caller skip it.
        mainFragmentNav.popBackStack()
        mainFragmentNav.navigate(R.id.addressable_communication_dest_dest, args)
    }
}
