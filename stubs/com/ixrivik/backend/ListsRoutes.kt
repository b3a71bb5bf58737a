// Stand-in for the Ixrivik REST server's lists of a user: the tenant's wallboards with the statistics the server
// computes from its agents' calls (wallboards, wallboards/{oid}, wallboards/{oid}/stats, me/wallboards), the to-do
// list with its patch operations (me/todo), the favourites (me/favorites) and the colleagues' presence (presence).
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** A wallboard of a tenant: the statistics ([entries], by id) it shows and the users whose calls it counts. */
class StandInWallboard(val tenant: String, val name: String, val entries: List<String>, val agents: List<IxrivikBackend.Account>) {
    val oid = "wallboard-" + UUID.randomUUID()
}

/** A colleague of a tenant's users whose presence the server knows. */
class StandInColleague(val tenant: String, val name: String, var status: String, var message: String = "") {
    val oid = "person-" + UUID.randomUUID()
}

/** The wallboard statistics the stand-in computes, by entry id: from the agents' calls, as a count or in seconds. */
private val ENTRY_VALUES: Map<String, (List<JsonObject>) -> Int> = mapOf(
    "INCOMING_CALLS" to { calls -> calls.count { it.get("incoming").asBoolean } },
    "OUTGOING_CALLS" to { calls -> calls.count { !it.get("incoming").asBoolean } },
    "MISSED_CALLS" to { calls -> calls.count { it.get("incoming").asBoolean && it.missed() } },
    "AVERAGE_TALK_TIME_INCOMINGANDOUTGOING" to { calls ->
        calls.filter { !it.missed() }.let { talks -> if (talks.isEmpty()) 0 else talks.sumOf { it.seconds() } / talks.size }
    },
)

private fun JsonObject.missed() = get("status").asString in listOf("Cancel", "NoAnswer")
private fun JsonObject.seconds() = get("durationSec")?.asInt ?: 0

private val IxrivikBackend.wallboards get() = feature("wallboards") { CopyOnWriteArrayList<StandInWallboard>() }
private val IxrivikBackend.colleagues get() = feature("colleagues") { CopyOnWriteArrayList<StandInColleague>() }
private val IxrivikBackend.Account.myWallboards get() = feature("myWallboards") { CopyOnWriteArrayList<String>() }
private val IxrivikBackend.Account.todo get() = feature("todo") { CopyOnWriteArrayList<JsonObject>() }
private val IxrivikBackend.Account.favourites get() = feature("favourites") { CopyOnWriteArrayList<String>() }
private val todoOids = AtomicInteger()

/** Adds a wallboard to [tenant] counting the calls of [agents], showing the statistics [entries] (ids of ENTRY_VALUES). */
fun IxrivikBackend.addWallboard(tenant: String, name: String, agents: List<IxrivikBackend.Account>, entries: List<String>): StandInWallboard =
    StandInWallboard(tenant, name, entries, agents).also { wallboards.add(it) }

/** Adds a colleague to [tenant], with his presence [status] (an api name, e.g. "available"). */
fun IxrivikBackend.addColleague(tenant: String, name: String, status: String = "available"): StandInColleague =
    StandInColleague(tenant, name, status).also { colleagues.add(it) }

/** Makes [oid] (a colleague, a user or a contact of the account) one of the account's favourites. */
fun IxrivikBackend.addFavourite(account: IxrivikBackend.Account, oid: String) {
    account.favourites.add(oid)
}

/** The account's to-do items, as the server keeps them. */
fun IxrivikBackend.todoItems(account: IxrivikBackend.Account): List<JsonObject> = account.todo

/** Puts the addressable [oid] on the account's to-do list, with [comments]. */
fun IxrivikBackend.addTodo(account: IxrivikBackend.Account, oid: String, comments: String = ""): JsonObject =
    newTodo(account, oid)!!.also { it.addProperty("comments", comments); account.todo.add(it) }

internal fun IxrivikBackend.listsRoutes(request: IxrivikBackend.Request): Boolean {
    val exchange = request.exchange
    val account = request.account
    val endpoint = request.endpoint
    val notFound = { notFound(request) }
    when ("${request.method} $endpoint") {
        "GET me/wallboards" -> {
            val mine = account.myWallboards.mapNotNull { oid -> wallboards.firstOrNull { it.oid == oid } }
            respond(exchange, 200, list(named(mine, request.query).map { wallboardReference(it) }))
            return true
        }
        "GET wallboards" -> {
            respond(exchange, 200, list(named(wallboards.filter { it.tenant == account.tenant }, request.query).map { wallboardJson(it) }))
            return true
        }
        "GET me/todo" -> {
            respond(exchange, 200, list(account.todo))
            return true
        }
        "PATCH me/todo" -> return patchTodo(request, null)
        "GET me/favorites" -> {
            respond(exchange, 200, list(account.favourites.mapNotNull { favourite(account, it) }))
            return true
        }
        "GET presence" -> {
            presence(request)
            return true
        }
    }
    Regex("^me/wallboards/([^/]+)$").find(endpoint)?.let {
        val oid = it.groupValues[1]
        if (wallboards.none { w -> w.oid == oid && w.tenant == account.tenant }) return notFound()
        when (request.method) {
            "PUT" -> account.myWallboards.apply { remove(oid) }.add(0, oid)
            "DELETE" -> if (!account.myWallboards.remove(oid)) return notFound()
            else -> return false
        }
        respond(exchange, 204, null)
        return true
    }
    Regex("^wallboards/([^/]+)(/stats)?$").find(endpoint)?.let {
        if (request.method != "GET") return false
        val wallboard = wallboards.firstOrNull { w -> w.oid == it.groupValues[1] && w.tenant == account.tenant } ?: return notFound()
        respond(exchange, 200, wrap(if (it.groupValues[2].isEmpty()) wallboardJson(wallboard) else statistics(wallboard)))
        return true
    }
    Regex("^me/todo/([^/]+)$").find(endpoint)?.let {
        if (request.method != "PATCH") return false
        val item = account.todo.firstOrNull { t -> t.get("oid").asString == it.groupValues[1] } ?: return notFound()
        return patchTodo(request, item)
    }
    Regex("^me/favorites/([^/]+)$").find(endpoint)?.let {
        val oid = it.groupValues[1]
        when (request.method) {
            "PUT" -> {
                if (addressable(account, oid) == null) return notFound()
                if (oid !in account.favourites) account.favourites.add(oid)
            }
            "DELETE" -> if (!account.favourites.remove(oid)) return notFound()
            else -> return false
        }
        respond(exchange, 204, null)
        return true
    }
    return false
}

/** The wallboards whose name holds the query's name, in the query's order: by name, else as they are. */
private fun named(wallboards: List<StandInWallboard>, query: Map<String, String>): List<StandInWallboard> {
    val matching = wallboards.filter { it.name.contains(query["name"] ?: "", ignoreCase = true) }
    return if (query["order_by"] == "name") matching.sortedBy { it.name.lowercase() } else matching
}

private fun IxrivikBackend.wallboardReference(wallboard: StandInWallboard) = reference(wallboard.oid, "XCCWallboardEntry", wallboard.name)

private fun wallboardJson(wallboard: StandInWallboard) = JsonObject().apply {
    addProperty("id", wallboard.oid)
    addProperty("name", wallboard.name)
    addProperty("agentShowInbound", true)
    addProperty("agentShowOutbound", true)
    addProperty("agentShowTotal", true)
    addProperty("agentAvarageCallDurationThreshold1", 0)
    addProperty("agentAvarageCallDurationThreshold2", 0)
    add("agents", JsonArray().apply {
        wallboard.agents.forEach { agent ->
            add(JsonObject().apply { addProperty("id", agent.personOid); addProperty("name", agent.personName) })
        }
    })
    add("entries", JsonArray().apply {
        wallboard.entries.forEach { entry ->
            add(JsonObject().apply {
                addProperty("id", entry)
                addProperty("name", entry.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() })
                addProperty("threshold1", 0)
                addProperty("threshold2", 0)
            })
        }
    })
}

/** The wallboard's entry values and its agents' statistics, from the calls stored on the agents' own lines. */
private fun statistics(wallboard: StandInWallboard): JsonObject {
    val callsOf = wallboard.agents.associateWith { agent ->
        agent.communications.filter { it.line == agent.lineOid && it.json.get("objectType").asString == "CallLog" }.map { it.json }
    }
    return JsonObject().apply {
        addProperty("id", wallboard.oid)
        add("accumulatedStatistics", JsonArray().apply {
            wallboard.entries.forEach { entry ->
                add(JsonObject().apply {
                    addProperty("id", entry)
                    addProperty("value", ENTRY_VALUES[entry]?.invoke(callsOf.values.flatten()) ?: -1)
                })
            }
        })
        add("agentsStatistics", JsonArray().apply {
            callsOf.forEach { (agent, calls) ->
                val (inbound, outbound) = calls.partition { it.get("incoming").asBoolean }
                val talks = calls.filter { !it.missed() }
                add(JsonObject().apply {
                    addProperty("id", agent.personOid)
                    addProperty("name", agent.personName)
                    addProperty("connected", agent.registeredDevice != null)
                    addProperty("totalCallDuration", calls.sumOf { it.seconds() } * 1000L)
                    addProperty("numCalls", calls.size)
                    addProperty("totalInboundCallDuration", inbound.sumOf { it.seconds() } * 1000L)
                    addProperty("numInboundCalls", inbound.size)
                    addProperty("totalOutboundCallDuration", outbound.sumOf { it.seconds() } * 1000L)
                    addProperty("numOutboundCalls", outbound.size)
                    addProperty("averageCallTime", if (talks.isEmpty()) 0 else talks.sumOf { it.seconds() } / talks.size)
                    addProperty("activeCalls", 0)
                })
            }
        })
    }
}

/** The addressable [oid] as the account may see it: one of its tenant's addressables (AddressableRoutes), or a colleague. */
private fun IxrivikBackend.addressable(account: IxrivikBackend.Account, oid: String): JsonObject? {
    storedAddressable(account.tenant, oid)?.let { return reference(oid, it.get("objectType").asString, it.get("commonName").asString) }
    val name = colleagues.firstOrNull { it.oid == oid && it.tenant == account.tenant }?.name
        ?: accounts.firstOrNull { it.personOid == oid && it.tenant == account.tenant }?.personName
        ?: account.people.entries.firstOrNull { it.value == oid }?.key
        ?: return null
    return reference(oid, "Person", name)
}

/** The presence of the addressable [oid]: a colleague's, or a user's as his own settings give it. */
private fun IxrivikBackend.presenceInfo(oid: String) = JsonObject().apply {
    val colleague = colleagues.firstOrNull { it.oid == oid }
    val user = accounts.firstOrNull { it.personOid == oid }
    addProperty("status", colleague?.status ?: if (user?.doNotDisturb == true) "dont_disturb" else "available")
    addProperty("message", colleague?.message ?: "")
    addProperty("busy", false)
}

private fun IxrivikBackend.favourite(account: IxrivikBackend.Account, oid: String): JsonObject? {
    val addressable = addressable(account, oid) ?: return null
    return JsonObject().apply {
        addProperty("commonName", addressable.get("commonName").asString)
        addProperty("isUser", accounts.any { it.personOid == oid })
        add("addressable", addressable)
        add("presenceInfo", presenceInfo(oid))
    }
}

private fun IxrivikBackend.newTodo(account: IxrivikBackend.Account, oid: String): JsonObject? {
    val addressable = addressable(account, oid) ?: return null
    return JsonObject().apply {
        addProperty("oid", "x1listitem-%06d".format(todoOids.incrementAndGet()))
        addProperty("objectType", "X1ListItem")
        addProperty("comments", "")
        add("item", addressable)
        add("presenceInfo", presenceInfo(oid))
    }
}

/**
 * Applies a patch document to the to-do list (`/x1ListItems/<position from 1 or item oid>[/field]`) or, for [item],
 * to that item (`/<field>`): add an addressable, remove an item, replace its comments or communication. The
 * document applies whole or not at all.
 */
private fun IxrivikBackend.patchTodo(request: IxrivikBackend.Request, item: JsonObject?): Boolean {
    val exchange = request.exchange
    val account = request.account
    val operations = parse(request.body)?.getAsJsonArray("operations")
    if (operations == null) {
        respond(exchange, 400, error(10200, "Required parameter is missing: operations"))
        return true
    }
    val items = account.todo.map { it.deepCopy() }.toMutableList()
    for (operation in operations.map { it.asJsonObject }) {
        val op = operation.get("op")?.asString
        val path = operation.get("path")?.asString?.removePrefix("/")?.split("/") ?: emptyList()
        val value = operation.get("value")
        val unsupported = { respond(exchange, 400, error(10202, "Unsupported patch operation: $operation")); true }
        val (target, field) = if (item != null) {
            (items.firstOrNull { it.get("oid").asString == item.get("oid").asString } to path.getOrNull(0))
        } else {
            if (path.getOrNull(0) != "x1ListItems" || path.size !in 2..3) return unsupported()
            val key = path[1]
            val position = key.toIntOrNull()
            if (op == "add" && path.size == 2) {
                if (position == null || position < 1 || position > items.size + 1) return unsupported()
                val added = newTodo(account, value?.asString ?: "") ?: return unsupported()
                items.add(position - 1, added)
                continue
            }
            (if (position != null) items.getOrNull(position - 1) else items.firstOrNull { it.get("oid").asString == key }) to path.getOrNull(2)
        }
        if (target == null) {
            respond(exchange, 404, error(10100, "Resource not found: ${operation.get("path")}"))
            return true
        }
        when {
            op == "remove" && field == null -> items.remove(target)
            op == "replace" && field == "comments" -> target.add("comments", value)
            op == "replace" && field == "communication" -> {
                val communication = account.communications.firstOrNull { it.json.get("oid").asString == value?.asString }
                    ?: return unsupported()
                target.add("communication", communication.json)
            }
            else -> return unsupported()
        }
    }
    account.todo.clear()
    account.todo.addAll(items)
    respond(exchange, 204, null)
    return true
}

/**
 * The presence of the tenant's colleagues and users whose name holds `name`, by name, `limit` at a time from the
 * one after `after`, with a link to the next page while there is one.
 */
private fun IxrivikBackend.presence(request: IxrivikBackend.Request) {
    val query = request.query
    val name = query["name"] ?: ""
    val limit = query["limit"]?.toIntOrNull() ?: 100
    val everyone = colleagues.filter { it.tenant == request.account.tenant }.map { it.oid to it.name } +
        accounts.filter { it.tenant == request.account.tenant }.map { it.personOid to it.personName }
    val matching = everyone.filter { it.second.contains(name, ignoreCase = true) }.sortedBy { it.second.lowercase() }
    val after = query["after"]?.takeIf { it.isNotEmpty() }
    val start = if (after == null) 0 else matching.indexOfFirst { "presence-" + it.first == after } + 1
    val page = matching.drop(start).take(limit)
    val links = JsonArray()
    if (start + page.size < matching.size) links.add(JsonObject().apply {
        addProperty("rel", "next")
        addProperty("method", "GET")
        val encode = { s: String -> java.net.URLEncoder.encode(s, "UTF-8") }
        addProperty("href", "presence?name=${encode(name)}&limit=$limit&after=${encode("presence-" + page.last().first)}")
    })
    respond(request.exchange, 200, list(page.map { (oid, personName) ->
        presenceInfo(oid).apply {
            addProperty("id", "presence-$oid")
            addProperty("location", "")
            add("addressable", reference(oid, "Person", personName).apply { addProperty("permissions", "read") })
        }
    }, links))
}
