/*
 * Follows the same three steps as the addressable call closure, but calls a bare phone number. It
 * presses back, clears the call manager's addressable, and then starts the call.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.model.PhoneNumber

class SearchFragmentStartPhoneCallToClosure2(
    private val activity: FragmentActivity,
    private val fragment: SearchFragment,
    private val phoneNumber: PhoneNumber
) : SearchFragment.DeactivateSearchListener {
    override fun onSearchDeactivated() {
        activity.onBackPressed()
        fragment.callManager.callAddressable = null
        fragment.startCallHandler.execute(phoneNumber, activity, fragment.messageListener)
    }
}
