package com.ixrivik.android.fragment

import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.fragment.dialogs.DialogShowNeedPermission
import com.ixrivik.android.util.PermissionRequester

/**
 * A listener which allows the fragment to be notified when the required permissions have
 * been accepted or denied and do its job. For example, this allow us to execute the given user
 * action after the required permissions have been granted or show a dialog if they have not been.
 */
class SettingsFragmentSetListenerforDialerCheckboxClosure2x1 internal constructor(private val fragment: SettingsFragment,
                               private val permissionInfo: PermissionInfo) : PermissionRequester.PermissionRequestListener {
    /**
     * When all the required permission have been granted, proceed from where the request
     * was made.
     */
    override fun allPermissionsGranted() {
        (fragment.activity as MainActivity).checkDefaultDialer(true)
    }

    /**
     * If not all required permissions have been granted, we can't do the task and inform
     * the user about it.
     */
    override fun notAllPermissionsGranted() {
        // A plain denial shows the same dialog as a permanent one, so the user gets the same
        // explanation in both cases.
        showCallPermissionDeniedDialog()
    }

    /**
     * If not all requested permissions have been granted and they have the 'do not ask again'
     * flag set, inform the user about it.
     */
    override fun anyPermissionDeniedAndDoNotAskAgain() {
        // The 'do not ask again' case cannot prompt again, so only the explanatory dialog is left
        // to show.
        showCallPermissionDeniedDialog()
    }

    /**
     * Actually opens the dialog.
     */
    private fun showCallPermissionDeniedDialog() {
        // requireActivity throws IllegalStateException when the fragment is detached, so the
        // dialog is never built without an activity.
        val activity = fragment.requireActivity()

        // The dialog is built from the same permission info the request was made with, so its text
        // matches the permission that was refused.
        DialogShowNeedPermission
            .newInstance(activity, permissionInfo)
            .show(fragment.activity)
    }
}
