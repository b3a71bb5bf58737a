/*
 * Turns one SIP call wrapper into the observable UI fields of a call screen. A private
 * StateComposer holds the current wrapper and watches the CallManager's live data. When a new call
 * list still holds the same id, it swaps in that wrapper and calls notifyChange. The inner
 * callback, registered in init, then recomputes every field from the wrapper and its SIP session.
 * connect must run first so a wrapper and its id exist; until then update falls back to reset.
 */
package com.ixrivik.android.dialer.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.R
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.model.CallError
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.dialer.model.IxrivikCalls.IxrivikCallWrapper
import com.ixrivik.android.sip.Event
import com.ixrivik.android.sip.SIPSession
import com.ixrivik.android.sip.State
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log

/**
 * Presents call properties for a SIP Call.
 *
 * @param app for any string formatting.
 * @param store the list of IxrivikCallWrapper to listen for changes.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SipCallProps(
    app: Application,
    store: CallManager,
    me: Me
) : IxrivikCallProps(
    app,
    store,
    me
) {
    companion object {
        private const val TAG = "SIPCallProps"
    }

    /**
     * Listens for any change on the call wrapper.
     */
    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {
        /**
         * sender and propertyId are ignored: each notification rebuilds all fields from
         * stateComposer.callWrapper. With a null wrapper or session, most setters keep their old
         * values, while name and number fall back to placeholders.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val callWrapper = stateComposer.callWrapper
            val sipCall = callWrapper?.sipSession

            val isRinging = sipCall?.isRinging == true
            answerLayoutVisible.set(isRinging)
            // Once the answer layout hides (for example after answering) and the More menu was
            // showing, the alternatives panel is closed as well.
            if (answerLayoutVisible.get() == false
                && moreState.get() == MoreState.More
            ) alternativesOpened.set(false)

            setRingingCallAvatarVisible()
            setAvatar(callWrapper?.addressable)
            setDuration(sipCall)
            setStatus(sipCall)
            setName(callWrapper, sipCall)
            setNumber(sipCall)
            setOnHold(sipCall)
            setChat()
            setIncoming(sipCall)
            setError(sipCall)

            // With no timeWhenHeld, both operands are the current time, so the hold duration is
            // about zero.
            holdDuration.set(
                stringFormatter.callDurationToString(
                    durationInMillis = System.currentTimeMillis()
                            - (callWrapper?.timeWhenHeld ?: System.currentTimeMillis())
                )
            )

            // Transfer opens as soon as at least one transfer option exists; a null list counts as
            // zero.
            transferOpened.set((callWrapper?.possibleTransferOptions?.size ?: 0) > 0)
            isUnknownAddressable(callWrapper)
            setDeclineButtonBackgroundAndAlternativesVisible(callWrapper)

            if (sipCall?.stateMachine?.state == State.DISCONNECTED) {
                wrapUpVisible.set(true)
                // -1 marks a wrap-up deadline not yet set, so it is fixed only once at now +
                // 10,000 ms and later notifications cannot push it back. The posted task runs on
                // the main looper after this callback returns, and it re-reads the wrapper at that
                // point.
                if (wrapUpTime.get() == -1L) {
                    wrapUpTime.set(System.currentTimeMillis() + 1000 * 10)
                    Handler(Looper.getMainLooper()).postDelayed({
                        stateComposer.callWrapper?.wrapUp = true
                        stateComposer.callWrapper?.sipSession?.stateMachine?.transition(Event.WrapUp)
                    }, 0)
                }

                // Remaining time until the deadline: set at T + 10,000 ms and rendered at T +
                // 3,000 ms, this passes 7,000 ms. A null wrapUpTime gives 0.
                wrapUpDuration.set(
                    stringFormatter.timeToWrapUp(
                        (wrapUpTime.get() ?: System.currentTimeMillis())
                                - System.currentTimeMillis()
                    )
                )
            } else {
                wrapUpVisible.set(false)
            }
        }

        /**
         * Sets the call duration.
         *
         * @param sipCall to read from.
         */
        private fun setDuration(sipCall: SIPSession?) {
            // A null session keeps the previous text. Ringing or connecting calls show
            // startedDuration, ended calls show "--", and any other state shows durationValue.
            if (sipCall != null) {
                callDuration.set(
                    when (sipCall.stateMachine.state) {
                        State.CONNECTING, State.RINGING ->
                            // Show the time since the call is started (answered or invited).
                            stringFormatter.callDurationToString(sipCall.startedDuration)

                        State.DISCONNECTED, State.FAILED ->
                            "--"

                        else ->
                            stringFormatter.callDurationToString(sipCall.durationValue)
                    }
                )
            }
        }

        /**
         * Sets the call status.
         *
         * @param sipCall to read from.
         */
        private fun setStatus(sipCall: SIPSession?) {
            // In ACTIVE and HOLD, the isOnHold flag decides, not the state, so HOLD with isOnHold
            // false shows Connected. Unlisted states such as DISCONNECTED keep the last status.
            if (sipCall != null) {
                when (sipCall.stateMachine.state) {
                    State.CONNECTING, State.RINGING ->
                        callStatus.set(Status.Waiting)

                    State.ACTIVE, State.HOLD ->
                        if (sipCall.isOnHold) {
                            callStatus.set(Status.Waiting)
                        } else {
                            callStatus.set(Status.Connected)
                        }

                    State.FAILED ->
                        callStatus.set(Status.Failed)

                    else -> {}
                }
            }
        }

        /**
         * Sets the name of the remote call partner.
         *
         * @param callWrapper to read from.
         * @param sipCall to read from.
         */
        private fun setName(callWrapper: IxrivikCallWrapper?, sipCall: SIPSession?) {
            // A wrapper's commonName overrides the session's remote name. Otherwise an empty name
            // becomes the placeholder, and the fixed zero string becomes the anonymous text.
            val commonName: String? = callWrapper?.commonName
            var remoteName: String? = sipCall?.remoteName

            if (commonName != null) {
                remoteName = extractName(commonName)
            } else {
                if (remoteName.isNullOrEmpty()) {
                    remoteName = context.getString(R.string.empty_data_placeholder)
                } else if (remoteName.contentEquals("0000000000")) {
                    remoteName = context.getString(R.string.anonymous)
                }
            }

            // Without a commonName, the no-landline variant is the same value as remoteName.
            val remoteNoLandline = if (commonName != null) extractNameNoLandline(commonName) else remoteName

            hideNumberViewIfEqualsToNameOrPBX()
            this@SipCallProps.remoteName.set(remoteName)
            this@SipCallProps.remoteNameNoLandline.set(remoteNoLandline)
        }

        /**
         * Sets the remote number of the remote call partner.
         *
         * @param sipCall to read from.
         */
        private fun setNumber(sipCall: SIPSession?) {
            // Resolution order: a null session gives the placeholder through the elvis fallback,
            // an empty handle gives the placeholder, and the fixed zero string gives "via
            // Ixrivik". Any handle that survives and contains "_twin_" is then shown as the
            // twinned text.
            val remoteNumber =
                when (val remoteNumber: String? = sipCall?.remoteHandle) {
                    null -> null
                    else -> when (remoteNumber.isNullOrEmpty()) {
                        true -> context.getString(R.string.empty_data_placeholder)
                        else -> when (remoteNumber.contentEquals("0000000000")) {
                            true -> "via Ixrivik"
                            else -> remoteNumber
                        }
                    }
                }
                    ?: context.getString(R.string.empty_data_placeholder)

            if (remoteNumber.contains("_twin_")) {
                this@SipCallProps.remoteNumber.set(context.getString(R.string.twinned))
            } else {
                this@SipCallProps.remoteNumber.set(remoteNumber)
            }
        }

        /**
         * Sets the onHold icon.
         *
         * @param sipCall to read from.
         */
        private fun setOnHold(sipCall: SIPSession?) {
            // A null session leaves the hold icon unchanged.
            if (sipCall != null) {
                callOnHold.set(
                    when (sipCall.isOnHold) {
                        true -> true
                        else -> false
                    }
                )
            }
        }

        private fun setError(sipCall: SIPSession?) {
            if (sipCall != null) {
                when (sipCall.stateMachine.state) {
                    // DISCONNECTED reports the generic disconnected title with the SIP flag false.
                    // FAILED sets the flag and prefers statusMessage; if that is empty, it falls
                    // back to, for example, "SIPErrorCode 486" built from statusCode.
                    State.DISCONNECTED, State.FAILED -> {
                        var scErrorText = context.getString(R.string.call_title_disconnected)
                        var sipErrorCode = false
                        if (sipCall.stateMachine.state == State.FAILED) {
                            sipErrorCode = true
                            when (sipCall.statusMessage.isNullOrEmpty()) {
                                true -> {
                                    scErrorText = "SIPErrorCode ${sipCall.statusCode}"
                                }
                                else -> scErrorText = sipCall.statusMessage!!
                            }
                        }
                        callError.set(CallError(scErrorText, sipErrorCode))
                    }

                    else -> callError.set(CallError.noError)
                }
            }
        }

        private fun setIncoming(sipCall: SIPSession?) {
            if (sipCall != null) {
                // incoming is simply the inverse of isOutgoing, and it is left unchanged when
                // there is no session.
                incoming.set(sipCall.isOutgoing.not())
            }
        }
    }

    private class StateComposer : BaseObservable() {
        var callWrapper: IxrivikCallWrapper? = null

        /**
         * The wrapper is replaced only if an id is known and the new list still contains that id.
         * If the call has left the list, the old wrapper stays and no notification fires.
         */
        private val callsObserver = Observer<IxrivikCalls> {
            val id = callWrapper?.id
            if (id != null) {
                val newWrapper = it.getCall(id)
                if (newWrapper != null) {
                    // hint: for now we need to get, if SIP and state
                    // has changed
                    callWrapper = newWrapper
                    notifyChange()
                }
            }
        }

        fun connect(
            lifecycleOwner: LifecycleOwner,
            store: CallManager,
            item: IxrivikCallWrapper
        ) {
            callWrapper = item
            // Removing before observing keeps one registration when connect is repeated. LiveData
            // refuses to register the same observer under a different lifecycle owner, so this
            // removal also allows re-connecting with a new owner.
            store.liveData.removeObserver(callsObserver)
            store.liveData.observe(
                lifecycleOwner,
                callsObserver
            )
        }
    }

    private val stateComposer: StateComposer = StateComposer()

    init {
        // Registered once here; it fires only through stateComposer.notifyChange, from the
        // live-data observer or from update.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    override fun getCallWrapper(): IxrivikCallWrapper? {
        return stateComposer.callWrapper
    }

    override fun connect(
        lifecycleOwner: LifecycleOwner,
        item: IxrivikCallWrapper
    ) {
        // The base class connects first; then the composer takes the item and starts observing the
        // store.
        super.connect(lifecycleOwner, item)

        Log.d(TAG, "connect()::$item")
        stateComposer.connect(lifecycleOwner, store, item)
    }

    override fun update() {
        val id = stateComposer.callWrapper?.id
        if (id != null) {
            // If the store no longer has this id, the wrapper becomes null and the callback runs
            // with placeholders. A later update then finds no id and calls reset.
            stateComposer.callWrapper = store.ixrivikCalls?.get(id)
            stateComposer.notifyChange()
        } else {
            reset()
        }
    }
}
