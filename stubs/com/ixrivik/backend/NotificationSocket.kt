// Stand-in for the Ixrivik server's notification websocket (the address me/websocket answers): an RFC 6455 server on a
// loopback port. A client subscribes to a notification type with a "notificationRequest" message ({"messageType":
// "notificationRequest","notificationType":...,"toggle":true}); each notification the server publishes goes, as a text
// frame {"messageType":"notification","notificationType":...,"notification":{...}}, to the clients subscribed to its type.
package com.ixrivik.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class NotificationSocket {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val subscribers = ConcurrentHashMap<String, CopyOnWriteArraySet<Client>>()

    val url: String get() = "ws://localhost:${server.localPort}/notifications"

    fun start(): NotificationSocket = apply {
        daemon { while (!server.isClosed) runCatching { server.accept() }.getOrNull()?.let { socket -> daemon { Client(socket).serve() } } }
    }

    /** How many clients are subscribed to notifications of [type]. */
    fun subscribers(type: String): Int = subscribers[type]?.size ?: 0

    /** Sends a notification of [type] to every client subscribed to it. */
    fun publish(type: String, notification: JsonObject) {
        val message = JsonObject().apply {
            addProperty("messageType", "notification")
            addProperty("notificationType", type)
            add("notification", notification)
        }.toString()
        subscribers[type]?.forEach { runCatching { it.send(message) } }
    }

    private fun daemon(work: () -> Unit) = Thread(work).apply { isDaemon = true }.start()

    private inner class Client(private val socket: Socket) {
        private val output: OutputStream = socket.getOutputStream()

        fun serve() {
            val input = DataInputStream(socket.getInputStream())
            val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }
                .associate { it.substringBefore(":").trim().lowercase() to it.substringAfter(":").trim() }
            val key = headers["sec-websocket-key"] ?: return socket.close()
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
            synchronized(output) {
                output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
                output.flush()
            }
            try {
                while (true) {
                    val first = input.readUnsignedByte()
                    val second = input.readUnsignedByte()
                    var length = (second and 0x7f).toLong()
                    if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                    val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                    val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                    for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                    when (first and 0x0f) {
                        TEXT -> receive(String(payload))
                        PING -> frame(PONG, payload)
                        CLOSE -> { frame(CLOSE, payload); break }
                    }
                }
            } catch (e: java.io.IOException) {
                // the client went away
            } finally {
                subscribers.values.forEach { it.remove(this) }
                socket.close()
            }
        }

        private fun receive(text: String) {
            val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            if (message.get("messageType")?.asString != "notificationRequest") return
            val type = message.get("notificationType")?.asString ?: return
            val clients = subscribers.getOrPut(type) { CopyOnWriteArraySet() }
            if (message.get("toggle")?.asBoolean != false) clients.add(this) else clients.remove(this)
        }

        fun send(text: String) = frame(TEXT, text.toByteArray())

        private fun frame(opcode: Int, payload: ByteArray) = synchronized(output) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xff) }
                else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xff) }
            }
            output.write(payload)
            output.flush()
        }

        private fun readLine(input: DataInputStream): String {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c == -1 || c == '\n'.code) break
                if (c != '\r'.code) line.append(c.toChar())
            }
            return line.toString()
        }
    }

    private companion object {
        const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        const val TEXT = 1
        const val CLOSE = 8
        const val PING = 9
        const val PONG = 10
    }
}
