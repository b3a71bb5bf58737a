/*
 * Passes permission results, delivered as a PERMISSIONS_RECEIVED broadcast, on to a callback given
 * at construction. The receiver registers itself, not exported, as soon as it is built. It unpacks
 * the request code, permission names and grant results under the BundleArgs keys. The callback
 * gets them in the same order as an activity's permission result method.
 */
package com.ixrivik.android.broadcastreceivers

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle

import android.content.Context

class BroadcastReceiverRequestPermissions(
        activity: Activity,
        private val callback: CallbackRequestPermissions
) : BaseBroadcastReceiver(activity) {

    init {
        val intentFilter = IntentFilter()
        addActions(intentFilter)

        activity.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun addActions(intentFilter: IntentFilter) {
        intentFilter.addAction("PERMISSIONS_RECEIVED")
    }

    override fun handleOnReceive(action: String, bundle: Bundle) {

        if (action == "PERMISSIONS_RECEIVED") {

            // A missing request code arrives as -1.
            val requestCode = bundle.getInt(BundleArgs.REQUEST_CODE, -1)

            // Missing arrays become empty arrays, so the callback never receives null.
            val permissions = bundle.getStringArray(BundleArgs.PERMISSIONS) ?: emptyArray()
            val grantResults = bundle.getIntArray(BundleArgs.GRANT_RESULTS) ?: intArrayOf()

            callback.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults)
        }
    }

    /**
     * Senders must put the extras under these exact keys, or the defaults above are used.
     */
    object BundleArgs {
        const val REQUEST_CODE  = "REQUEST_CODE"
        const val PERMISSIONS   = "PERMISSIONS"
        const val GRANT_RESULTS = "GRANT_RESULTS"
    }

    interface CallbackRequestPermissions {
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    }
}
