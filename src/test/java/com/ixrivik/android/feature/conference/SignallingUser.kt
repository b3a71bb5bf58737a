/*
 * Drives the conference signalling server over a WebSocket as one more participant for tests. Each
 * request carries a fresh numeric id and blocks until onMessage, on the socket's thread, completes
 * the future stored under that id. Messages carrying a type are kept as notifications instead.
 * joinWithCamera must run before produce, since it sets the transport that produce sends on.
 */
package com.ixrivik.android.feature.conference

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrivik.backend.ConferenceSignalling
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** A second user of a conference: a plain client of the signalling server, speaking its request/reply framing. */
class SignallingUser(private val signalling: ConferenceSignalling) : WebSocketListener() {
    private val client = OkHttpClient()
    /**
     * Opens on construction with this object as listener, so replies and notifications reach
     * onMessage.
     */
    private val socket = client.newWebSocket(Request.Builder().url("wss://localhost:${signalling.port}").build(), this)
    private val replies = ConcurrentHashMap<Long, CompletableFuture<JsonObject>>()
    /**
     * Request ids start at 1 and never repeat within one user.
     */
    private val ids = AtomicLong()

    /** The notifications received, as {type, data}. */
    val notifications = CopyOnWriteArrayList<JsonObject>()
    lateinit var id: String
    private lateinit var transport: String

    fun request(method: String, data: JsonObject = JsonObject()): JsonObject {
        val id = ids.incrementAndGet()
        // The future is registered before sending, so a reply that comes at once still finds it.
        val reply = CompletableFuture<JsonObject>().also { replies[id] = it }
        socket.send(JsonObject().apply {
            addProperty("id", id)
            addProperty("request", method)
            add("data", data)
        }.toString())
        // Throws TimeoutException if no reply with this id comes within 10 seconds; a reply
        // holding an error throws with the method's name.
        val answer = reply.get(10, TimeUnit.SECONDS)
        answer.get("error")?.let { throw IllegalStateException("$method: $it") }
        return answer.getAsJsonObject("data")
    }

    /** Creates the room, joins it as [name] and sends a camera. */
    fun joinWithCamera(roomId: String, name: String) = apply {
        // Each step waits for the previous reply: joinRoom gives the user's id, and
        // createTransport gives the transport id used by connectTransport and produce.
        request("createRoom", json("roomId" to roomId, "password" to signalling.roomPassword))
        id = request("joinRoom", json("roomId" to roomId, "userName" to name)).getAsJsonObject("user").get("id").asString
        transport = request("createTransport").get("id").asString
        request("connectTransport", json("transportId" to transport).apply { add("dtlsParameters", JsonObject()) })
        produce("video")
    }

    /** Sends a track of [kind] (audio or video) over the transport of his join. */
    fun produce(kind: String) {
        request("produce", json("transportId" to transport).apply { add("producerOptions", json("kind" to kind)) })
    }

    /** The data of the notifications of [type] received. */
    fun received(type: String): List<JsonObject> =
        notifications.filter { it.get("type").asString == type }.map { it.getAsJsonObject("data") }

    fun close() {
        // 1000 is the WebSocket normal-closure code; shutting the dispatcher's executor lets
        // OkHttp's threads end.
        socket.close(1000, null)
        client.dispatcher.executorService.shutdown()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = JsonParser.parseString(text).asJsonObject
        // A reply whose id is not pending, or that comes twice, is dropped, since remove then
        // yields null.
        if (message.has("type")) notifications.add(message) else replies.remove(message.get("id").asLong)?.complete(message)
    }

    private fun json(vararg values: Pair<String, String>) = JsonObject().apply { values.forEach { addProperty(it.first, it.second) } }
}
