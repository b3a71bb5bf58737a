/*
 * Singleton receiver for airplane-mode changes. When airplane mode turns off, it asks SIPManager
 * to toggle the SIP service using the stored preferences and the configured call strategy; turning
 * it on is only logged. Callers register and unregister it explicitly with a context, and both
 * calls log failures instead of throwing.
 */
package com.ixrivik.android.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings

import com.bosphere.filelogger.FL
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.sip.SIPManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BroadcastReceiverAirplaneMode : BroadcastReceiver(), KoinComponent {
    val TAG = BroadcastReceiverAirplaneMode::class.java.name
    private val ixrivikPreferences: IxrivikPreferences by inject()

    private val capabilityPreferences: CapabilityPrefs by inject()

    val SIPManager: SIPManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // The intent's extras are ignored, and the current global setting is read instead.
        if (BroadcastReceiverAirplaneMode.isAirplaneModeOn(context)) {
            FL.i(TAG, "BroadcastReceiverAirplaneMode ON")
        } else {
            FL.i(TAG, "BroadcastReceiverAirplaneMode OFF")
            SIPManager.toggleSipService(context, ixrivikPreferences, capabilityPreferences.callStrategy);
        }
    }

    private fun isAirplaneModeOn(context: Context): Boolean {
        // The setting is an int flag, and a missing value defaults to 0, which counts as off.
        return Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    fun register(context: Context) {
        try{
            FL.i(TAG, "BroadcastReceiverAirplaneMode register")
            val intent = IntentFilter()
            intent.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
            // Registered at runtime, so it hears changes only while registered.
            context.registerReceiver(this, intent)
        }
        catch(e: Exception) {
            FL.i(TAG, "Error: BroadcastReceiverAirplaneMode register failed: ${e.localizedMessage}")
        }
    }

    fun unregister(context: Context) {
        try{
            FL.i(TAG, "BroadcastReceiverAirplaneMode unregister")
            // Unregistering a receiver that is not registered throws, and the catch below turns
            // that into a log line.
            context.unregisterReceiver(this)
        }
        catch(e: Exception) {
            FL.i(TAG, "Error: BroadcastReceiverAirplaneMode unregister failed: ${e.localizedMessage}")
        }
    }
}
