/*
 * Handles a broadcast for an incoming SIP call by taking the audio call from the intent and
 * passing it to the injected SIPManager.
 */
package com.ixrivik.android.sip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.sip.SipAudioCall
import android.net.sip.SipProfile

import com.bosphere.filelogger.FL

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IncomingCallReceiver: BroadcastReceiver(), KoinComponent {

    private val TAG = "SIPMANAGER_RECEIVER"

    /**
     * Resolved lazily through Koin on first access, which happens inside onReceive.
     */
    val sipManager: SIPManager by inject();

    private val listener = object : SipAudioCall.Listener() {
        override fun onRinging(call: SipAudioCall, caller: SipProfile) {
            FL.i(TAG, "SIP onRinging")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        FL.i(TAG,"SIP onReceive")
        var call: SipAudioCall? = null
        try {
            // Null when the inner manager is null, and onInviteIncoming then receives null.
            call = sipManager.sipManager?.takeAudioCall(intent, listener)
            sipManager.onInviteIncoming(call)
        } catch (e: Exception) {
            // Closes a call already taken if the handoff throws, so it is not left open.
            call?.close()
        }
    }
}
