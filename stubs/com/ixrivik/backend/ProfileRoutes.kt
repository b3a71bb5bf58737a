// Stand-in for the Ixrivik REST server's profile and phone settings (part of the server IxrivikBackend stands in for):
// the user's status and status message (me/status, me/message, me/presence), his line's settings (me/phone/settings:
// redirection, anonymity, where missed calls go), the tenant's phone lines (phonelines), his caller id and the ones he
// may choose (me/phone/caller_id, caller_id_list), his phones with their do-not-disturb and desk-phone provisioning
// (me/phones, phones/{oid}, provisioning/phone_type, provisioning/{oid}), and the lines he takes part in (me/user_lines
// and their incoming/outgoing toggles). State is kept per account.
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** A phone of the user: a desk phone carries its provisioning (type and, once registered, its MAC address). */
class DeskPhone(val oid: String, val name: String, var doNotDisturb: Boolean, val provisioningOid: String?, var phoneType: String?) {
    var macAddress: String? = null
}

/** A phone line of a tenant: a user's own line or one shared among its users, with the user it belongs to. */
private class TenantLine(val oid: String, val name: String, val owner: IxrivikBackend.Account)

/** The user's part in a line: whether calls to it ring him, whether he may call out on it, and which he may change. */
class UserLine(val oid: String, val lineOid: String, val lineName: String, var incoming: Boolean, var outgoing: Boolean, val editable: String)

/** The profile settings the stand-in keeps for one account. */
class ProfileState {
    var userStatus = "automatic"
    var message = ""
    var redirection: String? = null
    var redirectionActive = false
    var anonymous = false
    var voicemailActive = false
    var fallbackActive = false
    /** The oid of the phone line that missed calls go to while [fallbackActive]. */
    var fallback: String? = null
    var callerId = "Default"
    val callerIds = CopyOnWriteArrayList<String>()
    val phones = CopyOnWriteArrayList<DeskPhone>()
    val userLines = CopyOnWriteArrayList<UserLine>()
    /** The paths that each PATCH of me/phone/settings replaced, in turn. */
    val settingsPatches = CopyOnWriteArrayList<List<String>>()
}

private val USER_STATUSES = listOf(
    "automatic", "available", "unavailable", "dont_disturb", "at_appointment", "short_out_of_office", "long_out_of_office",
)
private val MAC_ADDRESS = Regex("^[0-9A-Fa-f]{2}([-:]?[0-9A-Fa-f]{2}){5}$")

fun IxrivikBackend.profile(account: IxrivikBackend.Account): ProfileState = account.feature("profile") { ProfileState() }

/** The desk-phone types that the provisioning knows (server-wide). */
fun IxrivikBackend.phoneTypes(): MutableList<String> = feature("phoneTypes") { CopyOnWriteArrayList<String>() }

/** Gives the account a phone; a desk phone ([phoneType] given) waits for its MAC address to be registered. */
fun IxrivikBackend.addPhone(account: IxrivikBackend.Account, name: String, phoneType: String? = null): DeskPhone =
    DeskPhone("phone-" + UUID.randomUUID(), name, false, phoneType?.let { "provisioning-" + UUID.randomUUID() }, phoneType)
        .also { profile(account).phones.add(it) }

/** Makes the account take part in a line shared with others ([IxrivikBackend.Account.addSharedLine]). */
fun IxrivikBackend.addUserLine(
    account: IxrivikBackend.Account, name: String, incoming: Boolean = false, outgoing: Boolean = false,
    editable: String = "INCOMINGANDOUTGOING",
): UserLine = UserLine("userline-" + UUID.randomUUID(), account.addSharedLine(name), name, incoming, outgoing, editable)
    .also { profile(account).userLines.add(it) }

internal fun IxrivikBackend.profileRoutes(request: IxrivikBackend.Request): Boolean {
    val account = request.account
    val state = profile(account)
    val exchange = request.exchange
    val endpoint = request.endpoint
    when ("${request.method} $endpoint") {
        "GET me/status" -> respond(exchange, 200, wrap(gson.toJsonTree(state.userStatus)))
        "PUT me/status" -> {
            val status = jsonString(request.body)?.takeIf { it in USER_STATUSES }
                ?: return badValue(request, "status")
            state.userStatus = status
            respond(exchange, 204, null)
        }
        "PUT me/message" -> {
            state.message = jsonString(request.body) ?: return badValue(request, "message")
            respond(exchange, 204, null)
        }
        "GET me/presence" -> respond(exchange, 200, wrap(JsonObject().apply {
            addProperty("status", presence(account, state))
            addProperty("message", state.message)
            addProperty("busy", false)
        }))
        "GET me/phone/settings" -> respond(exchange, 200, wrap(phoneSettings(account, state)))
        "PATCH me/phone/settings" -> patchPhoneSettings(request, state)
        "GET phonelines" -> {
            val name = request.query["name"] ?: ""
            respond(exchange, 200, list(phoneLines(account.tenant).filter { it.name.contains(name, ignoreCase = true) }.map {
                reference(it.oid, "XCCPhoneLine", it.name).apply {
                    add("associatedAddressable", reference(it.owner.personOid, "Person", it.owner.personName))
                }
            }))
        }
        "GET me/phone/caller_id" -> respond(exchange, 200, wrap(gson.toJsonTree(state.callerId)))
        "PUT me/phone/caller_id" -> {
            // "" chooses the default, as "Default" does
            val callerId = jsonString(request.body)?.takeIf { it.isEmpty() || it == "Default" || it in state.callerIds }
                ?: return badValue(request, "caller_id")
            state.callerId = callerId.ifEmpty { "Default" }
            respond(exchange, 204, null)
        }
        "GET me/phone/caller_id_list" -> respond(exchange, 200, wrap(gson.toJsonTree(listOf("Default") + state.callerIds)))
        "GET me/phones" -> respond(exchange, 200, list(state.phones.map { phone(account, it) }))
        "GET me/user_lines" -> respond(exchange, 200, list(state.userLines.map { userLine(account, it) }))
        "GET provisioning/phone_type" -> respond(exchange, 200, list(phoneTypes().map { gson.toJsonTree(it) }))
        else -> {
            Regex("^me/phones/([^/]+)/do_not_disturb$").find(endpoint)?.let {
                if (request.method != "PUT") return false
                val phone = state.phones.firstOrNull { p -> p.oid == it.groupValues[1] } ?: return notFound(request)
                phone.doNotDisturb = request.body.trim().toBooleanStrictOrNull() ?: return badValue(request, "do_not_disturb")
                respond(exchange, 204, null)
                return true
            }
            Regex("^me/user_lines/([^/]+)/toggle_(incoming|outgoing)$").find(endpoint)?.let {
                if (request.method != "PUT") return false
                val line = state.userLines.firstOrNull { l -> l.oid == it.groupValues[1] } ?: return notFound(request)
                val direction = it.groupValues[2]
                val value = request.body.trim().toBooleanStrictOrNull() ?: return badValue(request, direction)
                if (line.editable != "INCOMINGANDOUTGOING" && line.editable != direction.uppercase()) {
                    respond(exchange, 403, error(10300, "Not allowed to change $direction on ${line.lineName}"))
                    return true
                }
                if (direction == "incoming") line.incoming = value else line.outgoing = value
                respond(exchange, 204, null)
                return true
            }
            Regex("^phones/([^/]+)$").find(endpoint)?.let {
                if (request.method != "GET") return false
                val phone = state.phones.firstOrNull { p -> p.oid == it.groupValues[1] } ?: return notFound(request)
                respond(exchange, 200, wrap(phone(account, phone)))
                return true
            }
            Regex("^provisioning/([^/]+)$").find(endpoint)?.let {
                if (request.method != "PATCH") return false
                val phone = state.phones.firstOrNull { p -> p.provisioningOid == it.groupValues[1] } ?: return notFound(request)
                patchProvisioning(request, phone)
                return true
            }
            return false
        }
    }
    return true
}

/** The tenant's phone lines: each user's own line and the lines shared among its users. */
private fun IxrivikBackend.phoneLines(tenant: String): List<TenantLine> =
    accounts.filter { it.tenant == tenant }.flatMap { account ->
        (listOf(account.lineOid to account.personName) + account.sharedLines.toList()).map { (oid, name) -> TenantLine(oid, name, account) }
    }.distinctBy { it.oid }

/** What others see of the user: the status he chose or, left automatic, do-not-disturb or available. */
private fun presence(account: IxrivikBackend.Account, state: ProfileState) = when {
    state.userStatus != "automatic" -> state.userStatus
    account.doNotDisturb -> "dont_disturb"
    else -> "available"
}

private fun IxrivikBackend.phoneSettings(account: IxrivikBackend.Account, state: ProfileState) = JsonObject().apply {
    addProperty("oid", account.lineOid)
    addProperty("objectType", "XCCUserPhoneLine")
    addProperty("commonName", account.personName)
    addProperty("message", state.message)
    addProperty("timeout", 20)
    addProperty("doNotDisturb", account.doNotDisturb)
    addProperty("anonymous", state.anonymous)
    add("listeners", JsonArray())
    state.redirection?.let { addProperty("redirection", it) }
    addProperty("redirectionActive", state.redirectionActive)
    addProperty("redirectionTimeout", 20)
    addProperty("fallbackActive", state.fallbackActive)
    state.fallback?.let { oid -> phoneLines(account.tenant).firstOrNull { it.oid == oid } }
        ?.let { add("fallback", reference(it.oid, "XCCPhoneLine", it.name)) }
    addProperty("voicemailActive", state.voicemailActive)
    addProperty("userStatus", state.userStatus)
    addProperty("permissions", "Write")
}

/**
 * Applies "replace" operations on the redirection, anonymity and where missed calls go; turning redirection on needs a
 * number to redirect to, and turning the fallback on a phone line of the tenant.
 */
private fun IxrivikBackend.patchPhoneSettings(request: IxrivikBackend.Request, state: ProfileState) {
    val operations = parse(request.body)?.getAsJsonArray("operations")
        ?: return respond(request.exchange, 400, error(10200, "Required parameter is missing: operations"))
    state.settingsPatches += operations.map { it.asJsonObject.get("path")?.asString.orEmpty() }
    var redirection = state.redirection
    var active = state.redirectionActive
    var anonymous = state.anonymous
    var voicemail = state.voicemailActive
    var fallbackActive = state.fallbackActive
    var fallback = state.fallback
    for (operation in operations.map { it.asJsonObject }) {
        val value = operation.get("value")
        when (operation.get("op")?.asString to operation.get("path")?.asString) {
            "replace" to "/redirection" -> redirection = value?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
            "replace" to "/redirectionActive" -> active = value.asBoolean
            "replace" to "/anonymous" -> anonymous = value.asBoolean
            "replace" to "/voicemailActive" -> voicemail = value.asBoolean
            "replace" to "/fallbackActive" -> fallbackActive = value.asBoolean
            "replace" to "/fallback" -> fallback = value?.takeUnless { it.isJsonNull }?.asString
                ?.takeIf { oid -> phoneLines(request.account.tenant).any { it.oid == oid } }
                ?: return respond(request.exchange, 400, error(10201, "Wrong parameter value for: fallback"))
            else -> return respond(request.exchange, 400, error(10202, "Unsupported patch operation: $operation"))
        }
    }
    if (active && redirection == null) {
        return respond(request.exchange, 400, error(10201, "Wrong parameter value for: redirectionActive (no redirection number)"))
    }
    if (fallbackActive && fallback == null) {
        return respond(request.exchange, 400, error(10201, "Wrong parameter value for: fallbackActive (no fallback phone line)"))
    }
    state.redirection = redirection
    state.redirectionActive = active
    state.anonymous = anonymous
    state.voicemailActive = voicemail
    state.fallbackActive = fallbackActive
    state.fallback = fallback
    respond(request.exchange, 204, null)
}

/** Registers a desk phone: its MAC address (and optionally another known phone type). */
private fun IxrivikBackend.patchProvisioning(request: IxrivikBackend.Request, phone: DeskPhone) {
    val operations = parse(request.body)?.getAsJsonArray("operations")
        ?: return respond(request.exchange, 400, error(10200, "Required parameter is missing: operations"))
    var mac = phone.macAddress
    var type = phone.phoneType
    for (operation in operations.map { it.asJsonObject }) {
        val value = operation.get("value")?.takeUnless { it.isJsonNull }?.asString
        when (operation.get("op")?.asString to operation.get("path")?.asString) {
            "replace" to "/macAddress" -> mac = value?.takeIf { MAC_ADDRESS.matches(it) }
                ?: return respond(request.exchange, 400, error(10201, "Wrong parameter value for: macAddress"))
            "replace" to "/phoneType" -> type = value?.takeIf { it in phoneTypes() }
                ?: return respond(request.exchange, 400, error(10201, "Wrong parameter value for: phoneType"))
            else -> return respond(request.exchange, 400, error(10202, "Unsupported patch operation: $operation"))
        }
    }
    phone.macAddress = mac
    phone.phoneType = type
    respond(request.exchange, 204, null)
}

private fun IxrivikBackend.phone(account: IxrivikBackend.Account, phone: DeskPhone) = JsonObject().apply {
    addProperty("oid", phone.oid)
    addProperty("commonName", phone.name)
    addProperty("objectType", "XCCPhone")
    addProperty("active", true)
    addProperty("doNotDisturb", phone.doNotDisturb)
    addProperty("isRegistered", phone.provisioningOid == null || phone.macAddress != null)
    addProperty("userName", account.userName)
    phone.provisioningOid?.let { oid ->
        add("provisioninginfo", JsonObject().apply {
            addProperty("oid", oid)
            addProperty("objectType", "XCCPhoneProvisioning")
            addProperty("commonName", phone.name)
            addProperty("phoneType", phone.phoneType)
            phone.macAddress?.let { addProperty("macAddress", it) }
        })
    }
}

private fun IxrivikBackend.userLine(account: IxrivikBackend.Account, line: UserLine) = JsonObject().apply {
    addProperty("oid", line.oid)
    addProperty("objectType", "XCCConnectedUser")
    add("line", JsonObject().apply {
        addProperty("oid", line.lineOid)
        addProperty("objectType", "XCCPhoneLine")
        addProperty("commonName", line.lineName)
    })
    addProperty("incoming", line.incoming)
    addProperty("outgoing", line.outgoing)
    addProperty("editable", line.editable)
}

/** A request body that holds one JSON string, as Retrofit's Gson writes a String body. */
private fun jsonString(body: String): String? =
    runCatching { JsonParser.parseString(body).takeIf { it.isJsonPrimitive }?.asString }.getOrNull()

private fun IxrivikBackend.badValue(request: IxrivikBackend.Request, name: String): Boolean {
    respond(request.exchange, 400, error(10201, "Wrong parameter type for: $name"))
    return true
}
