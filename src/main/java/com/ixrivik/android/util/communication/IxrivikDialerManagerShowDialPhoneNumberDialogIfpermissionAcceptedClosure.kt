/*
 * Reacts to the result of a permission request. When every requested permission is granted, it
 * either starts a dial request for a preset number or opens the number-entry dialog through the
 * dialer manager. On any refusal, it shows a dialog built from permissionInfo explaining that the
 * permission is needed.
 */
package com.ixrivik.android.util.communication

import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.fragment.dialogs.DialogShowNeedPermission
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.util.PermissionRequester

class IxrivikDialerManagerShowDialPhoneNumberDialogIfpermissionAcceptedClosure internal constructor(private val forcedNumber: PhoneNumber?, private val dialerManager: IxrivikDialerManager,
                             private val activity: FragmentActivity, private val permissionInfo: PermissionInfo) : PermissionRequester.PermissionRequestListener {


    override fun allPermissionsGranted() {
        // A non-null forcedNumber skips the entry dialog and dials that number straight away; null
        // lets the user type one.
        if (forcedNumber != null) {
            dialerManager.startDialRequest(activity, forcedNumber)
        } else {
            dialerManager.showDialPhoneNumberDialog(activity)
        }
    }

    override fun notAllPermissionsGranted() {
        showCallPermissionDeniedDialog()
    }

    /**
     * A permanent refusal gets the same dialog as an ordinary one.
     */
    override fun anyPermissionDeniedAndDoNotAskAgain() {
        showCallPermissionDeniedDialog()
    }

    private fun showCallPermissionDeniedDialog() {
        DialogShowNeedPermission.newInstance(activity, permissionInfo).apply {
            show(activity)
        }
    }
}
