// Stand-in for the video conference (mediasoup) signalling server that the conferences of `videoconf` name by host and
// port: a websocket server (wss, the backend's certificate) on loopback that speaks the app's JSON framing — request
// {id, request, data}, reply {id, data} or {id, error:{id, message}}, notification {type, data} — and keeps its rooms,
// users, transports, producers and consumers in memory. No media flows: a producer or consumer is its record.
package com.ixrivik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLContext

class ConferenceSignalling(context: SSLContext) : WebSocketServer(context) {

    /** The password that createRoom takes (the conference servers' shared room password). */
    var roomPassword = "do this r\$\$m for me"

    class User(val id: String, val name: String, val userData: JsonObject?, val joinTime: Long, internal val connection: Connection)
    class Transport(val id: String, val userId: String) {
        @Volatile var connected = false
        @Volatile var closed = false
    }
    class Producer(val id: String, val userId: String, val kind: String) {
        @Volatile var paused = false
        internal var speaking = 0L
    }
    class Consumer(val id: String, val userId: String, val producerId: String, val kind: String) {
        @Volatile var paused = true
    }

    class Room(val id: String, val createdAt: Long) {
        val users = ConcurrentHashMap<String, User>()
        val transports = ConcurrentHashMap<String, Transport>()
        val producers = ConcurrentHashMap<String, Producer>()
        val consumers = ConcurrentHashMap<String, Consumer>()
        /** The users who raised their hand and haven't lowered it. */
        val raisedHands: MutableSet<String> = ConcurrentHashMap.newKeySet()
        @Volatile var speaker: String? = null
    }

    val rooms = ConcurrentHashMap<String, Room>()
    /** Each connection's room and user, once joined. */
    private val joined = ConcurrentHashMap<Connection, Pair<Room, User>>()
    private val clock = AtomicLong()

    private class Failure(val code: Int, message: String) : Exception(message)

    override fun onText(connection: Connection, text: String) {
        val request = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        val id = request.get("id")?.asLong ?: return
        val reply = JsonObject().apply { addProperty("id", id) }
        try {
            val data = synchronized(this) {
                handle(connection, request.get("request")?.asString ?: "", request.getAsJsonObject("data") ?: JsonObject())
            }
            reply.add("data", data)
        } catch (e: Failure) {
            reply.add("error", JsonObject().apply {
                addProperty("id", e.code)
                addProperty("message", e.message)
            })
        }
        runCatching { connection.send(reply.toString()) }
    }

    override fun onClose(connection: Connection) {
        synchronized(this) { leave(connection) }
    }

    private fun handle(connection: Connection, request: String, data: JsonObject): JsonElement {
        when (request) {
            "createRoom" -> {
                val roomId = data.text("roomId") ?: throw Failure(NO_ROOM_ID, "No room id")
                if (data.text("password") != roomPassword) throw Failure(NOT_AUTHORISED, "Not authorised to create room $roomId")
                if (rooms.containsKey(roomId)) throw Failure(ROOM_ALREADY_EXISTS, "Room $roomId already exists")
                rooms[roomId] = Room(roomId, System.currentTimeMillis())
                return JsonObject().apply { addProperty("roomId", roomId) }
            }
            "joinRoom" -> {
                val roomId = data.text("roomId") ?: throw Failure(NO_ROOM_ID, "No room id")
                val room = rooms[roomId] ?: throw Failure(ROOM_NOT_FOUND, "Room $roomId not found")
                if (joined.containsKey(connection)) throw Failure(PEER_ALREADY_JOINED, "Already in a room")
                val user = User("user-" + UUID.randomUUID(), data.text("userName") ?: "", data.get("userData") as? JsonObject,
                    System.currentTimeMillis(), connection)
                notify(room, null, "userJoined", JsonObject().apply { add("user", user.json()) })
                room.users[user.id] = user
                joined[connection] = room to user
                return JsonObject().apply { add("user", user.json()) }
            }
        }
        val (room, user) = joined[connection] ?: throw Failure(PEER_NOT_IN_ROOM, "Not in a room")
        return when (request) {
            "getRtpCapabilities" -> JsonObject().apply { add("rtpCapabilities", rtpCapabilities()) }
            "createTransport" -> {
                val transport = Transport("transport-" + UUID.randomUUID(), user.id)
                room.transports[transport.id] = transport
                JsonObject().apply {
                    addProperty("id", transport.id)
                    add("iceParameters", JsonObject().apply {
                        addProperty("usernameFragment", transport.id.takeLast(8))
                        addProperty("password", UUID.randomUUID().toString())
                        addProperty("iceLite", true)
                    })
                    // A real mediasoup WebRtcTransport gives a candidate on which it listens for
                    // ICE and media, but here the UDP candidate carries the port of this websocket
                    // server, where no UDP socket is opened, so nothing answers there.
                    add("iceCandidates", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("foundation", "udpcandidate")
                            addProperty("ip", "127.0.0.1")
                            addProperty("port", port)
                            addProperty("protocol", "udp")
                            addProperty("type", "host")
                        })
                    })
                    // The fingerprints array is always empty, whereas mediasoup lists the DTLS
                    // certificate fingerprints of the transport, so no DTLS handshake can succeed
                    // against these parameters.
                    add("dtlsParameters", JsonObject().apply {
                        addProperty("role", "auto")
                        add("fingerprints", JsonArray())
                    })
                }
            }
            "connectTransport" -> {
                // Any dtlsParameters in the request are ignored here; the transport is only marked
                // connected. mediasoup's connect() takes the remote DTLS parameters and starts the
                // handshake with them.
                val transport = transport(room, user, data.text("transportId"))
                if (transport.connected) throw Failure(INVALID_REQUEST, "Transport ${transport.id} already connected")
                transport.connected = true
                JsonObject()
            }
            "produce" -> {
                transport(room, user, data.text("transportId"))
                val kind = data.getAsJsonObject("producerOptions")?.text("kind")
                if (kind != "audio" && kind != "video") throw Failure(INVALID_REQUEST, "No producer kind")
                val producer = Producer("producer-" + UUID.randomUUID(), user.id, kind)
                room.producers[producer.id] = producer
                notify(room, user, "newProducer", JsonObject().apply { add("producer", producer.json()) })
                producer.speaking = clock.incrementAndGet()
                speakers(room)
                JsonObject().apply { addProperty("id", producer.id) }
            }
            "closeProducer" -> {
                val producer = producer(room, user, data.text("producerId"))
                closeProducer(room, producer)
                speakers(room)
                JsonObject()
            }
            "pauseProducer", "resumeProducer" -> {
                val producer = producer(room, user, data.text("producerId"))
                producer.paused = request == "pauseProducer"
                if (!producer.paused) producer.speaking = clock.incrementAndGet()
                notify(room, user, if (producer.paused) "producerPaused" else "producerResumed",
                    JsonObject().apply { add("producer", producer.json()) })
                speakers(room)
                JsonObject()
            }
            "consume" -> {
                transport(room, user, data.text("transportId"))
                // The consumer's rtpCapabilities are not read, so every producer in the room can
                // be consumed. mediasoup first checks with canConsume and refuses a producer whose
                // codecs the consumer can't receive.
                val producerId = data.getAsJsonObject("consumerOptions")?.text("producerId")
                val producer = room.producers[producerId] ?: throw Failure(PRODUCER_NOT_FOUND, "Producer $producerId not found")
                if (producer.userId == user.id) throw Failure(CANNOT_CONSUME_PRODUCER, "Cannot consume own producer")
                val consumer = Consumer("consumer-" + UUID.randomUUID(), user.id, producer.id, producer.kind)
                room.consumers[consumer.id] = consumer
                JsonObject().apply {
                    addProperty("id", consumer.id)
                    addProperty("producerId", producer.id)
                    addProperty("kind", producer.kind)
                    add("rtpParameters", JsonObject().apply {
                        addProperty("mid", room.consumers.size.toString())
                        add("codecs", JsonArray().apply { add(codec(producer.kind)) })
                    })
                }
            }
            "pauseConsumer", "resumeConsumer" -> {
                val consumerId = data.text("consumerId")
                val consumer = room.consumers[consumerId]?.takeIf { it.userId == user.id }
                    ?: throw Failure(CONSUMER_NOT_FOUND, "Consumer $consumerId not found")
                consumer.paused = request == "pauseConsumer"
                JsonObject()
            }
            "getUsers" -> JsonObject().apply {
                add("users", JsonArray().apply { room.users.values.filter { it !== user }.forEach { add(it.json()) } })
            }
            "getProducers" -> JsonObject().apply {
                add("producers", JsonArray().apply { room.producers.values.filter { it.userId != user.id }.forEach { add(it.json()) } })
            }
            "raiseEvent" -> {
                val name = data.text("name") ?: throw Failure(INVALID_REQUEST, "No event name")
                when (name) {
                    "raiseHand" -> room.raisedHands.add(user.id)
                    "lowerHand" -> room.raisedHands.remove(user.id)
                }
                notify(room, user, "userEvent", JsonObject().apply {
                    addProperty("name", name)
                    data.get("value")?.let { add("value", it) }
                    add("user", user.json())
                })
                JsonObject()
            }
            "exitRoom" -> {
                leave(connection)
                JsonObject()
            }
            else -> throw Failure(INVALID_REQUEST, "Unknown request $request")
        }
    }

    /** Takes the connection's user out of its room: closes his transports, producers and consumers and tells the others. */
    private fun leave(connection: Connection) {
        val (room, user) = joined.remove(connection) ?: return
        room.users.remove(user.id)
        room.raisedHands.remove(user.id)
        room.producers.values.filter { it.userId == user.id }.forEach { closeProducer(room, it) }
        room.consumers.values.removeIf { it.userId == user.id }
        room.transports.values.filter { it.userId == user.id }.forEach {
            it.closed = true
            room.transports.remove(it.id)
        }
        notify(room, user, "userLeft", JsonObject().apply { add("user", user.json()) })
        speakers(room)
    }

    private fun closeProducer(room: Room, producer: Producer) {
        room.producers.remove(producer.id)
        room.consumers.values.filter { it.producerId == producer.id }.forEach { consumer ->
            room.consumers.remove(consumer.id)
            room.users[consumer.userId]?.let {
                send(it, "consumerClosed", JsonObject().apply { add("consumer", JsonObject().apply { addProperty("id", consumer.id) }) })
            }
        }
        room.users[producer.userId]?.let { notify(room, it, "producerClosed", JsonObject().apply { add("producer", producer.json()) }) }
    }

    /** The active speaker is the user whose microphone was turned on last and still is; the room hears when it changes. */
    private fun speakers(room: Room) {
        val speaker = room.producers.values.filter { it.kind == "audio" && !it.paused }.maxByOrNull { it.speaking }?.userId
        if (speaker == room.speaker) return
        room.speaker = speaker
        room.users.values.forEach { user ->
            send(user, "speakerChanged", JsonObject().apply {
                speaker?.let { add("user", JsonObject().apply { addProperty("id", it); addProperty("volume", 100) }) }
            })
        }
    }

    private fun transport(room: Room, user: User, id: String?): Transport =
        room.transports[id]?.takeIf { it.userId == user.id && !it.closed } ?: throw Failure(TRANSPORT_NOT_FOUND, "Transport $id not found")

    private fun producer(room: Room, user: User, id: String?): Producer =
        room.producers[id]?.takeIf { it.userId == user.id } ?: throw Failure(PRODUCER_NOT_FOUND, "Producer $id not found")

    /** Sends a notification to the room's users other than [from]. */
    private fun notify(room: Room, from: User?, type: String, data: JsonObject) =
        room.users.values.filter { it !== from }.forEach { send(it, type, data) }

    private fun send(user: User, type: String, data: JsonObject) {
        val message = JsonObject().apply {
            addProperty("type", type)
            add("data", data)
        }
        runCatching { user.connection.send(message.toString()) }
    }

    private fun User.json() = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        userData?.let { add("userData", it) }
    }

    private fun Producer.json() = JsonObject().apply {
        addProperty("id", id)
        addProperty("userId", userId)
        addProperty("kind", kind)
        add("appData", JsonObject().apply { addProperty("peerId", userId) })
    }

    /**
     * The codecs list only kind, mimeType, clockRate and channels. mediasoup router capabilities
     * also give each codec a preferredPayloadType, parameters and rtcpFeedback, and they list
     * header extensions, which this stub leaves empty.
     */
    private fun rtpCapabilities() = JsonObject().apply {
        add("codecs", JsonArray().apply {
            add(codec("audio"))
            add(codec("video"))
        })
        add("headerExtensions", JsonArray())
    }

    private fun codec(kind: String) = JsonObject().apply {
        addProperty("kind", kind)
        addProperty("mimeType", if (kind == "audio") "audio/opus" else "video/VP8")
        addProperty("clockRate", if (kind == "audio") 48000 else 90000)
        if (kind == "audio") addProperty("channels", 2)
    }

    private companion object {
        const val NOT_AUTHORISED = 1100
        const val INVALID_REQUEST = 1201
        const val NO_ROOM_ID = 1300
        const val ROOM_NOT_FOUND = 1301
        const val ROOM_ALREADY_EXISTS = 1302
        const val PEER_ALREADY_JOINED = 1321
        const val PEER_NOT_IN_ROOM = 1322
        const val TRANSPORT_NOT_FOUND = 1400
        const val CANNOT_CONSUME_PRODUCER = 1420
        const val PRODUCER_NOT_FOUND = 1450
        const val CONSUMER_NOT_FOUND = 1451
    }
}
