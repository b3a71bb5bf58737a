// Stand-in for the Ixrivik server's video conferences (`videoconf`): each tenant's conferences, created, listed, read,
// deleted and their invitation links, each naming the host and port of the conference signalling server
// (ConferenceSignalling, on loopback) whose room of the same id holds its participants.
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** A video conference of a tenant, made by [creator]. */
class StandInConference(val id: String, val tenant: String, val name: String, val creator: IxrivikBackend.Account, val creationTime: Calendar)

/** The conference signalling server of this stand-in, started on first use. */
fun IxrivikBackend.conferenceSignalling(): ConferenceSignalling =
    feature("conferenceSignalling") { ConferenceSignalling(certificates!!.sslContext()).also { it.start() } }

/** The conferences of every tenant, by id. */
private fun IxrivikBackend.conferences() = feature("conferences") { ConcurrentHashMap<String, StandInConference>() }

/** Adds a conference that [creator] made, as if he had made it in another client. */
fun IxrivikBackend.addConference(creator: IxrivikBackend.Account, name: String): StandInConference =
    StandInConference("videoconf-" + UUID.randomUUID(), creator.tenant, name, creator, Calendar.getInstance())
        .also { conferences()[it.id] = it }

/** The conferences of [tenant]. */
fun IxrivikBackend.conferences(tenant: String): List<StandInConference> = conferences().values.filter { it.tenant == tenant }

internal fun IxrivikBackend.conferenceRoutes(request: IxrivikBackend.Request): Boolean {
    val exchange = request.exchange
    val endpoint = request.endpoint
    if (endpoint != "videoconf" && !endpoint.startsWith("videoconf/")) return false
    val account = request.account
    if (endpoint == "videoconf") {
        when (request.method) {
            "GET" -> respond(exchange, 200, JsonObject().apply {
                val list = conferences(account.tenant).sortedBy { it.creationTime }
                add("data", JsonArray().apply { list.forEach { add(wrap(conferenceJson(it))) } })
                add("meta", JsonObject().apply { add("paging", JsonObject().apply { addProperty("total", list.size) }) })
            })
            "POST" -> {
                val name = parse(request.body)?.get("value")?.takeIf { it.isJsonPrimitive }?.asString?.trim()
                if (name.isNullOrEmpty()) return true.also { respond(exchange, 400, error(10200, "Required parameter is missing: value")) }
                respond(exchange, 200, wrap(conferenceJson(addConference(account, name))))
            }
            else -> return false
        }
        return true
    }
    val match = Regex("^videoconf/([^/]+)(/invitation_link)?$").find(endpoint) ?: return false
    val conference = conferences()[match.groupValues[1]]?.takeIf { it.tenant == account.tenant }
        ?: return notFound(request)
    when {
        match.groupValues[2].isNotEmpty() && request.method == "GET" -> {
            val person = request.query["person"]?.takeIf { it.isNotEmpty() }
            val link = "https://$host:$port/videoconf/join/${conference.id}" + (person?.let { "?person=$it" } ?: "")
            respond(exchange, 200, wrap(gson.toJsonTree(link)))
        }
        match.groupValues[2].isNotEmpty() -> return false
        request.method == "GET" -> respond(exchange, 200, wrap(conferenceJson(conference)))
        request.method == "DELETE" -> {
            conferences().remove(conference.id)
            respond(exchange, 204, null)
        }
        else -> return false
    }
    return true
}

/** The conference as the server writes it, its participants those in its signalling room. */
private fun IxrivikBackend.conferenceJson(conference: StandInConference) = JsonObject().apply {
    val signalling = conferenceSignalling()
    val room = signalling.rooms[conference.id]
    addProperty("id", conference.id)
    addProperty("name", conference.name)
    addProperty("host", host)
    addProperty("port", signalling.port)
    add("participants", JsonArray().apply {
        room?.users?.values?.sortedBy { it.joinTime }?.forEach { user ->
            add(JsonObject().apply {
                addProperty("id", user.id)
                addProperty("name", user.name)
                user.userData?.let { data ->
                    add("person", JsonObject().apply {
                        add("oid", data.get("id"))
                        add("commonName", data.get("name"))
                    })
                }
                addProperty("joinTime", apiDate(Calendar.getInstance().apply { timeInMillis = user.joinTime }))
            })
        }
    })
    add("creator", JsonObject().apply {
        addProperty("oid", "user-" + conference.creator.userName)
        addProperty("commonName", conference.creator.personName)
    })
    addProperty("creationTime", apiDate(conference.creationTime))
    room?.let { addProperty("activationTime", apiDate(Calendar.getInstance().apply { timeInMillis = it.createdAt })) }
}
