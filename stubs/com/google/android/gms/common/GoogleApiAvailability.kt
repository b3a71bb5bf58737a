// Stand-in for Play services (com.google.android.gms.common.GoogleApiAvailability).
// It answers as a device without Google Play services would: SERVICE_MISSING, and the error is
// not user-resolvable here (there is no Play Store to install it from). The only caller
// (FCMService.checkPlayServices) then skips the optional phone-number hint picker; nothing else
// depends on it.
package com.google.android.gms.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

class GoogleApiAvailability private constructor() {

    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SERVICE_MISSING

    fun isUserResolvableError(errorCode: Int): Boolean = false

    /**
     * requestCode is ignored; the OK button only closes the dialog.
     */
    fun getErrorDialog(activity: Activity, errorCode: Int, requestCode: Int): Dialog =
        AlertDialog.Builder(activity)
            .setMessage("Google Play services are not available on this device (error $errorCode).")
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
