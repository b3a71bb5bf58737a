/*
 * Base class for receivers tied to an activity. It logs its creation against that activity and
 * passes every broadcast to the subclass's handleOnReceive.
 */
package com.ixrivik.android.broadcastreceivers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.ixrivik.android.util.logging.Log

abstract class BaseBroadcastReceiver(activity: Activity) : BroadcastReceiver() {
    protected abstract fun addActions(intentFilter: IntentFilter)

    init {
        Log.d(activity, "Register BroadCastReceiver : " + javaClass.simpleName)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(this, "======> Intent action= ${  intent.action}")

        // A null action or null extras become an empty string or an empty Bundle, so handlers
        // never receive null.
        handleOnReceive(intent.action ?: "", intent.extras ?: Bundle())
    }

    protected abstract fun handleOnReceive(action: String, bundle: Bundle)

}
