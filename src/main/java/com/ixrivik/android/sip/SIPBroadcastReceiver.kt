/*
 * Delivers SIP events inside the app through LocalBroadcastManager. The companion's send functions
 * build an Intent whose action names the event, add the call id and any error text as extras, and
 * post it. onReceive reads the action back, compares it case-insensitively against the event
 * constants, and forwards the extras to a SIPEventHandler. The handler is either passed to the
 * constructor or taken from App.SIPHandler on first receipt. After a call update it also
 * broadcasts "reenable_call_strategy_spinner" once CallManager reports no SIP call active or
 * connecting.
 */
package com.ixrivik.android.sip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bosphere.filelogger.FL
import com.ixrivik.android.App
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.logging.Log

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SIPBroadcastReceiver() : BroadcastReceiver(), KoinComponent {

    /**
     * Callbacks for the SIP events delivered through local broadcasts.
     */

    interface SIPEventHandler {
        fun onIncomingCall(callId: String?)
        fun onCallUpdated(callId: String?)
        fun onScreenSizeUpdated(isExpanded : Boolean)
        fun onSIPError(callId: String?, error : String)
    }

    // Dependency injection setup
    val prefs: IxrivikPreferences by inject()
    val sipManager: SIPManager by inject()
    val callManager: CallManager by inject()

    /**
     * Null when the no-argument constructor is used; onReceive then fills it from App.SIPHandler
     * and keeps that handler for later broadcasts.
     */
    private var handler: SIPEventHandler? = null

    constructor(handler: SIPEventHandler) : this() {
        this.handler = handler
    }

    override fun onReceive(context: Context, intent: Intent) {
        val sipCallId = intent.getStringExtra(PARAM_CALL_ID)
        val eventResult = intent.action

        // If App.SIPHandler is also null, every branch below is skipped and the lookup is tried
        // again on the next broadcast.
        if (handler == null) {
            // Obtain the global handler from App
            handler = App.SIPHandler
        }

        FL.d(TAG, "IMPORTANT!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! SIPBROADCAST onReceive: " + eventResult)
        // A null or unrecognised action matches none of the branches and is ignored apart from the
        // log line above.
        if (eventResult.equals(EVENT_INCOMING_CALL, ignoreCase = true)) {
            if (handler != null) handler!!.onIncomingCall(sipCallId)
        }else if (eventResult.equals(EVENT_CALL_UPDATED, ignoreCase = true)) {
            if (handler != null) {

                handler!!.onCallUpdated(sipCallId)

                val broadcastManager = LocalBroadcastManager.getInstance(context)
                // re-enable the call strategy spinner when no SIP call is active or connecting
                if(callManager.numberSIPActiveOrConnecting() == 0) {
                    val reEnableCallSpinnerIntent = Intent("reenable_call_strategy_spinner")
                    broadcastManager.sendBroadcast(reEnableCallSpinnerIntent)
                }

           }
        }else if (eventResult.equals(EVENT_SCREEN_SIZE_UPDATED, ignoreCase = true)) {
            if (handler != null)
            {
                // A missing extra counts as not expanded.
                val isExpanded = intent.getBooleanExtra(PARAM_SCREEN_EXPANDED, false)
                handler!!.onScreenSizeUpdated(isExpanded)
            }
        }else if (eventResult.equals(EVENT_ERROR, ignoreCase = true)) {
            if (handler != null)
            {
                val sipError = intent.getStringExtra(PARAM_ERROR)
                // The handler's error parameter is non-null, so a missing error extra becomes
                // "Unknown error".
                handler!!.onSIPError(sipCallId, sipError ?: "Unknown error")
            }
        }
     }

    companion object {
        private const val TAG = "SIPBROADCAST"

        const val EVENT_INCOMING_CALL = "sip_incoming_call"
        const val EVENT_CALL_UPDATED = "sip_call_updated"
        const val EVENT_ERROR = "sip_error"
        const val EVENT_SCREEN_SIZE_UPDATED = "calls_screen_size_updated"

        const val PARAM_CALL_ID = "call_id"
        /**
         * This is the same string as EVENT_ERROR, but here it is used as an extra key, not as an
         * action.
         */
        const val PARAM_ERROR = "sip_error"
        const val PARAM_SCREEN_EXPANDED = "screen_expanded"

        /**
         * Returns true when sendBroadcast returns without throwing, whether or not any receiver is
         * registered; exceptions are logged and give false.
         */
        fun sendIncomingCallBroadcast(context: Context, callId: String?): Boolean {
            var result = false
            try {
                val intent = Intent(EVENT_INCOMING_CALL)
                intent.putExtra(PARAM_CALL_ID, callId)

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                result = true
            } catch (e: Exception) {
                Log.e(TAG, "Error broadcasting: " + e)
            }

            return result
        }

        fun sendCallUpdatedBroadcast(context: Context, callId: String?): Boolean {
            var result = false
            try {
                val intent = Intent(EVENT_CALL_UPDATED)
                intent.putExtra(PARAM_CALL_ID, callId)

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                result = true
            } catch (e: Exception) {
                Log.e(TAG, "Error broadcasting: " + e)
            }

            return result
        }

        /**
         * A null error is still sent, and onReceive replaces it with "Unknown error".
         */
        fun sendSIPError(context: Context, callId: String?, error: String?) : Boolean
        {
            var result = false
            try {
                val intent = Intent(EVENT_ERROR)
                intent.putExtra(PARAM_CALL_ID, callId)
                intent.putExtra(PARAM_ERROR, error)

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                result = true
            }catch (e: Exception) {
                Log.e(TAG, "Error broadcasting: " + e)
            }
            return result
        }
    }

}
