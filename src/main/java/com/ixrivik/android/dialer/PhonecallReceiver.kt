package com.ixrivik.android.dialer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import java.util.Date

/**
 * Turns phone-state broadcasts into started, ended and missed call callbacks for subclasses.
 */
abstract class PhonecallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        //We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
        if (intent.action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
            // This broadcast carries no state change; it only stores the number for the later
            // OFFHOOK callback.
            savedNumber = intent.extras?.getString("android.intent.extra.PHONE_NUMBER")
        } else{
            val stateStr = intent.extras?.getString(TelephonyManager.EXTRA_STATE)
            val number = intent.extras?.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)
            // A missing or unknown state string leaves 0, which equals CALL_STATE_IDLE, so it is
            // handled as idle.
            var state = 0
            if (stateStr == TelephonyManager.EXTRA_STATE_IDLE) {
                state = TelephonyManager.CALL_STATE_IDLE
            } else if (stateStr == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                state = TelephonyManager.CALL_STATE_OFFHOOK
            } else if (stateStr == TelephonyManager.EXTRA_STATE_RINGING) {
                state = TelephonyManager.CALL_STATE_RINGING
            }
            onCallStateChanged(context, state, number)
        }
    }

    //This is where we detect the call time and if it was an answered, missed or ended call
    private fun onCallStateChanged(context: Context, state: Int, number: String?) {
        if (lastState == state) {
            //No change, debounce extras
            return
        }
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                // This start time is reused for the missed-call and incoming-ended callbacks.
                callStartTime = Date()
                savedNumber = number
                onIncomingCallStarted(context, number, callStartTime)
            }

            TelephonyManager.CALL_STATE_OFFHOOK ->                 //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false
                    callStartTime = Date()
                    onOutgoingCallStarted(context, savedNumber, callStartTime)
                }

            TelephonyManager.CALL_STATE_IDLE ->                 //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup-  a miss
                    onMissedCall(context, savedNumber, callStartTime)
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, Date())
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, Date())
                }
        }
        // Updated only after the branches above, because they compare the new state against the
        // previous one.
        lastState = state
    }

    //Derived classes should override these to respond to specific events of interest
    open fun onIncomingCallStarted(ctx: Context, number: String?, start: Date?) {}
    open fun onOutgoingCallStarted(ctx: Context, number: String?, start: Date?) {}
    open fun onIncomingCallEnded(ctx: Context, number: String?, start: Date?, end: Date?) {}
    open fun onOutgoingCallEnded(ctx: Context, number: String?, start: Date?, end: Date?) {}
    open fun onMissedCall(ctx: Context, number: String?, start: Date?) {}


    /**
     * State lives in the companion object so it lasts across receiver instances; it is shared
     * process-wide and is reset when the process restarts.
     */
    companion object {
        private var lastState : Int = TelephonyManager.CALL_STATE_IDLE
        private var callStartTime: Date? = null
        private var isIncoming: Boolean = false
        private var savedNumber: String? = null  //because the passed incoming is only valid in ringing
    }
}
