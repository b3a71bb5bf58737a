// Stand-in for the SIP side of the Ixrivik PBX, which the device's SIP stack (the android.net.sip stand-in) reaches at
// the server's host and port: a registrar that checks the credentials me/device/sip_info hands out, and the other ends
// of calls. A number the device calls rings, then answers; an announced incoming call that the device confirmed is
// offered to the device's registration (INVITE). Calls show in the account's running calls while they last.
package com.ixrivik.backend

import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.schedule

class SipServer(private val backend: IxrivikBackend) {

    /** A registered device's SIP stack: the server offers incoming calls to it. */
    interface Device {
        fun onInvite(callId: String, from: String, displayName: String)
    }

    /** The device's end of a call: the server tells it when the other end answers or hangs up. */
    interface Party {
        fun onAnswered()

        fun onEnded()
    }

    private val registrations = ConcurrentHashMap<String, Device>()
    private val parties = ConcurrentHashMap<String, Party>()
    private val timer = Timer("sip-peers", true)

    init {
        servers["${backend.host}:${backend.port}"] = this
    }

    private fun telephony(user: String): Telephony? =
        backend.accounts.map { it.telephony() }.firstOrNull { it.sipUser == user }

    private fun call(callId: String): Pair<Telephony, RunningCall>? =
        backend.accounts.map { it.telephony() }.firstNotNullOfOrNull { t -> t.calls.firstOrNull { it.callId == callId }?.let { t to it } }

    /** REGISTER: true when [password] is the user's, and the device then gets the user's incoming calls. */
    fun register(user: String, password: String?, device: Device): Boolean {
        val telephony = telephony(user) ?: return false
        if (telephony.sipPassword != password) return false
        registrations[user] = device
        return true
    }

    fun unregister(user: String) {
        registrations.remove(user)
    }

    fun isRegistered(user: String): Boolean = registrations.containsKey(user)

    /** INVITE from the device of [user] to [number]; the number rings and answers a moment later. Returns the call id. */
    fun call(user: String, number: String, party: Party): String? {
        val telephony = telephony(user)?.takeIf { isRegistered(user) } ?: return null
        val call = RunningCall(number, null, "outgoing", "ringing")
        telephony.calls.add(call)
        parties[call.callId] = party
        timer.schedule(ANSWER_DELAY) {
            if (call.state == "ringing") {
                call.state = "active"
                parties[call.callId]?.onAnswered()
            }
        }
        return call.callId
    }

    /** 200 OK from the device to an incoming call. */
    fun accept(callId: String, party: Party) {
        val (_, call) = call(callId) ?: return
        parties[callId] = party
        call.state = "active"
    }

    fun hold(callId: String, held: Boolean) {
        call(callId)?.second?.state = if (held) "held" else "active"
    }

    /** BYE (or CANCEL) from the device. */
    fun bye(callId: String) {
        val (telephony, call) = call(callId) ?: return
        telephony.calls.remove(call)
        parties.remove(callId)
    }

    /** Offers an incoming [call] to the device registered for [user]. */
    internal fun invite(user: String, call: RunningCall) {
        registrations[user]?.onInvite(call.callId, call.remoteNumber, call.remoteName ?: call.remoteNumber)
    }

    /** The other end of [call] leaves it (e.g. it was transferred away from the device). */
    internal fun end(call: RunningCall) {
        parties.remove(call.callId)?.onEnded()
    }

    companion object {
        private const val ANSWER_DELAY = 300L
        private val servers = ConcurrentHashMap<String, SipServer>()

        /** The PBX's SIP server at [domain]:[port], or null when none listens there. */
        @JvmStatic
        fun at(domain: String, port: Int): SipServer? = servers["$domain:$port"]
    }
}
