/*
 * Handles broadcasts that carry an "action" extra. "hangup" is relayed as a local broadcast, and
 * "hangupSIP" ends the SIP call for the caller id stored in preferences.
 */
package com.ixrivik.android.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.logging.Log

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BroadcastReceiverAction : BroadcastReceiver(), KoinComponent {

    private val prefs   : IxrivikPreferences by inject()

    val sipManager : SIPManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Without the extra, no action is dispatched.
        intent.getStringExtra("action")?.let{
            if ( it.contentEquals("hangup") ){
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("hangup_gsm_broadcast"))
            }
            else if ( it.contentEquals("hangupSIP") ){
                sipManager.hangupCall(prefs.sipCallerId)
            }
            else {
                Log.w("BroadcastReceiverAction","onReceive()::Unsupported action: ${it}")
            }
        }

        // Runs whether or not the action was recognised, and asks the system to close open system
        // dialogs.
        context.sendBroadcast(Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
    }

}
