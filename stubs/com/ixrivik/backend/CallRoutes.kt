// Stand-in for the Ixrivik server's telephony (PBX) endpoints: the device's SIP credentials (me/device/sip_info), calls
// the PBX places for the device (me/device/pbx_call, me/device/call_through, which answers the access number to dial),
// the confirmation of an announced incoming call (me/device/confirm_call), which in SIP mode has the PBX's SIP side
// (SipServer) send the INVITE, the device's running calls (me/device/calls) and their transfer, and the tenant's active
// channels (communications/active_channels) with their live updates over the notification websocket (NotificationSocket).
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** A call of the account's device as the PBX knows it. */
class RunningCall(
    val remoteNumber: String,
    val remoteName: String?,
    val direction: String,
    var state: String,
    val confirmationId: String? = null,
) {
    val callId = "call-" + UUID.randomUUID()
    val channelId = "channel-" + UUID.randomUUID()
    /** When the PBX started the call. */
    val started: Calendar = Calendar.getInstance()

    fun json(account: IxrivikBackend.Account, callDate: String) = JsonObject().apply {
        addProperty("callId", callId)
        addProperty("channelId", channelId)
        addProperty("state", state)
        addProperty("callDate", callDate)
        addProperty("callDirection", direction)
        addProperty("localName", account.personName)
        addProperty("remoteName", remoteName ?: remoteNumber)
        addProperty("remoteNumber", remoteNumber)
        addProperty("personalLine", true)
    }
}

/** The account's telephony at the PBX. */
class Telephony(account: IxrivikBackend.Account) {
    val sipUser = "sip-" + account.userName
    val sipPassword = UUID.randomUUID().toString()
    /** The phone numbers the account's licence covers; false makes the PBX refuse to place calls. */
    var licensed = true
    val calls = CopyOnWriteArrayList<RunningCall>()
    /** The numbers the PBX called back the device for. */
    val callBacks = CopyOnWriteArrayList<String>()
    /** Each access number handed out by call_through, to the number it connects to. */
    val callThroughs = java.util.concurrent.ConcurrentHashMap<String, String>()
    /** The transfers asked: the call's channel to the channel it was joined with. */
    val transfers = CopyOnWriteArrayList<Pair<String, String>>()
}

internal fun IxrivikBackend.Account.telephony() = feature("telephony") { Telephony(this) }

/** The tenant's active channels (whole server), newest last. */
internal fun IxrivikBackend.activeChannels() = feature("activeChannels") { CopyOnWriteArrayList<JsonObject>() }

/** The PBX's SIP side, reached by the device's SIP stack at this server's host and port. */
fun IxrivikBackend.sipServer(): SipServer = feature("sipServer") { SipServer(this) }

internal fun IxrivikBackend.callRoutes(request: IxrivikBackend.Request): Boolean {
    val exchange = request.exchange
    val account = request.account
    val telephony = account.telephony()
    when ("${request.method} ${request.endpoint}") {
        "GET me/device/sip_info" -> {
            sipServer()
            respond(exchange, 200, wrap(JsonObject().apply {
                addProperty("userName", telephony.sipUser)
                addProperty("password", telephony.sipPassword)
                addProperty("sipserver", "$host:$port")
            }))
        }
        "POST me/device/pbx_call", "POST me/device/call_through" -> {
            val number = request.body.trim().removeSurrounding("\"").takeIf { it.isNotEmpty() }
                ?: return true.also { respond(exchange, 400, error(10200, "Required parameter is missing: number")) }
            if (account.registeredDevice == null) {
                respond(exchange, 400, error(10050, "No phone device registered with session"))
                return true
            }
            if (!telephony.licensed) {
                val device = account.registeredDevice?.get("phoneNumber")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                respond(exchange, 500, error(11000, "Internal server error: Phone with number $device has no license"))
                return true
            }
            val call = RunningCall(number, null, "outgoing", "ringing")
            telephony.calls.add(call)
            if (request.endpoint.endsWith("pbx_call")) {
                telephony.callBacks.add(number)
                respond(exchange, 204, null)
            } else {
                val access = "+3185" + (1000000 + telephony.callThroughs.size)
                telephony.callThroughs[access] = number
                respond(exchange, 200, JsonObject().apply { addProperty("value", access) })
            }
        }
        "POST me/device/confirm_call" -> {
            val confirmation = parse(request.body)
            val call = telephony.calls.firstOrNull { it.confirmationId != null && it.confirmationId == confirmation?.get("confirmationId")?.asString }
                ?: return true.also { respond(exchange, 404, error(10100, "Resource not found: confirmation")) }
            if (confirmation?.get("status")?.asString == "allow") {
                call.state = "ringing"
                if (account.callStrategy == "sip") sipServer().invite(telephony.sipUser, call)
            } else {
                telephony.calls.remove(call)
            }
            respond(exchange, 204, null)
        }
        "GET me/device/calls" -> respond(exchange, 200, JsonObject().apply {
            add("data", JsonArray().apply { telephony.calls.filter { it.state != "announced" }.forEach { add(wrap(it.json(account, apiDate(it.started)))) } })
            add("meta", JsonObject())
        })
        "POST me/device/calls/transfer" -> {
            val running = telephony.calls.filter { it.state == "active" || it.state == "held" }
            if (running.size < 2) {
                respond(exchange, 400, error(10200, "Two running calls are needed to transfer"))
                return true
            }
            telephony.transfers.add(running[0].channelId to running[1].channelId)
            telephony.calls.removeAll(running.take(2))
            respond(exchange, 204, null)
        }
        "GET communications/active_channels" -> respond(exchange, 200, JsonObject().apply {
            add("data", JsonArray().apply { activeChannels().forEach { add(wrap(it)) } })
            add("meta", JsonObject())
        })
        else -> {
            val transfer = Regex("^me/device/calls/([^/]+)/transfer$").find(request.endpoint)
            if (transfer == null || request.method != "POST") return false
            val call = telephony.calls.firstOrNull { it.callId == transfer.groupValues[1] || it.channelId == transfer.groupValues[1] }
                ?: return notFound(request)
            val target = request.body.trim().removeSurrounding("\"")
            telephony.transfers.add(call.channelId to target)
            telephony.calls.remove(call)
            sipServer().end(call)
            respond(exchange, 204, null)
        }
    }
    return true
}

/**
 * Announces an incoming call from [number] to the account, as the PBX does before it rings the device: the call waits
 * for the device's confirmation, and the INCOMING_CALL push data that the PBX sends the device is returned.
 */
fun IxrivikBackend.announceIncomingCall(account: IxrivikBackend.Account, number: String, name: String): Map<String, String> {
    val call = RunningCall(number, name, "incoming", "announced", "confirmation-" + UUID.randomUUID())
    account.telephony().calls.add(call)
    return mapOf(
        "type" to "INCOMING_CALL",
        "confirmationId" to call.confirmationId!!,
        "callId" to call.callId,
        "number" to number,
        "callType" to "normal",
        "personalLine" to "true",
        "remoteAddressable" to JsonObject().apply {
            addProperty("oid", "person-" + UUID.randomUUID())
            addProperty("objectType", "Person")
            addProperty("commonName", name)
        }.toString(),
    )
}

/** The account's running calls at the PBX. */
fun IxrivikBackend.runningCalls(account: IxrivikBackend.Account): List<RunningCall> = account.telephony().calls

/** The numbers the PBX called back the account's device for. */
fun IxrivikBackend.callBacks(account: IxrivikBackend.Account): List<String> = account.telephony().callBacks

/** The number that the call-through access number [access] connects to, if the PBX handed it out. */
fun IxrivikBackend.callThroughTarget(account: IxrivikBackend.Account, access: String): String? = account.telephony().callThroughs[access]

fun IxrivikBackend.transfers(account: IxrivikBackend.Account): List<Pair<String, String>> = account.telephony().transfers

fun IxrivikBackend.setLicensed(account: IxrivikBackend.Account, licensed: Boolean) {
    account.telephony().licensed = licensed
}

/** A channel opens at the PBX: it joins the tenant's active channels and subscribers to them hear of it. */
fun IxrivikBackend.addActiveChannel(name: String, phone: String, organisationName: String = "", role: String = "CALLER"): JsonObject {
    val channel = JsonObject().apply {
        addProperty("callId", "call-" + UUID.randomUUID())
        addProperty("channelId", "channel-" + UUID.randomUUID())
        addProperty("state", "active")
        addProperty("name", name)
        addProperty("organisationName", organisationName)
        addProperty("role", role)
        addProperty("phone", phone)
        addProperty("phoneUser", name)
        addProperty("twinChannel", false)
    }
    activeChannels().add(channel)
    publishChannelEvent(channel, "insert")
    return channel
}

/** A channel closes at the PBX (its call ended): it leaves the tenant's active channels and subscribers to them hear of it. */
fun IxrivikBackend.removeActiveChannel(channel: JsonObject) {
    activeChannels().remove(channel)
    publishChannelEvent(channel, "remove")
}

/** Tells the subscribers of activeChannelEvent of [channel]'s [updateType], with the active channels' count as version. */
private fun IxrivikBackend.publishChannelEvent(channel: JsonObject, updateType: String) =
    notificationSocket().publish("activeChannelEvent", JsonObject().apply {
        add("activeChannel", channel)
        addProperty("updateType", updateType)
        addProperty("version", activeChannels().size)
    })
