/*
 * Handles the OK click of a confirmation dialog by opening the app's system settings page through
 * the fragment's intentHandler.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.fragment.dialogs.DialogOkCancel

class ProfileFragmentSubmitCallStrategyClosure1x1 internal constructor(
    private val fragment: ProfileFragment
) : DialogOkCancel.DialogOkClickListener {
    override fun onDialogOkClick() {
        // Does nothing when the fragment has no activity.
        fragment.activity?.let { activity ->
            fragment.intentHandler.openAppSettings(activity)
        }
    }
}
