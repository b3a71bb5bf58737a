/*
 * Receives the system's telecom call events, records each call in the shared CallManager, opens
 * the incoming-call screen and passes audio-route changes to subscribers. onCallAdded resets
 * per-call flags and holds SIP sessions when any are tracked. It also stores the call's starting
 * state under its cleaned number and registers callCallback. callCallback compares each new state
 * with that stored state to decide when to send the "incoming.set.mute" local broadcast. The
 * service places itself in CallManager.callService when a call arrives, and onCallRemoved clears
 * it, along with notifications and contact state, once no tracked calls remain.
 */
package com.ixrivik.android.dialer

import android.content.Intent
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bosphere.filelogger.FL
import com.ixrivik.android.activity.IncomingCallActivity
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.communication.IxrivikContactManager

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikCallService : InCallService(), KoinComponent {
    /**************************************** ATTRIBUTES  *****************************************/
    val prefs: IxrivikPreferences by inject()
    val callManager: CallManager by inject()
    val ixrivikNotifications: IxrivikNotifications by inject()
    val SIPManager: SIPManager by inject()
    private val ixrivikContactManager: IxrivikContactManager by inject()
    private val ixrivikContactResetTimer: IxrivikContactResetTimer by inject()

    /**
     * A BehaviorSubject replays the last audio state, so a new subscriber of observeAudioState
     * gets the current route at once.
     */
    private val audioStatePublisher: BehaviorSubject<CallAudioState> = BehaviorSubject.create()

    /**
     * LATEST backpressure keeps only the newest state for a slow consumer and drops the ones in
     * between.
     */
    fun observeAudioState(): Flowable<CallAudioState> = audioStatePublisher.toFlowable(BackpressureStrategy.LATEST)

    /***************************************** BASIC METHODS  ****************************************/

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        super.onCanAddCallChanged(canAddCall)
        FL.i(TAG, "onCanAddCallChanged()::$canAddCall")
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        // A new call stops the contact reset timer, so the contact state is not reset while the
        // call is in progress.
        ixrivikContactResetTimer.stop()
        FL.i(TAG, "onCallAdded()::$call")
        callManager.callService = this
        callManager.newCall = call

        // For an incoming call, the previous addressable and the call stored under key "0" are
        // dropped unless keepAddressable was set beforehand.
        if (call.isIncoming() && !callManager.keepAddressable)
        {
            callManager.callAddressable = null
            callManager.removeCall("0")
        }

        // The flag is cleared straight away, so a keepAddressable request covers only the next
        // added call.
        callManager.keepAddressable = false

        callManager.onAddCall(call)

        SIPManager.clearFailedSessions()

        // When any SIP calls are tracked, SIPManager is asked to hold them, with null passed as
        // the call ID to exclude.
        if (callManager.sizeByCallType(IxrivikCalls.CallType.SIP) > 0) {
            SIPManager.holdAllExceptCallID(null)
        }

        // This seeds the baseline that callCallback compares against, keyed by the number from
        // getPhoneCall.
        callManager.hashmapPreviousState[getPhoneCall(call)] = call.state
        call.registerCallback(callCallback)

        val intent = Intent(this, IncomingCallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        callManager.updateCall(call)
        callManager.setCorrectIDForHashmaps(callManager.tryToGetTelecomID(call))
        callManager.updateDelayed(this,1000,false)
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        FL.i(TAG, "onCallRemoved()::$call")
        callManager.disposeAudioState()

        // Full cleanup runs only after the last tracked call is gone, and the callback is
        // unregistered only in this branch.
        if (callManager.sizeIxrivikCalls() == 0) {
            callManager.callService = null

            call.unregisterCallback(callCallback)
            callManager.updateCall(null)
            ixrivikNotifications.cancelNotificationsFromIncomingCallActivity()

            ixrivikContactResetTimer.stop()
            ixrivikContactManager.reset()
        } else {
            // Otherwise the UI switches to the first remaining call's gsmCall, and newCall is
            // cleared if it was the removed call.
            val gsmCall = callManager.ixrivikCalls?.values?.first()?.gsmCall
            callManager.updateCall(gsmCall)
            if(call == callManager.newCall) {
                callManager.newCall = null
            }
        }
    }

    /**
     * Listen for the device audioState changes (e.g., when a Bluetooth device is available)
     * and publish them to the observers of [observeAudioState].
     */
    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        FL.i(TAG, "onCallAudioStateChanged()::$audioState")
        // A null audio state is ignored, so subscribers never receive null.
        audioState?.let {
            audioStatePublisher.onNext(it)
        }
    }


    /**************************************** CALL CALLBACK  *****************************************/
    private fun getPhoneCall(call: Call) = (call.details?.handle.toString().replace("tel:%2B", "").replace("tel:", "")).trim()


    /**
     * The key strips "tel:%2B" and "tel:" from the handle, so "tel:%2B12345" becomes "12345".
     */
    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            Log.i(TAG,"onStateChanged()::$call, new state = $state")
            callManager.setCorrectIDForHashmaps()
            callManager.updateCall(call)

            val broadcastManager = LocalBroadcastManager.getInstance(this@IxrivikCallService)

            val key = getPhoneCall(call)

            // A return inside this inline run leaves onStateChanged entirely, so the broadcast is
            // reached only when no return fires.
            run {
                // The first state seen for an unknown number is only recorded.
                if(!callManager.hashmapPreviousState.containsKey(key)) {
                    callManager.hashmapPreviousState[key] = state
                    return
                }

                // Only previously dialing, ringing or disconnected calls that are now active trigger the mute broadcast
                val previousState = callManager.hashmapPreviousState[key]
                // For example, RINGING to a call whose status maps to ACTIVE falls through to the
                // broadcast, while a call previously HOLDING only has its state updated.
                if(previousState != null && (previousState == Call.STATE_RINGING || previousState == Call.STATE_DIALING || previousState == Call.STATE_DISCONNECTED)) {
                    if(call.toGsmCall(this@IxrivikCallService).status != GsmCall.Status.ACTIVE) {
                        callManager.hashmapPreviousState[key] = state
                        return
                    }
                } else {
                    callManager.hashmapPreviousState[key] = state
                    return
                }
            }
            broadcastManager.sendBroadcast(Intent("incoming.set.mute"))

            // The stored state is refreshed after broadcasting, so a later change from ACTIVE does
            // not trigger the broadcast again.
            callManager.hashmapPreviousState[key] = state
        }
    }

    /*************************************** COMPANION OBJECT ****************************************/
    companion object {
        private const val TAG = "IxrivikCallService"
    }
}
