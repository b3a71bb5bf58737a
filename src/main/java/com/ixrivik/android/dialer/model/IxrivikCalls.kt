/*
 * Keeps a thread-safe registry of calls, each wrapped with its caller details. Each entry is keyed
 * by its type: the SIP call ID, the telecom ID that CallManager derives from the GSM call, or the
 * fixed key "0" for an information-only entry. The per-field setters replace an existing entry
 * with an updated copy. Only key "0" is created on demand, so for any other ID addCall must run
 * first or the setter's value is dropped.
 */
package com.ixrivik.android.dialer.model

import android.telecom.Call
import com.bosphere.filelogger.FL
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.sip.SIPSession
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Caller
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IxrivikCalls : KoinComponent {

    companion object {
        var TAG = "IxrivikCalls"
    }

    enum class CallType {
        GSM,
        SIP,
        INFO
    }


    private val callManager by inject<CallManager>()
    /**
     * Keyed by the ID that addCall chooses, so lookups and removals must derive the same key.
     */
    private val calls = ConcurrentHashMap<String, IxrivikCallWrapper>()

    fun getCall(id: String) = calls[id]

    fun count() = calls.size

    fun addCall(call: IxrivikCallWrapper) {
        val callID: String

        when (call.callType) {
            CallType.SIP -> {
                // Throws if a SIP wrapper has no session, because the key comes from it.
                callID = call.sipSession!!.callId
            }
            CallType.INFO -> {
                callID = "0"
            }
            else -> {
                callID = callManager.tryToGetTelecomID(call.gsmCall)
            }
        }

        calls[callID] = call

        // The INFO placeholder key stays local; only real call IDs are passed on to CallManager.
        if (callID.contentEquals("0").not()) {
            callManager.setCorrectIDForHashmaps(callID)
        }
    }

    fun removeCall(call: IxrivikCallWrapper) {
        // Derives the key the same way addCall did; if the derived ID differs, the entry stays in
        // the map.
        when (call.callType) {
            CallType.SIP -> {
                calls.remove(call.sipSession?.callId)
            }
            else -> {
                calls.remove(callManager.tryToGetTelecomID(call.gsmCall))
            }
        }
    }

    fun removeCall(callID: String) {
        calls.remove(callID)
    }

    /**
     * Returns a snapshot copy, so iterating it is unaffected by later adds or removals, though the
     * wrappers inside are the same objects.
     */
    val allCalls: ConcurrentHashMap<String, IxrivikCallWrapper>
        get() = ConcurrentHashMap(calls)

    fun setChannelId(id: String, channelId: String?) {
        createCallInfoData(id)
        // A null value leaves the entry untouched but is still logged. A missing entry makes the
        // elvis return before logging, so the write is silently dropped.
        channelId?.let {
            // Storing a copy instead of mutating the var fields means anyone holding the old
            // wrapper keeps the old values.
            calls[id] = calls[id]?.copy(channelId = it) ?: return
        }
        FL.i(
            TAG,
            "Ixrivik Calls are setChannelId END: $id / ${calls[id]?.commonName} SHOULD BE $channelId"
        )
    }

    fun setCommonName(id: String, name: String?) {
        createCallInfoData(id)
        name?.let {
            calls[id] = calls[id]?.copy(commonName = it) ?: return
        }
        FL.i(
            TAG,
            "Ixrivik Calls are setCommonName END: $id / ${calls[id]?.commonName} SHOULD BE $name"
        )
    }

    fun setLandline(id: String, landline: String?) {
        createCallInfoData(id)
        landline?.let {
            calls[id] = calls[id]?.copy(landline = it) ?: return
        }
        FL.i(
            TAG,
            "Ixrivik Calls are setLandline END: $id / ${calls[id]?.landline} SHOULD BE $landline"
        )
    }

    fun setNumber(id: String, number: String?) {
        createCallInfoData(id)
        number?.let {
            calls[id] = calls[id]?.copy(number = it) ?: return
        }
        FL.i(
            TAG,
            "Ixrivik Calls are number END: $id / ${calls[id]?.number} SHOULD BE $number"
        )
    }

    fun setAddressable(id: String, addressable: Addressable?) {
        createCallInfoData(id)
        addressable?.let {
            calls[id] = calls[id]?.copy(addressable = it) ?: return
        }
        FL.i(
            TAG,
            "Ixrivik Calls are addressable END: $id / ${calls[id]?.addressable} SHOULD BE $addressable"
        )
    }

    fun setIsIncoming(id: String, incoming: Boolean?) {
        createCallInfoData(id)
        incoming?.let {
            calls[id] = calls[id]?.copy(isIncoming = it) ?: return
        }
        FL.i(
            TAG,
            "ALTERNATIVES Ixrivik Calls are incoming END: $id / ${calls[id]?.isIncoming} SHOULD BE $incoming"
        )
    }

    private fun createCallInfoData(id: String) {
        // For example, setNumber("0", "123") on an empty map adds an INFO wrapper and then sets
        // its number, while setNumber("abc", "123") changes nothing.
        if (id.contentEquals("0") && !calls.containsKey("0")) {
            val wrapper = IxrivikCallWrapper(
                id = id,
                callType = CallType.INFO
            )
            addCall(wrapper)
        }
    }

    /**
     * Copies made by the setters are shallow, so they share the same possibleTransferOptions list
     * and gsmCall and sipSession objects. creationTime and timeWhenHeld keep their original values
     * across copies.
     */
    data class IxrivikCallWrapper(
        val id: String,
        var gsmCall: Call? = null,
        var sipSession: SIPSession? = null,
        var callType: CallType,
        var commonName: String? = null,
        var landline: String? = null,
        var number: String? = null,
        var addressable: Addressable? = null,
        var isIncoming: Boolean? = null,
        var channelId: String? = null,
        var creationTime: Long = System.currentTimeMillis(),
        var timeWhenHeld: Long = System.currentTimeMillis(),
        var possibleTransferOptions: ArrayList<Caller> = ArrayList(),
        var wrapUp: Boolean = false,
    )
}
