/*
 * Tells the user a permission is missing and offers a button to this app's system settings page,
 * plus a cancel button. Both factories set a fixed title and a message. The PermissionInfo
 * overload takes that message from permissionsDeniedDialogText. The positive button starts the
 * settings screen through an activity-result launcher that only logs the result code.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrivik.android.R
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.util.logging.Log

class DialogShowNeedPermission : BaseDialogFragment() {
    companion object {
        fun newInstance(context: Context, permissionInfo: PermissionInfo): DialogShowNeedPermission {
            return newInstance(context, permissionInfo.permissionsDeniedDialogText)
        }

        fun newInstance(context: Context, message: String): DialogShowNeedPermission {
            val dialog = DialogShowNeedPermission()
            val title = context.getString(R.string.need_permission)
            dialog.setTitle(title)
            dialog.setMessage(message)
            return dialog
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Log.i("DialogErrorNetworkConnection", "Result ${it.resultCode}")
    }

    override fun initContent(container: ViewGroup): View? {
        val settings = getString(R.string.Settings)
        initPositiveButton(settings, OpenSettingsScreenClicked())
        initCancelButton()
        // No view of its own is returned, so the content is the title, message and buttons set up
        // through the base class.
        return null
    }

    private inner class OpenSettingsScreenClicked : View.OnClickListener {
        override fun onClick(v: View) {
            openAppSettings()
        }
    }

    private fun openAppSettings() {
        // Nothing is launched without an attached activity.
        this.activity ?: return
        val packageName = context?.packageName
        // The "package" URI with this app's package name selects this app's details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        resultLauncher.launch(intent)
    }
}
