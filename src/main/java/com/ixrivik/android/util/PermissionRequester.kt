package com.ixrivik.android.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverRequestPermissions
import com.ixrivik.android.enums.PermissionInfo
import com.ixrivik.android.util.logging.Log

/**
 * Checks the app's runtime permissions and asks the user for missing ones, telling a [PermissionRequestListener]
 * how the user answered (the answer comes back through [RequestPermissionResultHandler]'s broadcast).
 */
class PermissionRequester(private val context: Context) {
    private val TAG = Log.getTag(this, Log.Cat.PERMISSIONS)

    /** Told the outcome of a permission request. */
    interface PermissionRequestListener {
        fun allPermissionsGranted()
        fun notAllPermissionsGranted()
        fun anyPermissionDeniedAndDoNotAskAgain()
    }

    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun areAllPermissionsGranted(permissionInfo: PermissionInfo): Boolean =
        permissionInfo.permissions.all { isPermissionGranted(it) }

    /**
     * Calls [listener] at once when all permissions of [permissionInfo] are granted; otherwise asks the user for them
     * through [activity] and calls [listener] with the answer.
     *
     * @return false when permissions are missing and there is no activity to ask through.
     */
    fun requestPermissionsAndCallbackIfAllGranted(
        activity: Activity?,
        listener: PermissionRequestListener,
        permissionInfo: PermissionInfo
    ): Boolean {
        if (areAllPermissionsGranted(permissionInfo)) {
            listener.allPermissionsGranted()
            return true
        }
        if (activity == null) {
            Log.i(TAG, "${permissionInfo.name}: permissions missing and no activity to request them")
            return false
        }
        val requestCode = getRequestCode(permissionInfo)
        val callback = ResultCallback(activity, requestCode, listener)
        callback.receiver = BroadcastReceiverRequestPermissions(activity, callback)
        requestPermissions(activity, permissionInfo, requestCode)
        return true
    }

    /** Asks for the permissions that calls need, if any is missing. */
    fun requestCallRequiredAppPermissions(activity: Activity) {
        val permissionInfo = PermissionInfo.CALL
        if (!areAllPermissionsGranted(permissionInfo)) {
            requestPermissions(activity, permissionInfo, getRequestCode(permissionInfo))
        }
    }

    private fun requestPermissions(activity: Activity, permissionInfo: PermissionInfo, requestCode: Int) {
        Log.i(TAG, "request ${permissionInfo.name}: ${permissionInfo.permissions.joinToString()}")
        ActivityCompat.requestPermissions(activity, arrayOf(*permissionInfo.permissions), requestCode)
    }

    private fun getRequestCode(permissionInfo: PermissionInfo): Int = REQUEST_CODE_BASE + permissionInfo.ordinal

    private class ResultCallback(
        private val activity: Activity,
        private val requestCode: Int,
        private val listener: PermissionRequestListener
    ) : BroadcastReceiverRequestPermissions.CallbackRequestPermissions {
        var receiver: BroadcastReceiverRequestPermissions? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != this.requestCode) return
            receiver?.let { activity.unregisterReceiver(it) }
            receiver = null

            val denied = permissions.filterIndexed { index, _ ->
                grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
            }
            when {
                grantResults.isEmpty() -> listener.notAllPermissionsGranted() // the request was cancelled
                denied.isEmpty() -> listener.allPermissionsGranted()
                denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                    listener.anyPermissionDeniedAndDoNotAskAgain()
                else -> listener.notAllPermissionsGranted()
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_BASE = 100
    }
}
