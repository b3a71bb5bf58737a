/*
 * Turns SIP events into broadcasts within the app: call updates and SIP errors are sent again
 * under fixed action strings, while incoming calls and screen-size changes are ignored.
 */
package com.ixrivik.android

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixrivik.android.sip.SIPBroadcastReceiver

class AppCompanionSubscribeToCallsNotificationsClosure internal constructor(private val context: Context) :
    SIPBroadcastReceiver.SIPEventHandler {
    override fun onIncomingCall(callId: String?) {
    }

    override fun onCallUpdated(callId: String?) {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("call_updated_settings"))
    }

    override fun onSIPError(callId: String?, error: String) {
        // The error text travels in the "error" extra so receivers of "sip_error_settings" can
        // read it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("sip_error_settings").also {
            it.putExtra("error", error)
        })
    }

    override fun onScreenSizeUpdated(isExpanded: Boolean) = Unit
}
