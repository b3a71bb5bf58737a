// Stand-in for the Ixrivik REST server's calendar: the appointments of each tenant, each in the calendars of its
// participants, answering `GET addressables/{oid}/calendar?after&before&limit` (the appointments of that addressable in
// the period, a recurring one as one occurrence per day it recurs on, as the server expands them), `POST appointments`
// and `GET|PATCH|DELETE appointments/{oid}` (the patch operations applied one by one).
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The tenants' appointments, by oid, as the server stores them (the api's XCCAppointment json). */
private val IxrivikBackend.appointments get() = feature("appointments") { ConcurrentHashMap<String, JsonObject>() }

private val WEEK_DAYS = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")

private fun apiCalendar(text: String?): Calendar? = text?.let { value ->
    listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
        runCatching { SimpleDateFormat(pattern, Locale.US).parse(value) }.getOrNull()
    }?.let { date -> Calendar.getInstance().apply { time = date } }
}

/** Stores an appointment of [owner] (an addressable oid with its name) from [start] to [end]. */
fun IxrivikBackend.addAppointment(owner: String, ownerName: String, subject: String, start: Calendar, end: Calendar): JsonObject =
    JsonObject().apply {
        addProperty("subject", subject)
        addProperty("starttime", apiDate(start))
        addProperty("endtime", apiDate(end))
        add("participants", JsonArray().apply {
            add(JsonObject().apply { add("person", reference(owner, "Person", ownerName)) })
        })
    }.let { store(it) }

/** The appointments the server holds. */
fun IxrivikBackend.storedAppointments(): Collection<JsonObject> = appointments.values

private fun IxrivikBackend.store(appointment: JsonObject): JsonObject {
    val oid = "appointment-" + UUID.randomUUID()
    appointment.addProperty("oid", oid)
    appointment.addProperty("objectType", "XCCAppointment")
    appointment.addProperty("commonName", appointment.get("subject")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
    appointment.addProperty("permissions", "ReadWriteRemove")
    appointment.get("participants")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { participant ->
        participant.asJsonObject.addProperty("oid", "participant-" + UUID.randomUUID())
    }
    appointments[oid] = appointment
    return appointment
}

private fun JsonObject.owners(): List<String> =
    get("participants")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull {
        it.asJsonObject.get("person")?.takeIf { p -> p.isJsonObject }?.asJsonObject?.get("oid")?.takeIf { o -> o.isJsonPrimitive }?.asString
    } ?: emptyList()

internal fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

/** How [appointment] recurs (a POST or a recurrence PATCH sets it, as the app reads it), or null when it doesn't. */
private fun recurrenceType(appointment: JsonObject): String? =
    appointment.text("recurrenceType")?.lowercase()?.takeIf { it != "no_recurrence" }

/** The occurrences of [appointment] that overlap [after, before]: itself, or each day a recurrence puts it on. */
private fun IxrivikBackend.occurrences(appointment: JsonObject, after: Calendar?, before: Calendar?): List<JsonObject> {
    val start = apiCalendar(appointment.text("starttime")) ?: return emptyList()
    val end = apiCalendar(appointment.text("endtime")) ?: start
    val length = end.timeInMillis - start.timeInMillis
    val overlaps = { s: Calendar -> (before == null || !s.after(before)) && (after == null || s.timeInMillis + length >= after.timeInMillis) }
    val type = recurrenceType(appointment) ?: return if (overlaps(start)) listOf(appointment) else emptyList()
    val interval = appointment.get("recurrenceInterval")?.asInt?.takeIf { it > 0 } ?: 1
    val termination = appointment.text("recurrenceTerminationType")
    val until = if (termination == "endDate") apiCalendar(appointment.text("recurrenceTerminationDate"))?.apply {
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
    } else null
    val count = if (termination == "count") appointment.get("recurrenceCount")?.asInt ?: 1 else Int.MAX_VALUE
    val weekDays = WEEK_DAYS.filter { appointment.get(it)?.takeIf { d -> d.isJsonPrimitive }?.asBoolean == true }
    val result = mutableListOf<JsonObject>()
    val day = start.clone() as Calendar
    var made = 0
    var steps = 0
    while (made < count && steps++ < 5000 && (until == null || !day.after(until)) && (before == null || !day.after(before))) {
        val weeks = (day.timeInMillis - start.timeInMillis) / (7 * 24 * 3600 * 1000L)
        val recurs = when (type) {
            "daily" -> true
            "weekly" -> weeks % interval == 0L && (weekDays.isEmpty() && day.get(Calendar.DAY_OF_WEEK) == start.get(Calendar.DAY_OF_WEEK) ||
                WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1] in weekDays)
            "monthly" -> day.get(Calendar.DAY_OF_MONTH) == start.get(Calendar.DAY_OF_MONTH)
            else -> day.get(Calendar.DAY_OF_YEAR) == start.get(Calendar.DAY_OF_YEAR)
        }
        if (recurs) {
            made++
            if (overlaps(day)) result.add(appointment.deepCopy().apply {
                addProperty("starttime", apiDate(day))
                addProperty("endtime", apiDate(Calendar.getInstance().apply { timeInMillis = day.timeInMillis + length }))
            })
        }
        day.add(Calendar.DAY_OF_YEAR, if (type == "daily") interval else 1)
    }
    return result
}

/** Applies one patch operation to [appointment]: replace a field, or add or remove a participant or calendar. */
private fun apply(appointment: JsonObject, operation: JsonObject): Boolean {
    val op = operation.text("op")
    val parts = operation.text("path")?.removePrefix("/")?.split("/") ?: return false
    val value: JsonElement? = operation.get("value")
    when {
        parts.size == 1 && op == "replace" && parts[0] == "comment" ->
            appointment.add("comment", JsonObject().apply { add("content", value); addProperty("objectType", "Comment") })
        parts.size == 1 && op == "replace" -> appointment.add(parts[0], value)
        parts.size == 1 && op == "add" && value != null && value.isJsonObject -> {
            val list = appointment.get(parts[0])?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { appointment.add(parts[0], it) }
            list.add(value)
        }
        parts.size == 2 && op == "remove" -> {
            val list = appointment.get(parts[0])?.takeIf { it.isJsonArray }?.asJsonArray ?: return false
            val item = list.firstOrNull { it.asJsonObject.text("oid") == parts[1] } ?: return false
            list.remove(item)
        }
        else -> return false
    }
    return true
}

internal fun IxrivikBackend.calendarRoutes(request: IxrivikBackend.Request): Boolean {
    val exchange = request.exchange
    val endpoint = request.endpoint
    val notFound = { notFound(request) }
    Regex("^addressables/([^/]+)/calendar$").find(endpoint)?.let { match ->
        if (request.method != "GET") return false
        val owner = match.groupValues[1]
        val after = apiCalendar(request.query["after"])
        val before = apiCalendar(request.query["before"])
        val limit = request.query["limit"]?.toIntOrNull() ?: 5001
        val found = appointments.values.filter { owner in it.owners() }
            .flatMap { occurrences(it, after, before) }
            .sortedBy { it.text("starttime") }
            .take(limit)
        respond(exchange, 200, JsonObject().apply {
            add("data", JsonArray().apply { found.forEach { add(wrap(it)) } })
            add("meta", JsonObject().apply { addProperty("count", found.size) })
        })
        return true
    }
    if (endpoint == "appointments" && request.method == "POST") {
        val appointment = parse(request.body) ?: return run { respond(exchange, 400, error(10001, "No appointment")); true }
        val start = apiCalendar(appointment.text("starttime"))
        val end = apiCalendar(appointment.text("endtime"))
        if (start == null || end == null || end.before(start)) {
            respond(exchange, 400, error(10001, "The end of an appointment must not be before its start"))
            return true
        }
        respond(exchange, 200, wrap(store(appointment)))
        return true
    }
    val match = Regex("^appointments/([^/]+)$").find(endpoint) ?: return false
    val appointment = appointments[match.groupValues[1]] ?: return notFound()
    when (request.method) {
        "GET" -> respond(exchange, 200, wrap(appointment))
        "DELETE" -> {
            appointments.remove(match.groupValues[1])
            respond(exchange, 204, null)
        }
        "PATCH" -> {
            val operations = parse(request.body)?.get("operations")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            for (operation in operations) {
                if (!apply(appointment, operation.asJsonObject)) {
                    respond(exchange, 400, error(10001, "Cannot apply ${operation}"))
                    return true
                }
            }
            // isRecurrence follows the recurrence type, which the app's recurrence PATCH sets
            appointment.addProperty("isRecurrence", recurrenceType(appointment) != null)
            respond(exchange, 204, null)
        }
        else -> return false
    }
    return true
}
