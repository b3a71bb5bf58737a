// Stand-in for the Ixrivik REST server's addressables (persons, organisations, objects and unknown addressables of a
// tenant): `GET|POST addressables` (name search, create), `GET|PUT|PATCH addressables/{oid}`,
// `POST addressables/{oid}/join` and `GET addressables/{oid}/contacts|colleagues|image` (presence is ListsRoutes'). It keeps
// each tenant's addressables in memory, with the tenant's users (Account.personOid) and the people they had contact
// with (Account.people) among them, and answers from them.
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** A tenant's addressables by oid, and the images stored for some of them (base64 and mime type). */
internal class AddressableStore {
    val addressables = ConcurrentHashMap<String, JsonObject>()
    val images = ConcurrentHashMap<String, Pair<String, String>>()
}

private fun IxrivikBackend.addressableStore(tenant: String): AddressableStore {
    val store = feature("addressables") { ConcurrentHashMap<String, AddressableStore>() }.getOrPut(tenant) { AddressableStore() }
    // The tenant's users and the people they had contact with are persons of the tenant, the latter (once their first
    // communication is stored) with the numbers of their communications, as mobiles (an SMS reaches them).
    accounts.filter { it.tenant == tenant }.forEach { account ->
        store.addressables.getOrPut(account.personOid) { newAddressable(account.personOid, "Person", account.personName) }
        account.people.forEach { (name, oid) ->
            if (store.addressables.containsKey(oid)) return@forEach
            val numbers = account.communications.filter { it.counterpart == oid }
                .map { it.json.getAsJsonArray("participants")[0].asJsonObject.get("address").asString }.distinct()
            if (numbers.isEmpty()) return@forEach
            store.addressables.putIfAbsent(oid, newAddressable(oid, "Person", name).apply {
                numbers.forEach { getAsJsonArray("telecomAddresses").add(telecomAddress(it, "Mobile")) }
            })
        }
    }
    return store
}

private fun newAddressable(oid: String, objectType: String, name: String) = JsonObject().apply {
    addProperty("oid", oid)
    addProperty("objectType", objectType)
    addProperty("commonName", name)
    addProperty("permissions", "ReadWriteRemove")
    add("telecomAddresses", JsonArray())
    if (objectType == "Person") {
        addProperty("givenName", name.substringBefore(" "))
        addProperty("familyName", name.substringAfter(" ", ""))
        add("employments", JsonArray())
        add("addresses", JsonArray())
    }
    if (objectType == "Organisation") add("addresses", JsonArray())
}

private fun telecomAddress(address: String, type: String) = JsonObject().apply {
    addProperty("oid", "telecom-" + UUID.randomUUID())
    addProperty("objectType", "TelecomAddress")
    addProperty("addressType", type)
    addProperty("address", address)
    addProperty("label", "")
    addProperty("orderNumber", 0)
}

/** Stores a person of [tenant] with [numbers], employed (as [jobTitle]) at each of [organisations] (oids); returns its oid. */
fun IxrivikBackend.addPerson(tenant: String, name: String, vararg numbers: String, organisations: List<String> = emptyList(), jobTitle: String = ""): String =
    storeAddressable(tenant, "Person", name, numbers).also { oid ->
        val store = addressableStore(tenant)
        val employments = store.addressables.getValue(oid).getAsJsonArray("employments")
        organisations.forEach { employments.add(employment(store.addressables.getValue(it), jobTitle)) }
    }

/** Stores an organisation of [tenant] with [numbers]; returns its oid. */
fun IxrivikBackend.addOrganisation(tenant: String, name: String, vararg numbers: String): String =
    storeAddressable(tenant, "Organisation", name, numbers)

/** Stores an object (a room, a device) of [tenant] with [numbers]; returns its oid. */
fun IxrivikBackend.addObject(tenant: String, name: String, vararg numbers: String): String =
    storeAddressable(tenant, "X1Object", name, numbers)

/** Stores the unknown addressable that the server makes for a number it doesn't know; returns its oid. */
fun IxrivikBackend.addUnknownAddressable(tenant: String, number: String): String =
    storeAddressable(tenant, "UnknownAddressable", number, arrayOf(number))

/** Makes [oid] the employer of the tenant's user [account], so that his colleagues are its employees. */
fun IxrivikBackend.employ(account: IxrivikBackend.Account, organisation: String, jobTitle: String = "") {
    val store = addressableStore(account.tenant)
    store.addressables.getValue(account.personOid).getAsJsonArray("employments")
        .add(employment(store.addressables.getValue(organisation), jobTitle))
}

/** The stored addressable [oid] of [tenant] as the server holds it, or null. */
fun IxrivikBackend.storedAddressable(tenant: String, oid: String): JsonObject? = addressableStore(tenant).addressables[oid]

/** The oids of the stored addressables of [tenant] named [name]. */
fun IxrivikBackend.addressablesNamed(tenant: String, name: String): List<String> =
    addressableStore(tenant).addressables.values.filter { it.get("commonName").asString == name }.map { it.get("oid").asString }

/** Removes the addressable [oid] of [tenant], as another user deleting it would. */
fun IxrivikBackend.removeAddressable(tenant: String, oid: String) {
    addressableStore(tenant).addressables.remove(oid)
}

/** Stores an image for the addressable [oid], as its avatar. */
fun IxrivikBackend.addImage(tenant: String, oid: String, bytes: ByteArray, mimeType: String = "image/png") {
    val store = addressableStore(tenant)
    store.images[oid] = java.util.Base64.getEncoder().encodeToString(bytes) to mimeType
    store.addressables.getValue(oid).addProperty("iconId", "image-$oid")
}

private fun IxrivikBackend.storeAddressable(tenant: String, objectType: String, name: String, numbers: Array<out String>): String {
    val prefix = objectType.lowercase()
    val oid = "$prefix-" + UUID.randomUUID()
    addressableStore(tenant).addressables[oid] = newAddressable(oid, objectType, name).apply {
        numbers.forEach { getAsJsonArray("telecomAddresses").add(telecomAddress(it, "Telephone")) }
    }
    return oid
}

private fun IxrivikBackend.employment(organisation: JsonObject, jobTitle: String) = JsonObject().apply {
    addProperty("oid", "employee-" + UUID.randomUUID())
    addProperty("objectType", "Employee")
    addProperty("commonName", organisation.get("commonName").asString)
    addProperty("jobTitle", jobTitle)
    addProperty("orderNumber", 0)
    add("organisation", reference(organisation.get("oid").asString, "Organisation", organisation.get("commonName").asString))
    add("telecomAddresses", JsonArray())
}

internal fun IxrivikBackend.addressableRoutes(request: IxrivikBackend.Request): Boolean {
    val account = request.account
    val store = addressableStore(account.tenant)
    val exchange = request.exchange
    val endpoint = request.endpoint
    fun notFound() = notFound(request)

    if (endpoint == "addressables") {
        when (request.method) {
            "GET" -> {
                val name = request.query["name"] ?: ""
                val limit = request.query["limit"]?.toIntOrNull() ?: 50
                val type = request.query["type"]
                val recent = account.communications.map { it.counterpart }.distinct()
                val found = store.addressables.values
                    .filter { matches(it, name) && ofType(account, it, type) }
                    .sortedWith(compareBy<JsonObject>({ a -> recent.indexOf(a.get("oid").asString).let { if (it < 0) Int.MAX_VALUE else it } },
                        { it.get("commonName").asString }))
                    .take(limit)
                respond(exchange, 200, list(found.map { shown(it) }))
            }
            "POST" -> {
                val payload = parse(request.body)
                val objectType = payload?.get("objectType")?.asString
                val name = payload?.get("commonName")?.asString
                if (objectType == null || name.isNullOrEmpty() || objectType !in listOf("Person", "Organisation", "X1Object")) {
                    respond(exchange, 400, error(10200, "Required parameter is missing: objectType, commonName"))
                } else {
                    val oid = storeAddressable(account.tenant, objectType, name, emptyArray())
                    respond(exchange, 201, wrap(shown(store.addressables.getValue(oid))))
                }
            }
            else -> return false
        }
        return true
    }

    val match = Regex("^addressables/([^/]+)(?:/(join|contacts|colleagues|image))?$").find(endpoint) ?: return false
    val (oid, sub) = match.destructured
    val addressable = store.addressables[oid] ?: run { notFound(); return true }
    when ("${request.method} $sub") {
        "GET " -> respond(exchange, 200, wrap(shown(addressable)))
        "PUT " -> {
            val payload = parse(request.body)
                ?: return true.also { respond(exchange, 400, error(10200, "Required parameter is missing: addressable")) }
            replaceFrom(addressable, payload)
            respond(exchange, 204, null)
        }
        "PATCH " -> {
            val operations = parse(request.body)?.getAsJsonArray("operations")
                ?: return true.also { respond(exchange, 400, error(10200, "Required parameter is missing: operations")) }
            val copy = addressable.deepCopy()
            val problem = applyPatch(copy, operations.map { it.asJsonObject })
            if (problem != null) {
                respond(exchange, 400, error(10202, "Unsupported patch operation: $problem"))
            } else {
                copy.entrySet().forEach { (key, value) -> addressable.add(key, value) }
                respond(exchange, 204, null)
            }
        }
        "POST join" -> {
            val target = runCatching { JsonParser.parseString(request.body).asString }.getOrNull()?.let { store.addressables[it] }
                ?: return true.also { respond(exchange, 404, error(10100, "Resource not found: ${request.body}")) }
            // The joined addressable's telecom addresses move to the target, and its communications with them.
            val targetAddresses = target.getAsJsonArray("telecomAddresses")
            addressable.getAsJsonArray("telecomAddresses").forEach { moved ->
                val address = moved.asJsonObject.get("address").asString
                if (targetAddresses.none { it.asJsonObject.get("address").asString == address }) targetAddresses.add(moved)
            }
            store.addressables.remove(oid)
            respond(exchange, 204, null)
        }
        "GET colleagues" -> {
            // An organisation's are the persons whose employments name it; a person's, those sharing an employer with
            // him (a user's also the tenant's other users)
            val employers = if (addressable.get("objectType").asString == "Organisation") setOf(oid) else employers(addressable)
            val userOids = accounts.filter { it.tenant == account.tenant }.map { it.personOid }
            val colleagues = store.addressables.values.filter { other ->
                val otherOid = other.get("oid").asString
                otherOid != oid && other.get("objectType").asString == "Person" &&
                    ((employers.intersect(employers(other)).isNotEmpty()) || (oid in userOids && otherOid in userOids))
            }.sortedBy { it.get("commonName").asString }
            respond(exchange, 200, JsonObject().apply {
                add("data", JsonArray().apply { colleagues.forEach { add(wrap(shown(it))) } })
            })
        }
        "GET contacts" -> {
            // The tenant's users who had contact with the addressable, each with his last communication with it.
            val contacts = accounts.filter { it.tenant == account.tenant }.mapNotNull { user ->
                val communications = user.communications.filter { it.counterpart == oid }
                val last = communications.firstOrNull() ?: return@mapNotNull null
                JsonObject().apply {
                    add("addressable", shown(store.addressables.getValue(user.personOid)))
                    addProperty("address", user.lineOid)
                    addProperty("notificationsCount", communications.count { !it.displayed && it.json.get("incoming").asBoolean })
                    addProperty("lastCommunicationDate", last.date)
                    add("lastCommunication", last.json)
                }
            }.sortedByDescending { it.get("lastCommunicationDate").asString }
            respond(exchange, 200, JsonObject().apply {
                add("data", JsonArray().apply { contacts.forEach { add(wrap(it)) } })
            })
        }
        "GET image" -> {
            val (content, mimeType) = store.images[oid] ?: run { notFound(); return true }
            respond(exchange, 200, wrap(JsonObject().apply {
                addProperty("originalLocation", "image-$oid")
                addProperty("mimeType", mimeType)
                addProperty("contentsB64String", content)
                addProperty("size", java.util.Base64.getDecoder().decode(content).size)
            }))
        }
        else -> return false
    }
    return true
}

/** The addressable as the api shows it: with its keywords (its addresses) and its user's presence. */
private fun IxrivikBackend.shown(addressable: JsonObject) = addressable.deepCopy().apply {
    add("keywords", JsonArray().apply { getAsJsonArray("telecomAddresses").forEach { add(it.asJsonObject.get("address")) } })
    addProperty("status", status(addressable))
    addProperty("busy", false)
}

private fun IxrivikBackend.status(addressable: JsonObject): String {
    val user = accounts.firstOrNull { it.personOid == addressable.get("oid").asString } ?: return "offline"
    return if (user.doNotDisturb) "dont_disturb" else "available"
}

/** True when [name] is empty or part of the addressable's name or of one of its addresses, ignoring case. */
private fun matches(addressable: JsonObject, name: String): Boolean =
    name.isEmpty() || addressable.get("commonName").asString.contains(name, ignoreCase = true) ||
        addressable.getAsJsonArray("telecomAddresses").any { it.asJsonObject.get("address").asString.contains(name, ignoreCase = true) }

/** The api's search types: chattable (the tenant's users), missed (missed callers) and flagged (flagged contacts). */
private fun IxrivikBackend.ofType(account: IxrivikBackend.Account, addressable: JsonObject, type: String?): Boolean {
    val oid = addressable.get("oid").asString
    return when (type) {
        null, "" -> true
        "chattable" -> accounts.any { it.tenant == account.tenant && it.personOid == oid }
        "missed" -> account.communications.any {
            it.counterpart == oid && it.json.get("objectType").asString == "CallLog" && it.json.get("incoming").asBoolean &&
                it.json.get("status").asString in listOf("Cancel", "NoAnswer")
        }
        "flagged" -> account.communications.any { it.counterpart == oid && it.json.get("flagged").asBoolean }
        else -> false
    }
}

private fun employers(addressable: JsonObject): Set<String> =
    addressable.getAsJsonArray("employments")?.mapNotNull { it.asJsonObject.getAsJsonObject("organisation")?.get("oid")?.asString }?.toSet()
        ?: emptySet()

/** A PUT: the fields that the app sends replace the stored ones (less the telecom addresses it marks removed); the oid and type stay. */
private fun replaceFrom(addressable: JsonObject, payload: JsonObject) {
    val fields = listOf("givenName", "familyName", "initials", "namePrefix", "nameSuffix", "title", "gender", "communicationLanguage",
        "fieldOfBusiness", "btwNumber", "kvkNumber")
    fields.forEach { field -> payload.get(field)?.takeIf { it.isJsonPrimitive }?.let { addressable.add(field, it) } }
    val name = payload.get("commonName")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
    val personName = listOf("givenName", "namePrefix", "familyName").mapNotNull { addressable.get(it)?.asString?.takeIf { s -> s.isNotEmpty() } }
        .joinToString(" ")
    addressable.addProperty("commonName", name.ifEmpty { if (addressable.get("objectType").asString == "Person") personName else addressable.get("commonName").asString })
    (payload.get("telecomAddresses") ?: payload.get("telecomAddressesFromObject"))?.takeIf { it.isJsonArray }?.let { sent ->
        addressable.add("telecomAddresses", JsonArray().apply {
            sent.asJsonArray.filter { it.asJsonObject.get("changeType")?.asString != "Removed" }.forEach { element ->
                val address = element.asJsonObject
                add(telecomAddress(address.get("address")?.asString.orEmpty(), address.get("addressType")?.asString ?: "Telephone").apply {
                    address.get("oid")?.asString?.takeIf { it.isNotEmpty() && it != "-1" }?.let { addProperty("oid", it) }
                    address.get("label")?.takeIf { it.isJsonPrimitive }?.let { add("label", it) }
                })
            }
        })
    }
}

/**
 * Applies a patch document's operations: `replace /field`, `add /telecomAddress/N` (or `/employment/N`, with an
 * organisation's oid), then `replace /telecomAddress/N/field` (N the index given in the add, or an element's oid),
 * and `remove /telecomAddress/<oid>`. Returns the first operation it can't apply, or null.
 */
private fun IxrivikBackend.applyPatch(addressable: JsonObject, operations: List<JsonObject>): JsonObject? {
    val added = HashMap<String, JsonObject>()
    fun element(collection: String, key: String): JsonObject? {
        val parent = if (collection.startsWith("employment/")) element("employment", collection.split("/")[1]) else null
        val list = parent?.getAsJsonArray("telecomAddresses") ?: addressable.getAsJsonArray(arrayName(collection.substringAfterLast("/")))
        return added["$collection/$key"] ?: list?.firstOrNull { it.asJsonObject.get("oid")?.asString == key }?.asJsonObject
    }
    for (operation in operations) {
        val op = operation.get("op")?.asString
        val path = operation.get("path")?.asString?.removePrefix("/") ?: return operation
        val value: JsonElement? = operation.get("value")
        val parts = path.split("/")
        when {
            parts.size == 1 && op == "replace" -> addressable.add(path, value)
            op == "add" && parts.last().toIntOrNull() != null && parts.size % 2 == 0 -> {
                val collection = parts.dropLast(1).joinToString("/")
                val owner = if (parts.size == 4) element("employment", parts[1]) ?: return operation else addressable
                val array = owner.getAsJsonArray(arrayName(parts[parts.size - 2])) ?: return operation
                val item = when (parts[parts.size - 2]) {
                    "telecomAddress" -> telecomAddress("", "Telephone")
                    "employment" -> {
                        val organisation = addressableStore(tenantOf(addressable)).addressables[value?.asString ?: ""] ?: return operation
                        employment(organisation, "")
                    }
                    else -> return operation
                }
                array.add(item)
                added["$collection/${parts.last()}"] = item
            }
            op == "replace" && parts.size % 2 == 1 -> {
                val item = element(parts.dropLast(2).joinToString("/"), parts[parts.size - 2]) ?: return operation
                item.add(parts.last(), value)
            }
            op == "remove" && parts.size % 2 == 0 -> {
                val collection = parts.dropLast(1).joinToString("/")
                val item = element(collection, parts.last()) ?: return operation
                val owner = if (parts.size == 4) element("employment", parts[1]) ?: return operation else addressable
                owner.getAsJsonArray(arrayName(parts[parts.size - 2])).remove(item)
            }
            else -> return operation
        }
    }
    return null
}

private fun arrayName(segment: String) = when (segment) {
    "telecomAddress" -> "telecomAddresses"
    "employment" -> "employments"
    "address" -> "addresses"
    else -> segment
}

private fun IxrivikBackend.tenantOf(addressable: JsonObject): String =
    feature("addressables") { ConcurrentHashMap<String, AddressableStore>() }.entries
        .first { (_, store) -> store.addressables.containsKey(addressable.get("oid").asString) }.key
