// The RFC 6455 server side that the stand-in's websocket servers share: it accepts connections on a loopback server
// socket (plain, or TLS from the backend's certificate), answers the opening handshake, reads the client's masked
// frames (text to the handler, ping answered, close echoed) and sends text frames.
package com.ixrivik.backend

import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import javax.net.ssl.SSLContext

/**
 * start() runs an accept loop on a daemon thread and serves each client on a daemon thread of its
 * own. port is the ephemeral loopback port picked at construction. Subclasses decide admission in
 * accepts and get onOpen, then onText for each text frame, then onClose.
 */
abstract class WebSocketServer(context: SSLContext? = null) : AutoCloseable {
    private val server: ServerSocket = context?.serverSocketFactory?.createServerSocket(0, 50, InetAddress.getLoopbackAddress())
        ?: ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    val port: Int get() = server.localPort

    /** One client: the request line it opened with, and a [send] of text frames to it. */
    inner class Connection(private val socket: Socket, val requestLine: String) {
        private val output: OutputStream = socket.getOutputStream()

        fun send(text: String) = frame(TEXT, text.toByteArray())

        fun close() = runCatching { socket.close() }

        internal fun frame(opcode: Int, payload: ByteArray) = synchronized(output) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xff) }
                else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xff) }
            }
            output.write(payload)
            output.flush()
        }
    }

    fun start() = apply {
        daemon { while (!server.isClosed) runCatching { server.accept() }.getOrNull()?.let { socket -> daemon { serve(socket) } } }
    }

    override fun close() {
        server.close()
    }

    /** Whether to take a client that opens with [requestLine] (e.g. one with a valid token). */
    protected open fun accepts(requestLine: String): Boolean = true
    protected open fun onOpen(connection: Connection) {}
    protected abstract fun onText(connection: Connection, text: String)
    protected open fun onClose(connection: Connection) {}

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val output = socket.getOutputStream()
        val requestLine = readLine(input)
        val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }
            .associate { it.substringBefore(":").trim().lowercase() to it.substringAfter(":").trim() }
        val key = headers["sec-websocket-key"]
        // Only the Sec-WebSocket-Key header and accepts are checked. The Upgrade, Connection and
        // Sec-WebSocket-Version headers that RFC 6455 has a server check are not read.
        if (key == null || !accepts(requestLine)) {
            output.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            output.flush()
            return socket.close()
        }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
        output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        output.flush()
        val connection = Connection(socket, requestLine)
        onOpen(connection)
        try {
            while (true) {
                val first = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                // Continuation and pong frames match no branch and are dropped. A message split
                // over frames reaches onText as its first frame alone.
                when (first and 0x0f) {
                    TEXT -> onText(connection, String(payload))
                    PING -> connection.frame(PONG, payload)
                    CLOSE -> { connection.frame(CLOSE, payload.take(2).toByteArray()); break }
                }
            }
        } catch (e: IOException) {
            // the client went away
        } finally {
            onClose(connection)
            socket.close()
        }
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

    private fun daemon(work: () -> Unit) = Thread(work).apply { isDaemon = true }.start()

    private companion object {
        const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        const val TEXT = 1
        const val CLOSE = 8
        const val PING = 9
        const val PONG = 10
    }
}
