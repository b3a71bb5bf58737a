/*
 * Keeps a registry of telecom (GSM) calls and SIP sessions, keyed by a string ID, inside a
 * live-data holder of IxrivikCalls, and answers queries about which calls are ringing, active or
 * not yet disconnected. Telecom calls come in through onAddCall or updateCall. updateCall also
 * pushes a GsmCall snapshot to the updates() stream, and both store the call under the ID that
 * tryToGetTelecomID parses from it. SIP sessions come in through addCall(SIPSession), keyed by
 * their callId. Audio state from callService is relayed into a BehaviorSubject, which
 * observeAudioState exposes as a Flowable that keeps only the latest value. An entry stored under
 * a placeholder key such as "0" can later be moved to its real ID with setCorrectIDForHashmaps.
 */
package com.ixrivik.android.dialer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallAudioState
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.dialer.GsmCall.Status.ACTIVE
import com.ixrivik.android.dialer.GsmCall.Status.CONNECTING
import com.ixrivik.android.dialer.GsmCall.Status.DIALING
import com.ixrivik.android.dialer.GsmCall.Status.DISCONNECTED
import com.ixrivik.android.dialer.GsmCall.Status.RINGING
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.dialer.model.IxrivikCalls.CallType
import com.ixrivik.android.dialer.model.IxrivikCalls.IxrivikCallWrapper
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.sip.SIPSession
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.restclient.model.Addressable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallManager(
    private val context: Context
) : KoinComponent {

    /**
     * Every use is null-safe, so muting, audio routing, audio-state observation and removal
     * notices are silently skipped while no service is attached.
     */
    var callService: IxrivikCallService? = null
    /**
     * Last call passed to updateCall, possibly null; setCorrectIDForHashmaps derives an ID from it
     * when none is given.
     */
    var currentCall: Call? = null
    var callAddressable: Addressable? = null
    /**
     * Holds the subscription made by the most recent onAddCall; disposeAudioState ends it.
     */
    private var audioStateDisposable: Disposable? = null
    var keepAddressable: Boolean = false
    /**
     * Being a BehaviorSubject, it replays the latest GsmCall snapshot to each new subscriber of
     * updates().
     */
    private val subject = BehaviorSubject.create<GsmCall>()
    val sipManager: SIPManager by inject()
    var newCall: Call? = null
    /**
     * A new observer immediately receives the last known audio state, if one has been published.
     */
    val audioStatePublisher: BehaviorSubject<CallAudioState> = BehaviorSubject.create()
    private val LOG_TAG = "CallManager"
    var hashmapPreviousState = HashMap<String, Int>()

    /*
    CRUD
     */

    private val _ixrivikCalls: SupplierMutableLiveData<IxrivikCalls> = SupplierMutableLiveData { IxrivikCalls() }
    val liveData: SupplierMutableLiveData<IxrivikCalls>
        get() = _ixrivikCalls
    /**
     * Null while the live data holds no value, which makes the queries below return 0 or null.
     */
    val ixrivikCalls: ConcurrentHashMap<String, IxrivikCalls.IxrivikCallWrapper>?
        get() = liveData.value?.allCalls

    private fun getDataByID(id: String): IxrivikCalls.IxrivikCallWrapper? {
        return _ixrivikCalls.value?.allCalls?.get(id)
    }

    fun sizeIxrivikCalls(): Int {
        // INFO entries are not counted, e.g. one GSM, one SIP and one INFO entry give 2.
        val count =  ixrivikCalls?.count { it.value.callType != IxrivikCalls.CallType.INFO }
        return count ?: 0
    }

    /**
     * Upserts a telecom call: an existing wrapper under the same ID keeps its other fields, such
     * as a SIP session, and only its gsmCall is replaced; otherwise a new GSM wrapper is created.
     */
    private fun addCall(call: Call) {
        val telecomId = tryToGetTelecomID(call)

        val currentCall = AtomicReference(getDataByID(telecomId))

        if (currentCall.get() != null) {
            currentCall.get()?.gsmCall = call
        } else {
            currentCall.set(IxrivikCallWrapper(id = telecomId, gsmCall = call, callType = CallType.GSM))
        }

        liveData.updateValue(CallManagerAddCallClosure(currentCall))
    }

    /**
     * SIP counterpart of addCall, keyed by the session's callId; an existing wrapper only has its
     * sipSession replaced.
     */
    fun addCall(call: SIPSession) {

        val telecomId = call.callId

        val currentCall = AtomicReference(getDataByID(telecomId))

        if (currentCall.get() != null) {
            currentCall.get()?.sipSession = call
        } else {
            currentCall.set(IxrivikCallWrapper(id = telecomId, sipSession = call, callType = CallType.SIP))
        }

        liveData.updateValue(CallManagerAddCallClosure2(currentCall))
    }

    /**
     * Removes by the same parsed ID that addCall stored under, then tells callService so the
     * in-call screen can react.
     */
    fun removeCall(call: Call) {
        liveData.updateValue { calls ->
            calls.removeCall(tryToGetTelecomID(call))
        }

        // Notify the in-call screen about disconnection
        callService?.onCallRemoved(call)
    }

    fun removeCall(callID: String) {
        liveData.updateValue(CallManagerRemoveCallClosure2(callID))
    }

    /**
     * Mute is applied both to SIP calls through sipManager and to telecom calls through
     * callService.
     */
    fun willMute(value: Boolean) {
        sipManager.muteCalls(value)
        Log.i("CALL", "MUTED set through call service: $value")
        callService?.setMuted(value)
    }

    /**
     * SIP-only entries have no gsmCall, so the safe calls skip them; calls already in
     * STATE_HOLDING are not held again.
     */
    fun holdAllCalls() {
        Log.i("Call", "holdAllCalls")
        ixrivikCalls?.forEach {
            if (it.value.gsmCall?.state != Call.STATE_HOLDING) it.value.gsmCall?.hold()
        }
    }

    fun onAddCall(call: Call) {

        addCall(call)

        audioStateDisposable = callService?.observeAudioState()?.subscribe({
            audioStatePublisher.onNext(it)
        })
    }

    fun disposeAudioState() {
        audioStateDisposable?.dispose()
    }

    fun updateAudioRoute(newRoute: Int) {
        callService?.setAudioRoute(newRoute)
    }

    fun observeAudioState(): Flowable<CallAudioState> {
        return audioStatePublisher.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * SIP counts when connected, ringing, or errored and not yet wrapped up. GSM counts when a
     * call is present and is either not DISCONNECTED, or DISCONNECTED with wrapUp false. So a
     * disconnected call keeps counting until wrapUp is set. INFO entries fall into the else branch
     * and count only if they carry a gsmCall.
     */
    fun numberOfNotDisconnected(): Int {
        return ixrivikCalls?.filter {
            when (it.value.callType) {
                CallType.SIP -> {
                    it.value.sipSession?.isConnected == true || (it.value.sipSession?.isRinging == true) || ((it.value.sipSession?.hasError == true) && !it.value.wrapUp)
                }
                else -> {
                    it.value.gsmCall != null &&
                        ((it.value.gsmCall?.toGsmCall(context)?.status != DISCONNECTED) ||
                            (it.value.gsmCall?.toGsmCall(context)?.status == DISCONNECTED && !it.value.wrapUp))
                }
            }
        }?.count() ?: 0
    }

    fun sizeByCallType(callType: CallType) : Int {
        return ixrivikCalls?.filter { it.value.callType == callType }?.count() ?: 0
    }

    fun callsByCallType(callType: CallType) : Map<String, IxrivikCallWrapper>? {
        return ixrivikCalls?.filter { it.value.callType == callType }
    }

    /**
     * Only GSM entries that are ringing, dialing or connecting are considered; "0" is returned
     * when none match. With several matches, the first in the map's iteration order wins, and that
     * order is not insertion order.
     */
    val ringingCallID: String get() {
        val call = ixrivikCalls?.filter { it.value.callType == CallType.GSM &&
            ((it.value.gsmCall?.toGsmCall(context)?.status == RINGING || it.value.gsmCall?.toGsmCall(context)?.status == DIALING || it.value.gsmCall?.toGsmCall(context)?.status == CONNECTING))
        }
        return if (call.isNullOrEmpty()) {
            "0"
        } else  {
            tryToGetTelecomID(call.values.first().gsmCall)
        }
    }

    /**
     * Unlike ringingCallID, this also matches ringing SIP sessions and returns the wrapper itself.
     */
    fun getRingingCall(): IxrivikCallWrapper? {
        return ixrivikCalls?.filter {
            when (it.value.callType)  {
                CallType.SIP -> {
                    it.value.sipSession?.isRinging == true
                }
                else -> {
                    it.value.gsmCall?.toGsmCall(context)?.status == RINGING || it.value.gsmCall?.toGsmCall(context)?.status == CONNECTING || it.value.gsmCall?.toGsmCall(context)?.status == DIALING
                }
            }
        }?.values?.firstOrNull()
    }

    fun sizeOfRingingCalls() : Int  {
        return ixrivikCalls?.filter {
            when (it.value.callType)  {
                CallType.SIP -> {
                    it.value.sipSession?.isRinging == true
                }
                else -> {
                    var ringing = (it.value.gsmCall?.toGsmCall(context)?.status == RINGING) || (it.value.gsmCall?.toGsmCall(context)?.status == CONNECTING) || (it.value.gsmCall?.toGsmCall(context)?.status == DIALING)
                    ringing
                }
            }
        }?.count() ?: 0
    }

    /**
     * A SIP session counts as active only when it is connected and not on hold; a GSM call only
     * when its status is ACTIVE.
     */
    fun getActiveCall(): IxrivikCallWrapper? {

        return ixrivikCalls?.filter {
            when (it.value.callType) {
                CallType.SIP -> {
                    it.value.sipSession?.let { sipSess ->
                        sipSess.isConnected && !sipSess.isOnHold
                    } == true
                }
                else -> {
                    it.value.gsmCall?.toGsmCall(context)?.status == ACTIVE
                }
            }
        }?.values?.firstOrNull()
    }

    // Looks up the contact's display name, falling back to the given number
    fun getContactName(phoneNumber: String, context: Context): String {
        // PhoneLookup's filter URI matches the encoded number against stored contact numbers.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        var contactName = phoneNumber
        try {
            // Query failures, such as a missing contacts permission, are logged and leave the
            // number as the result.
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 0 is DISPLAY_NAME, the only column in the projection.
                    contactName = cursor.getString(0)
                }
                cursor.close()
            }
        } catch (e: java.lang.Exception) {
            FL.e(LOG_TAG, "Error trying to get contact name, no permission: ${e.message}")
        }
        return contactName
    }

    fun updates(): Observable<GsmCall> {
        return subject
    }

    fun callsSIPAndActive() : Map<String, IxrivikCallWrapper>? {
        return ixrivikCalls?.filter { it.value.callType == CallType.SIP && (it.value.sipSession?.isRinging == true || it.value.sipSession?.isConnected == true )}
    }

    /**
     * A null call only clears currentCall; a non-null one is both emitted as a snapshot and
     * upserted into the registry.
     */
    fun updateCall(call: Call?) {
        currentCall = call
        var test = call?.toGsmCall(context)?.displayName
        Log.i(LOG_TAG, "Call update: $test")
        call?.let {
            subject.onNext(call.toGsmCall(context))
            addCall(it)
        }
    }

    fun cancelCall(call: Call) {
        Log.i(LOG_TAG, "Call cancelCall")

        // A ringing call is rejected without a text reply; any other state is disconnected.
        if (call.state == Call.STATE_RINGING) {
            call.reject(false, "")
        } else {
            call.disconnect()
        }
    }

    fun acceptCall(call: Call) {
        Log.i(LOG_TAG, "Call acceptCall")
        // Answers with the video state the call already reports.
        call.answer(call.details.videoState)
    }

    /**
     * After value milliseconds on the main thread, sends the local broadcast "set.ble" when
     * justBLE is true, else "incoming.add". The context parameter is used here, not the field.
     */
    fun updateDelayed(context: Context, value: Long, justBLE: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            val localBroadcastManager =
                LocalBroadcastManager.getInstance(context)

            if (justBLE) {
                localBroadcastManager.sendBroadcast(Intent("set.ble"))
            } else {
                localBroadcastManager.sendBroadcast(Intent("incoming.add"))
            }
        }, value)
    }

    fun clearFailedSessions() {
        // Entries are removed in place through the concurrent map's iterator, which allows removal
        // while iterating; no new value is posted through liveData here.
        val iterator = ixrivikCalls?.iterator() ?: return
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element.value.callType == CallType.SIP && element.value.sipSession?.hasError == true) {
                iterator.remove()
            }
        }
    }

    fun removeSIPCalls() {
        // Same in-place removal as clearFailedSessions, but for every SIP entry regardless of
        // state.
        val iterator = ixrivikCalls?.iterator() ?: return
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element.value.callType == CallType.SIP) {
                iterator.remove()
            }
        }
    }

    fun numberSIPActiveOrConnecting(): Int {
        return ixrivikCalls?.filter {
            it.value.callType == CallType.SIP &&
                    (it.value.sipSession?.isRinging == true || it.value.sipSession?.isConnected == true)
        }?.count() ?: 0
    }

    /**
     * A GSM call counts when its status is known and is not DISCONNECTED, DIALING or RINGING, so
     * CONNECTING calls are included; SIP counts only when connected.
     */
    fun numberOfJustActiveCalls() : Int {
        return ixrivikCalls?.filter {
            when (it.value.callType) {
                CallType.SIP -> it.value.sipSession?.isConnected == true
                else -> {
                    val status =it.value.gsmCall?.toGsmCall(context)?.status
                    status != null && status != DISCONNECTED && status != DIALING && status != RINGING
                }
            }
        }?.count() ?: 0
    }

    /**
     * GSM entries pass whenever their status is not DISCONNECTED, DIALING or RINGING, and a null
     * status is not excluded here; INFO entries never pass.
     */
    fun getAllActiveCalls() : Map<String, IxrivikCalls.IxrivikCallWrapper>? {
        return ixrivikCalls?.filter {
            when (it.value.callType) {
                CallType.SIP -> it.value.sipSession?.isConnected == true
                CallType.GSM -> {
                    val status =it.value.gsmCall?.toGsmCall(context)?.status
                    status != DISCONNECTED && status != DIALING && status != RINGING
                }
                else -> false
            }
        }
    }

    /**
     * Parses the numeric id from the Call's toString text; a null call yields "0".
     */
    fun tryToGetTelecomID(call:Call?) : String {
        if(call == null) {
            return "0"
        }
        // Fallback ID, used only when parsing throws: the connect time as text.
        var test =  call?.details?.connectTimeMillis.toString()

        return try {

            val callDescription = call.toString()
            // E.g. "Call [id: 7, state: ..." splits into a second part starting "7, state: ...",
            // and the substring before the first comma is "7".
            val parts = callDescription.split("Call [id: ")
            val secondPart = parts[1]
            val numericValue = secondPart.substring(0, secondPart.indexOf(","))

            numericValue
        } catch (e: Exception) {
            Log.e(IxrivikCalls.TAG, "Failed to get ID: ${e.message}")
           // Reached when the marker or the comma is absent, since parts[1] or substring then
           // throws.
           test
        }
    }

    // Method to set correct key to hashmap after we get id from telecom
    fun setCorrectIDForHashmaps(value:String? = null, oldValue:String = "0") {

        // When no ID is given, it is derived from currentCall; if that is also null, nothing
        // happens.
        val id = AtomicReference(value)
        if (id.get() == null) {
            currentCall?.let { id.set(tryToGetTelecomID(it)) }
        }

        if (id.get() != null) {

            // The move happens only if the old key, "0" by default, is present: the new ID and the
            // old entry go to the update closure, then the old key is removed.
            if (ixrivikCalls?.keys?.contains(oldValue) == true) {
                val calls = ixrivikCalls ?: return
                val call = calls[oldValue]

                liveData.updateValue(CallManagerSetCorrectIDForHashmapsClosure(id, call))
                removeCall(oldValue)
            }
        }
    }

}
