/*
 * Runs after search is closed. It presses back, clears the call manager's stored addressable, and
 * then starts a call to the given addressable through the fragment's call handler.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.PhoneNumber

class SearchFragmentStartPhoneCallToClosure(
    private val activity: FragmentActivity,
    private val fragment: SearchFragment,
    private val addressable: AddressableToCall,
    private val forcedNumber: PhoneNumber?
) : SearchFragment.DeactivateSearchListener {
    override fun onSearchDeactivated() {
        activity.onBackPressed()
        fragment.callManager.callAddressable = null
        // The false flag and forcedNumber, which may be null, are passed on to the handler
        // unchanged, along with the fragment's message listener.
        fragment.startCallHandler.execute(
            addressable,
            activity,
            fragment.messageListener,
            false,
            forcedNumber
        )
    }
}
