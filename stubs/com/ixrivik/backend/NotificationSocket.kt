// Stand-in for the Ixrivik server's notification websocket, the one address that `me/websocket` answers: a TLS
// RFC 6455 server on a loopback port (WebSocketServer) that takes a connection opening with the token me/websocket
// handed out. A client subscribes to a notification type, for one object or for all, with a "notificationRequest"
// message ({"messageType":"notificationRequest","notificationType":...,"oid":...,"toggle":true}); each notification the
// server publishes goes, as a text frame {"messageType":"notification","notificationType":...,"oid":...,
// "notification":{...}}, to the connections subscribed to it (chat events to the account's own connections, the
// tenant's activeChannelEvents to every subscriber).
package com.ixrivik.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext

class NotificationSocket(context: SSLContext) : WebSocketServer(context) {
    /** A connection's account and its subscriptions: notification type and the object oid it is for ("" for all). */
    private class Subscriber(val account: IxrivikBackend.Account) {
        val subscriptions: MutableSet<Pair<String, String>> = ConcurrentHashMap.newKeySet()
    }

    private val tokens = ConcurrentHashMap<String, IxrivikBackend.Account>()
    private val subscribers = ConcurrentHashMap<Connection, Subscriber>()

    /** A new address for a connection of [account] to this server at [host]. */
    fun address(host: String, account: IxrivikBackend.Account): String {
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return "wss://$host:$port/notifications/${account.tenant}/user-${account.userName}?token=$token"
    }

    private fun account(requestLine: String) = Regex("[?&]token=([^& ]+)").find(requestLine)?.groupValues?.get(1)?.let { tokens[it] }

    override fun accepts(requestLine: String) = account(requestLine) != null

    override fun onOpen(connection: Connection) {
        subscribers[connection] = Subscriber(account(connection.requestLine)!!)
    }

    override fun onClose(connection: Connection) {
        subscribers.remove(connection)
    }

    override fun onText(connection: Connection, text: String) {
        val request = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        if (request.get("messageType")?.asString != "notificationRequest") return
        val type = request.get("notificationType")?.asString ?: return
        val subscription = type to (request.get("oid")?.takeIf { !it.isJsonNull }?.asString ?: "")
        val subscriptions = subscribers[connection]?.subscriptions ?: return
        if (request.get("toggle")?.asBoolean != false) subscriptions.add(subscription) else subscriptions.remove(subscription)
    }

    /** How many connections are subscribed to notifications of [type]. */
    fun subscribers(type: String): Int = subscribers.values.count { subscriber -> subscriber.subscriptions.any { it.first == type } }

    /**
     * Sends a notification of [type] about the object [oid] (if any) to the connections subscribed to it, those of
     * [account] only if one is given.
     */
    fun publish(type: String, notification: JsonObject, account: IxrivikBackend.Account? = null, oid: String? = null) {
        val message = JsonObject().apply {
            addProperty("messageType", "notification")
            addProperty("notificationType", type)
            oid?.let { addProperty("oid", it) }
            add("notification", notification)
        }.toString()
        subscribers.filter { (_, subscriber) ->
            (account == null || subscriber.account === account) &&
                ((type to "") in subscriber.subscriptions || (type to (oid ?: "")) in subscriber.subscriptions)
        }.keys.forEach { runCatching { it.send(message) } }
    }
}

internal fun IxrivikBackend.notificationSocket() =
    feature("notificationSocket") { NotificationSocket(certificates!!.sslContext()).also { it.start() } }

/** The notification websocket's address (me/websocket), which the app's chat and active-calls sockets both ask. */
internal fun IxrivikBackend.notificationRoutes(request: IxrivikBackend.Request): Boolean {
    if ("${request.method} ${request.endpoint}" != "POST me/websocket") return false
    respond(request.exchange, 200, wrap(gson.toJsonTree(notificationSocket().address(host, request.account))))
    return true
}

/** How many clients of the notification websocket are subscribed to notifications of [type]. */
fun IxrivikBackend.subscribers(type: String): Int = notificationSocket().subscribers(type)
