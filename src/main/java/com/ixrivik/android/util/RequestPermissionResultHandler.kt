/*
 * Forwards the outcome of a runtime permission request as a broadcast. onRequestPermissionsResult
 * logs the request code, permissions and grant results, packs them into a Bundle, and sends an
 * Intent with action PERMISSIONS_RECEIVED through the given activity, so receivers registered for
 * that action can read them.
 */
package com.ixrivik.android.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixrivik.android.util.logging.Log
import java.util.Arrays

class RequestPermissionResultHandler {
    private val TAG = Log.getTag(this, Log.Cat.PERMISSIONS)

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.i(TAG, "onRequestPermissionsResult:")
        Log.d(TAG, "requestCode = $requestCode")
        Log.d(TAG, "permissions = ${Arrays.toString(permissions)}")
        Log.d(TAG, "grantResults = ${Arrays.toString(grantResults)}")
        sendBroadcast(activity, getPermissionsBroadcastBundle(requestCode, permissions, grantResults))
    }

    private fun getPermissionsBroadcastBundle(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Bundle {
        val bundle = Bundle()
        bundle.putInt("REQUEST_CODE", requestCode)
        bundle.putStringArray("PERMISSIONS", permissions)
        bundle.putIntArray("GRANT_RESULTS", grantResults)
        return bundle
    }

    private fun sendBroadcast(activity: Activity, bundle: Bundle) {
        val intent = Intent()
        // The intent names no component or package, so delivery depends on which receivers match
        // this action string.
        intent.action = "PERMISSIONS_RECEIVED"
        intent.putExtras(bundle)
        activity.sendBroadcast(intent)
    }
}
