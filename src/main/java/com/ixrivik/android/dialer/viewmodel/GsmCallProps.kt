/*
 * Drives the data-bound state of the in-call screen for a telephony call held in CallManager. A
 * private BaseObservable, StateComposer, keeps the current call wrapper. connect() subscribes it
 * to the store's LiveData so each new snapshot swaps in the wrapper with the same id, and update()
 * refetches that wrapper on demand. Every notifyChange reaches OnPropertyChangedCallbackImpl,
 * which recomputes duration, status, name, number, hold, direction and wrap-up fields inherited
 * from IxrivikCallProps.
 */
package com.ixrivik.android.dialer.viewmodel

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telecom.Call

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.ixrivik.android.R
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.GsmCall
import com.ixrivik.android.dialer.isIncoming
import com.ixrivik.android.dialer.toGsmCall
import com.ixrivik.android.dialer.model.CallError
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.call.CallUtils
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log

class GsmCallProps(
    app: Application,
    store: CallManager,
    me: Me,
    prefs: IxrivikPreferences
) : IxrivikCallProps(app, store, me) {

    companion object {
        private const val TAG = "GsmCallProps"
    }

    /**
     * Read once at construction, so later changes to the preference are not seen by setNumber.
     */
    private val pbxCallerId: String? = prefs.pbxCallerId
    private val stateComposer = StateComposer()

    /**
     * Registered once here; from then on every notifyChange of the composer re-derives all screen
     * fields.
     */
    init {
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    override fun getCallWrapper(): IxrivikCalls.IxrivikCallWrapper? {
        return stateComposer.callWrapper
    }

    /**
     * Calls super first, then points the composer at the item and subscribes it to the store's
     * LiveData under the given owner.
     */
    override fun connect(lifecycleOwner: LifecycleOwner, item: IxrivikCalls.IxrivikCallWrapper) {
        super.connect(lifecycleOwner, item)
        Log.d(TAG, "connect()::$item")
        stateComposer.connect(lifecycleOwner, store, item)
    }

    /**
     * Refetches the wrapper by its current id; if the store no longer has it, the wrapper becomes
     * null and the callback runs with no call. Without an id, reset() runs instead.
     */
    override fun update() {
        stateComposer.callWrapper?.id?.let {
            stateComposer.callWrapper =
                store.ixrivikCalls?.get(it)
            stateComposer.notifyChange()
        } ?: reset()
    }

    private class StateComposer : BaseObservable() {

        fun connect(
            owner: LifecycleOwner,
            store: CallManager,
            wrapper: IxrivikCalls.IxrivikCallWrapper
        ) {
            callWrapper = wrapper
            // Removing first lets connect() be called again with a new owner, since LiveData
            // rejects one observer attached to two owners.
            store.liveData.removeObserver(callsObserver)
            store.liveData.observe(owner, callsObserver)
        }

        var callWrapper: IxrivikCalls.IxrivikCallWrapper? = null

        /**
         * Looks up the connected call's id in each new snapshot; when that id is absent, the old
         * wrapper stays and no change is notified.
         */
        private val callsObserver = Observer<IxrivikCalls> { calls ->
            callWrapper
                ?.id
                ?.let {
                    calls
                        .getCall(it)
                        ?.let {
                            callWrapper = it
                            notifyChange()
                        }
                }
        }
    }

    private inner class OnPropertyChangedCallbackImpl :
        Observable.OnPropertyChangedCallback() {
        /**
         * Rebuilds every field from the composer's current wrapper whatever propertyId says, since
         * notifyChange reports a change to all properties.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val callWrapper = stateComposer.callWrapper

            val gsmCall = callWrapper?.gsmCall

            val gsmPhoneNumber: String? = CallUtils.getPhoneCallNumber(gsmCall)

            val status = gsmCall?.toGsmCall(context)?.status
            // True only before the call connects, and this flag shows the answer layout.
            val displayOrCallDuration =
                status == GsmCall.Status.RINGING ||
                        status == GsmCall.Status.CONNECTING ||
                        status == GsmCall.Status.DIALING
            answerLayoutVisible.set(displayOrCallDuration)

            // Once the answer layout is gone, an open More menu's alternatives are closed.
            if (answerLayoutVisible.get() == false && moreState.get() == MoreState.More) {
                alternativesOpened.set(false)
            }

            this@GsmCallProps.setRingingCallAvatarVisible()
            this@GsmCallProps.setAvatar(
                callWrapper?.addressable
            )
            this.setDuration(gsmCall)
            this.setStatus(gsmCall)
            this.setName(callWrapper, gsmCall, gsmPhoneNumber)
            this.setNumber(callWrapper, gsmCall, gsmPhoneNumber)
            this.setOnHold(gsmCall)
            this.setIncoming(gsmCall)
            this@GsmCallProps.setChat()
            val currentTime = System.currentTimeMillis()

            // With no hold timestamp the fallback is the current time, so holdTime is about 0 and
            // shows as a zero duration.
            val timeWhenHeld = callWrapper?.timeWhenHeld ?: System.currentTimeMillis()
            val holdTime = currentTime - timeWhenHeld
            this@GsmCallProps.holdDuration.set(stringFormatter.callDurationToString(holdTime))

            this@GsmCallProps.transferOpened.set(false)

            this@GsmCallProps.isUnknownAddressable(callWrapper)

            this@GsmCallProps.setDeclineButtonBackgroundAndAlternativesVisible(callWrapper)

            // A disconnected call gets an error message and the wrap-up view; any other status
            // hides wrap-up.
            if (status == GsmCall.Status.DISCONNECTED) {
                val callErrorMessage = context.getString(R.string.call_title_disconnected)
                callError.set(CallError(callErrorMessage, false))

                wrapUpVisible.set(true)

                // Only runs while wrapUpTime holds -1; setting it 10 s ahead keeps later refreshes
                // from scheduling again.
                if (wrapUpTime.get() == -1L) {
                    wrapUpTime.set(System.currentTimeMillis() + 10 * 1000)
                    val mainLooper = Looper.getMainLooper()
                    // With zero delay the block runs on the main thread after the current work,
                    // re-reading the composer so it marks the wrapper current at that moment as
                    // wrapped up and removes its telecom call from the store.
                    Handler(mainLooper).postDelayed(
                        {
                            val callWrapper = stateComposer.callWrapper
                            callWrapper?.wrapUp = true
                            stateComposer.callWrapper?.gsmCall?.let(store::removeCall)

                        },
                        0
                    )
                }

                // Remaining wrap-up time: right after scheduling, about 10000 ms is passed to
                // timeToWrapUp; without a deadline it is about 0.
                val wrapUpAt = wrapUpTime.get() ?: System.currentTimeMillis()
                val timeToWrapUp = wrapUpAt - System.currentTimeMillis()
                wrapUpDuration.set(stringFormatter.timeToWrapUp(timeToWrapUp))
            } else {
                wrapUpVisible.set(false)
            }
        }

        /**
         * Leaves callDuration unchanged when there is no call. For a connected call it formats
         * time since connectTimeMillis as mm:ss, so 125000 ms gives 125 s, then 2 min 5 s,
         * "02:05".
         */
        private fun setDuration(gsmCall: Call?) {
            if (gsmCall != null) {
                val connectedFor =
                    System.currentTimeMillis() - gsmCall.details.connectTimeMillis

                val status = gsmCall.toGsmCall(context)?.status
                if (status == GsmCall.Status.CONNECTING || status == GsmCall.Status.RINGING || status == GsmCall.Status.DIALING) {


                    // On API 26 and above the pre-connect states also show a running mm:ss
                    // counter, here measured from creationTimeMillis.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        /*
                            Disable the CONNECTING message
                         */
                        val callDurationSinceDialing =
                            System.currentTimeMillis() - gsmCall.details.creationTimeMillis
                        val currentSeconds = callDurationSinceDialing / 1000
                        val s1 = currentSeconds / 60
                        val s2 = currentSeconds % 60
                        callDuration.set(String.format("%02d:%02d", s1, s2))
                        return
                    }
                    // Below API 26 the pre-connect states show text instead: CONNECTING and
                    // RINGING share the connecting string, DIALING gets its own.
                    if (status == GsmCall.Status.CONNECTING || status == GsmCall.Status.RINGING) {
                        callDuration.set(context.getString(R.string.connecting))
                        return
                    } else if (status == GsmCall.Status.DIALING) {
                        callDuration.set(context.getString(R.string.dialing))
                        return
                    }
                } else {

                    val total_secs = connectedFor / 1000
                    val minutes = total_secs / 60L
                    val seconds = total_secs % 60L
                    val time = String.format("%02d:%02d", minutes, seconds)
                    callDuration.set(time)
                }
            }
        }

        /**
         * Pre-connect states wait and DISCONNECTED fails; any other status, a null one included,
         * is Connected unless the call is holding, which counts as Waiting. A null call leaves
         * callStatus as it was.
         */
        private fun setStatus(gsmCall: Call?) {
            if (gsmCall != null) {
                val gsmCall1 = gsmCall.toGsmCall(context)
                val status = gsmCall1?.status
                when (status) {
                    GsmCall.Status.DIALING,
                    GsmCall.Status.RINGING,
                    GsmCall.Status.CONNECTING -> {
                        callStatus.set(Status.Waiting)
                    }
                    GsmCall.Status.ACTIVE -> {
                        if (gsmCall.state == Call.STATE_HOLDING) {
                            callStatus.set(Status.Waiting)
                        } else {
                            callStatus.set(Status.Connected)
                        }
                    }
                    GsmCall.Status.DISCONNECTED -> {
                        callStatus.set(Status.Failed)
                    }
                    else -> {
                        if (gsmCall.state == Call.STATE_HOLDING) {
                            callStatus.set(Status.Waiting)
                        } else {
                            callStatus.set(Status.Connected)
                        }
                    }
                }
            }
        }

        /**
         * Name comes first from the wrapper's commonName via extractName, then from a contact
         * lookup keyed by the call's display name or else its number, and finally the empty-data
         * placeholder. The no-landline variant differs only when commonName exists.
         */
        private fun setName(
            callWrapper: IxrivikCalls.IxrivikCallWrapper?,
            gsmCall: Call?,
            gsmPhoneNumber: String?
        ) {
            val name = callWrapper?.commonName
            var displayName: String?
            if (name != null) {
                displayName = extractName(name)
            } else if (gsmCall != null) {
                val gsmCall1 = gsmCall.toGsmCall(context)
                displayName = store.getContactName(gsmCall1?.displayName ?: gsmPhoneNumber!!, context)
            } else {
                displayName = context.getString(R.string.empty_data_placeholder)
            }
            val displayNameNoLandline = if (name != null) {
                extractNameNoLandline(name)
            } else {
                displayName
            }

            hideNumberViewIfEqualsToNameOrPBX()

            remoteName.set(displayName)
            remoteNameNoLandline.set(displayNameNoLandline)

        }

        /**
         * Without a PBX caller id, or when the call's number fails the match below, the number
         * shows as private. Otherwise the wrapper's number is used (an empty one becomes "via
         * Ixrivik"), then the call's display name or raw number, or the placeholder when there is
         * no call.
         */
        private fun setNumber(
            callWrapper: IxrivikCalls.IxrivikCallWrapper?,
            gsmCall: Call?,
            gsmPhoneNumber: String?
        ) {
            val pbxCallerId = pbxCallerId
            val displayNumber: String = if (pbxCallerId != null) {
                // The first character is dropped before matching, so a number "+4412" passes if
                // the caller id contains "4412".
                if (gsmPhoneNumber == null || gsmPhoneNumber.isEmpty() || !pbxCallerId.contains(
                        gsmPhoneNumber.substring(
                            1
                        )
                    )
                ) {
                    context.getString(R.string.private_contact)
                } else {
                    val caller = callWrapper?.number
                    if (caller != null) {
                        if (caller.isNotEmpty()) {
                            caller
                        } else {
                            "via Ixrivik"
                        }
                    } else if (gsmCall == null) {
                        context.getString(R.string.empty_data_placeholder)
                    } else {
                        val gsmCall1 = gsmCall.toGsmCall(context)
                        gsmCall1?.displayName ?: gsmPhoneNumber
                    }
                }
            } else {
                context.getString(R.string.private_contact)
            }
            // Any number containing the "_twin_" marker shows as the twinned label instead of its
            // text.
            if (displayNumber.contains("_twin_")) {
                remoteNumber.set(context.getString(R.string.twinned))
            } else {
                remoteNumber.set(displayNumber)
            }

        }

        /**
         * A null call leaves the previous hold flag in place; setIncoming below treats a null call
         * the same way.
         */
        private fun setOnHold(gsmCall: Call?) {
            if (gsmCall != null) {
                callOnHold.set(gsmCall.state == Call.STATE_HOLDING)
            }
        }

        private fun setIncoming(gsmCall: Call?) {
            if (gsmCall != null) {
                incoming.set(gsmCall.isIncoming())
            }
        }
    }
}
