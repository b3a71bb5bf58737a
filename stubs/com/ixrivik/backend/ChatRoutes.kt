// Stand-in for the Ixrivik server's chat, SMS and communication-timeline service: the chat sessions of an account
// with each addressable and their messages (kept as the account's communications, so the inbox and the timeline
// `communications?where=...&with=` show them), replies and forwards, drafts (concepts), SMS, attachments (upload,
// binary, thumbnail) and voicemail audio; a new incoming chat goes to the account's
// connections of the notification websocket (NotificationSocket) that subscribed to newChatEvent.
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** An account's chats: its session with each addressable (by addressable oid) and the concept kept per session. */
internal class ChatState {
    class Session(val oid: String, val counterpart: String, val name: String)

    val sessions = ConcurrentHashMap<String, Session>()
    val concepts = ConcurrentHashMap<String, String>()

    fun session(oid: String) = sessions.values.firstOrNull { it.oid == oid }
}

/** An attachment the server holds. */
internal class StoredAttachment(val oid: String, val name: String, val mimeType: String, val bytes: ByteArray)

private fun IxrivikBackend.chats(account: IxrivikBackend.Account) = account.feature("chat") { ChatState() }

private fun IxrivikBackend.attachments() = feature("attachments") { ConcurrentHashMap<String, StoredAttachment>() }

private fun nameOf(account: IxrivikBackend.Account, oid: String) = account.people.entries.firstOrNull { it.value == oid }?.key

/** Chat session oids are numbers, as the server's are. */
private val sessionCounter = java.util.concurrent.atomic.AtomicInteger()

private fun IxrivikBackend.sessionWith(account: IxrivikBackend.Account, oid: String, name: String) =
    chats(account).sessions.getOrPut(oid) { ChatState.Session((100000 + sessionCounter.incrementAndGet()).toString(), oid, name) }

internal fun IxrivikBackend.chatRoutes(request: IxrivikBackend.Request): Boolean {
    val account = request.account
    val endpoint = request.endpoint.trimStart('/')
    val exchange = request.exchange
    fun match(pattern: String) = Regex("^$pattern$").find(endpoint)?.groupValues
    fun notFound() = notFound(request)

    when (request.method) {
        "GET" -> {
            if (endpoint == "communications") {
                timeline(request)
                return true
            }
            match("addressables/([^/]+)/chat")?.let { (_, oid) ->
                val name = nameOf(account, oid) ?: return true.also { notFound() }
                val session = sessionWith(account, oid, name)
                respond(exchange, 200, wrap(JsonObject().apply {
                    addProperty("oid", session.oid)
                    addProperty("objectType", "XCCChatSession")
                    addProperty("commonName", name)
                    addProperty("sessionType", "user")
                    add("participants", JsonArray().apply {
                        add(reference(account.personOid, "Person", account.personName))
                        add(reference(oid, "Person", name))
                    })
                }))
                return true
            }
            match("chats/([^/]+)/concept")?.let { (_, oid) ->
                chats(account).session(oid) ?: return true.also { notFound() }
                respond(exchange, 200, wrap(JsonObject().apply { addProperty("text", chats(account).concepts[oid] ?: "") }))
                return true
            }
            match("attachments/([^/]+)/binary")?.let { (_, oid) ->
                val attachment = attachments()[oid] ?: return true.also { notFound() }
                // The thumbnail of an attachment is the attachment itself, as the stand-in scales no images
                respondBytes(exchange, attachment.mimeType, attachment.bytes)
                return true
            }
            match("communications/([^/]+)/audio")?.let { (_, oid) ->
                val voicemail = account.communications.firstOrNull { it.json.get("oid").asString == oid }
                    ?.json?.takeIf { it.get("voicemail")?.asBoolean == true } ?: return true.also { notFound() }
                // In this stub the audio is generated silence lasting the voicemail's stored
                // voicemailDuration, at 8000 two-byte samples a second, so a 3-second voicemail
                // gives 44 header bytes plus 48000 zero bytes; a voicemail service returns the
                // recording the caller left.
                respondBytes(exchange, "audio/wav", silence(voicemail.get("voicemailDuration").asInt))
                return true
            }
        }
        "POST" -> {
            if (endpoint == "communications/sms") {
                sendSms(request)
                return true
            }
            match("chats/([^/]+)/messages")?.let { (_, oid) ->
                val session = chats(account).session(oid) ?: return true.also { notFound() }
                val contents = parse(request.body)
                    ?: return true.also { respond(exchange, 400, error(10200, "Required parameter is missing: text")) }
                postChat(request, session, contents, null, false)
                return true
            }
            match("chats/([^/]+)/is_typing")?.let { (_, oid) ->
                chats(account).session(oid) ?: return true.also { notFound() }
                respond(exchange, 204, null)
                return true
            }
            match("chats/([^/]+)/concept/attachment")?.let { (_, oid) ->
                chats(account).session(oid) ?: return true.also { notFound() }
                if (request.bytes.size > maxAttachmentSize * 1000000L) {
                    respond(exchange, 413, error(10300, "Attachment exceeds the maximum size of $maxAttachmentSize MB"))
                    return true
                }
                val name = Regex("filename=\"([^\"]*)\"").find(exchange.requestHeaders.getFirst("Content-Disposition") ?: "")
                    ?.groupValues?.get(1) ?: "attachment"
                val attachment = StoredAttachment(
                    "attachment-" + UUID.randomUUID(), name,
                    exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream", request.bytes,
                )
                attachments()[attachment.oid] = attachment
                respond(exchange, 200, wrap(attachmentJson(attachment)))
                return true
            }
            match("communications/chat/([^/]+)/(reply|forward)")?.let { (_, oid, action) ->
                val original = account.communications.firstOrNull { it.json.get("oid").asString == oid }?.json
                    ?: return true.also { notFound() }
                val body = parse(request.body) ?: JsonObject()
                if (action == "reply") {
                    val session = chats(account).session(original.getAsJsonObject("chatSession").get("oid").asString)!!
                    postChat(request, session, body, original, false)
                } else {
                    val target = body.getAsJsonObject("chatSession")?.get("oid")?.asString?.let { chats(account).session(it) }
                        ?: return true.also { respond(exchange, 400, error(10200, "Required parameter is missing: chatSession")) }
                    val contents = JsonObject().apply {
                        add("clientId", body.get("clientId"))
                        addProperty("text", original.getAsJsonObject("contents").get("content").asString)
                        original.getAsJsonArray("attachments")?.firstOrNull()?.let { add("attachment", it) }
                    }
                    postChat(request, target, contents, null, true)
                }
                return true
            }
        }
        "PUT" -> {
            match("chats/([^/]+)/concept")?.let { (_, oid) ->
                chats(account).session(oid) ?: return true.also { notFound() }
                chats(account).concepts[oid] = parse(request.body)?.get("text")?.asString ?: ""
                respond(exchange, 204, null)
                return true
            }
            match("chats/([^/]+)/delivered")?.let { (_, oid) ->
                chats(account).session(oid) ?: return true.also { notFound() }
                val now = apiDate(Calendar.getInstance())
                chatMessages(account, oid).filter { it.get("incoming").asBoolean && !it.has("deliveredToReceiver") }
                    .forEach { it.addProperty("deliveredToReceiver", now) }
                respond(exchange, 204, null)
                return true
            }
        }
    }
    return false
}

/** The chat messages of the account's session [sessionOid], newest first. */
fun IxrivikBackend.chatMessages(account: IxrivikBackend.Account, sessionOid: String): List<JsonObject> =
    account.communications.map { it.json }
        .filter { it.getAsJsonObject("chatSession")?.get("oid")?.asString == sessionOid }

/** The oid of the account's chat session with the person [name], once there is one. */
fun IxrivikBackend.chatSessionOid(account: IxrivikBackend.Account, name: String): String? =
    chats(account).sessions.values.firstOrNull { it.name == name }?.oid

/** The concept (draft) the server keeps for the account's chat with [name]. */
fun IxrivikBackend.chatConcept(account: IxrivikBackend.Account, name: String): String? =
    chatSessionOid(account, name)?.let { chats(account).concepts[it] }

/** Keeps [text] as the concept of the account's chat with [name], as a draft left on another device. */
fun IxrivikBackend.keepChatConcept(account: IxrivikBackend.Account, name: String, text: String) {
    chats(account).concepts[chatSessionOid(account, name)!!] = text
}

/** The bytes of the attachment [oid] the server holds. */
fun IxrivikBackend.attachmentBytes(oid: String): ByteArray? = attachments()[oid]?.bytes

/**
 * The person [from] posts [text] (with the attachment [attachmentOid] the server holds, if given) in the chat with the
 * account: the message is stored as an incoming chat and pushed as a newChatEvent to the account's websocket
 * connections that subscribed to it.
 */
fun IxrivikBackend.receiveChat(account: IxrivikBackend.Account, from: String, text: String, attachmentOid: String? = null): JsonObject {
    val oid = account.people.getOrPut(from) { "person-" + UUID.randomUUID() }
    val session = sessionWith(account, oid, from)
    val attachment = attachmentOid?.let { attachments()[it]!! }
    val chat = storeChat(account, session, text, true, "${oid}_${System.currentTimeMillis()}", attachment)
    val creator = JsonObject().apply {
        addProperty("oid", oid)
        addProperty("name", from)
        addProperty("objectType", "Person")
    }
    val notification = JsonObject().apply {
        addProperty("chatSessionType", "\"user\"")
        addProperty("notificationToCreator", "false")
        addProperty("contents", text)
        addProperty("date", chat.get("date").asString)
        addProperty("chatOid", chat.get("oid").asString)
        addProperty("communicationOid", chat.get("oid").asString)
        addProperty("clientId", chat.get("clientId").asString)
        addProperty("creator", creator.toString())
        addProperty("addressable", creator.toString())
        addProperty("sessionOid", session.oid)
        addProperty("sessionName", from)
        addProperty("phoneLine", reference(account.lineOid, "XCCPhoneLine", account.personName).toString())
        attachment?.let { addProperty("attachment", attachmentJson(it).apply { addProperty("name", it.name) }.toString()) }
    }
    notificationSocket().publish("newChatEvent", notification, account)
    return chat
}

/** Records a voicemail that [name] left [minutesAgo] minutes ago, [seconds] long, and returns it. */
fun IxrivikBackend.addVoicemail(account: IxrivikBackend.Account, name: String, seconds: Int = 3, minutesAgo: Int = 0): JsonObject =
    addCommunication(account, name, "Voicemail", status = "Voicemail", minutesAgo = minutesAgo).apply {
        addProperty("voicemail", true)
        addProperty("voicemailDuration", seconds)
        addProperty("voicemailIsHeard", false)
    }

private fun IxrivikBackend.storeChat(
    account: IxrivikBackend.Account,
    session: ChatState.Session,
    text: String,
    incoming: Boolean,
    clientId: String,
    attachment: StoredAttachment? = null,
): JsonObject = addCommunication(account, session.name, text, objectType = "XCCUserChat", status = "Answer", incoming = incoming).apply {
    addProperty("clientId", clientId)
    addProperty("chatSessionType", "user")
    add("chatSession", JsonObject().apply {
        addProperty("oid", session.oid)
        addProperty("objectType", "XCCChatSession")
    })
    add("contents", JsonObject().apply {
        addProperty("oid", "comment-" + UUID.randomUUID())
        addProperty("objectType", "Comment")
        addProperty("content", text)
        addProperty("contentType", "text/plain")
    })
    addProperty("hasAttachment", attachment != null)
    addProperty("hasInlineAttachment", attachment != null)
    add("attachments", JsonArray().apply { attachment?.let { add(attachmentJson(it)) } })
}

/** Stores the account's message [contents] in [session] (a reply to [original], or forwarded) and answers with it. */
private fun IxrivikBackend.postChat(
    request: IxrivikBackend.Request,
    session: ChatState.Session,
    contents: JsonObject,
    original: JsonObject?,
    forwarded: Boolean,
) {
    val account = request.account
    val text = contents.get("text")?.takeIf { !it.isJsonNull }?.asString ?: ""
    val attachmentOid = contents.getAsJsonObject("attachment")?.get("oid")?.takeIf { !it.isJsonNull }?.asString
    val attachment = attachmentOid?.let { attachments()[it] }
    if (text.isEmpty() && attachment == null) {
        return respond(request.exchange, 400, error(10200, "Required parameter is missing: text"))
    }
    val clientId = contents.get("clientId")?.takeIf { !it.isJsonNull }?.asString ?: ""
    val chat = storeChat(account, session, text, false, clientId, attachment)
    chat.addProperty("forwarded", forwarded)
    original?.let {
        chat.add("original", JsonObject().apply {
            add("oid", it.get("oid"))
            add("commonName", it.getAsJsonObject("contents").get("content"))
            addProperty("displayedUser", if (it.get("incoming").asBoolean) session.name else account.personName)
        })
    }
    chats(account).concepts.remove(session.oid)
    respond(request.exchange, 200, wrap(JsonObject().apply {
        addProperty("oid", "chat-" + UUID.randomUUID())
        addProperty("objectType", "XCCChat")
        addProperty("contents", text)
        addProperty("date", chat.get("date").asString)
        addProperty("incoming", false)
        addProperty("read", true)
        addProperty("clientId", clientId)
        addProperty("forwarded", forwarded)
        attachment?.let { add("reference", attachmentJson(it)) }
        add("communication", chat)
    }))
}

/** Stores an SMS to each addressee (role rtTo) of the message the app sent. */
private fun IxrivikBackend.sendSms(request: IxrivikBackend.Request) {
    val sms = parse(request.body)
    val text = sms?.getAsJsonObject("contents")?.get("content")?.asString ?: sms?.get("subject")?.asString
    val to = sms?.getAsJsonArray("participants")?.map { it.asJsonObject }?.filter { it.get("role")?.asString == "rtTo" }
    if (text.isNullOrEmpty() || to.isNullOrEmpty()) {
        return respond(request.exchange, 400, error(10200, "Required parameter is missing: " + if (text.isNullOrEmpty()) "text" else "participants"))
    }
    for (addressee in to) {
        val oid = addressee.getAsJsonObject("addressable")?.get("oid")?.asString
        val name = oid?.let { nameOf(request.account, it) }
        addCommunication(request.account, name, text, objectType = "SMSMessage", status = "Answer", incoming = false,
            number = addressee.get("address").asString)
    }
    respond(request.exchange, 204, null)
}

/** The page of the account's communications that `communications?where=...` asks, newest first, with its paging cursors. */
private fun IxrivikBackend.timeline(request: IxrivikBackend.Request) {
    val account = request.account
    val query = request.query
    val where = (query["where"] ?: "").split(",").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }
    val line = where["phoneLine"]?.takeIf { it != "null" } ?: account.lineOid
    val search = where["search"]?.lowercase()
    val with = query["with"]
    val limit = query["limit"]?.toIntOrNull() ?: 15
    val cursor = query["after"] ?: query["before"]
    val all = account.communications.filter { stored ->
        val json = stored.json
        stored.line == line && (with == null || stored.counterpart == with) &&
            (search == null || json.get("subject").asString.lowercase().contains(search)) &&
            where.all { (key, value) ->
                when (key) {
                    "retrieved", "displayed", "flagged" -> json.get(key).asBoolean.toString() == value
                    "obj_type" -> json.get("objectType").asString == value
                    else -> true
                }
            }
    }
    val older = if (cursor == null) all else {
        val position = all.indexOfFirst { cursorOf(it.json) == cursor }
        if (position >= 0) all.drop(position + 1) else all.filter { epochSeconds(it.date) < cursor.substringBefore("_").toLong() }
    }
    val page = older.take(limit)
    // Past its last communication the server has searched back to its history's start, three years ago
    val horizon = Calendar.getInstance().apply { add(Calendar.YEAR, -3) }.timeInMillis / 1000
    respond(request.exchange, 200, JsonObject().apply {
        add("data", JsonArray().apply { page.forEach { add(wrap(it.json)) } })
        add("meta", JsonObject().apply {
            add("paging", JsonObject().apply {
                page.firstOrNull()?.let { addProperty("previousId", cursorOf(it.json)) }
                addProperty("nextId", if (older.size > page.size) cursorOf(page.last().json) else "${horizon}_0")
            })
            add("links", JsonArray())
        })
    })
}

private fun epochSeconds(apiDate: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(apiDate)!!.time / 1000

private fun cursorOf(communication: JsonObject) = "${epochSeconds(communication.get("date").asString)}_${communication.get("oid").asString}"

private fun attachmentJson(attachment: StoredAttachment) = JsonObject().apply {
    addProperty("oid", attachment.oid)
    addProperty("objectType", "Attachment")
    addProperty("commonName", attachment.name)
    addProperty("originalLocation", attachment.name)
    addProperty("mimeType", attachment.mimeType)
    addProperty("size", attachment.bytes.size)
    addProperty("hasThumbnail", attachment.mimeType.startsWith("image/"))
}

private fun respondBytes(exchange: HttpExchange, contentType: String, bytes: ByteArray) {
    exchange.responseHeaders.add("Content-Type", contentType)
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
    exchange.close()
}

/** A WAV file of [seconds] seconds of silence, 8 kHz 16-bit mono. */
private fun silence(seconds: Int): ByteArray {
    val data = 8000 * 2 * seconds
    val buffer = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    buffer.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
    buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
    buffer.put("data".toByteArray()).putInt(data)
    return buffer.array()
}
