// Stand-in for the Ixrivik REST server (https://<host>[:port]/api/v1/<tenant>/) and for the provisioning
// portal (<base>/provisioning-service/api/v1/sms-code/send and /login), which can't be had here. It runs in this JVM on a loopback port, serves TLS with a certificate made at start (and makes
// this JVM trust it), keeps its accounts, sessions and settings in memory and answers from them.
package com.ixrivik.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class IxrivikBackend {

    /** A user of a tenant, with his person, phone lines, device settings and communications. */
    class Account(
        val tenant: String,
        val userName: String,
        val password: String,
        val personName: String,
    ) {
        val personOid = "person-" + UUID.randomUUID()
        val lineOid = "line-" + UUID.randomUUID()
        var doNotDisturb = false
        var callStrategy = "direct"
        var waitUntilCallConfirmed = false
        var pbxCallerId = ""
        var registeredDevice: JsonObject? = null
        /** The other lines the user sees beside his own: oid to name. */
        val sharedLines = ConcurrentHashMap<String, String>()
        /** The communications of the account's lines, newest first. */
        val communications = CopyOnWriteArrayList<Stored>()
        /** The oid of each person the account had contact with, by name. */
        val people = ConcurrentHashMap<String, String>()

        fun addSharedLine(name: String): String = ("line-" + UUID.randomUUID()).also { sharedLines[it] = name }

        /** The state that a feature file of this stand-in keeps for the account, under a name of its own. */
        private val features = ConcurrentHashMap<String, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> feature(name: String, create: () -> T): T = features.getOrPut(name, create) as T
    }

    /** A signed-in request, as the feature files of this stand-in (`*Routes.kt`) answer it. */
    class Request(val exchange: HttpExchange, val method: String, val endpoint: String, val body: String, val account: Account, val bytes: ByteArray = body.toByteArray()) {
        val query: Map<String, String> by lazy { query(exchange) }
    }

    /** The state that a feature file keeps for the whole server (e.g. a tenant's addressables), under a name of its own. */
    private val features = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> feature(name: String, create: () -> T): T = features.getOrPut(name, create) as T

    /** The feature files' handlers, in turn: each answers a request it knows and returns true, or returns false. */
    private val routes: List<(Request) -> Boolean> = listOf(
        { listsRoutes(it) },
        { calendarRoutes(it) },
        { chatRoutes(it) },
        { addressableRoutes(it) },
        { profileRoutes(it) },
        { callRoutes(it) },
        { notificationRoutes(it) },
        { conferenceRoutes(it) },
    )

    /** A communication on [line] with the other party [counterpart] (an addressable oid, or a number). */
    class Stored(val line: String, val counterpart: String, val json: JsonObject) {
        val date: String get() = json.get("date").asString
        val displayed: Boolean get() = json.get("displayed").asBoolean
    }

    /**
     * Records a communication with [name] (or, for null, the unknown number [number]) on the account's own line or on
     * [line], [minutesAgo] minutes ago, and returns it.
     */
    fun addCommunication(
        account: Account,
        name: String?,
        subject: String,
        objectType: String = "CallLog",
        status: String = "Cancel",
        incoming: Boolean = true,
        minutesAgo: Int = 0,
        line: String = account.lineOid,
        number: String = "+31201234567",
    ): JsonObject {
        val date = apiDate(Calendar.getInstance().apply { add(Calendar.MINUTE, -minutesAgo) })
        val other = name?.let { n -> account.people.getOrPut(n) { "person-" + UUID.randomUUID() } }
        val otherAddressee = JsonObject().apply {
            addProperty("oid", "addressee-" + UUID.randomUUID())
            addProperty("commonName", name ?: number)
            addProperty("address", number)
            if (other != null) add("addressable", reference(other, "Person", name!!))
        }
        val lineName = account.sharedLines[line] ?: account.personName
        val ownAddressee = JsonObject().apply {
            addProperty("oid", "addressee-" + UUID.randomUUID())
            addProperty("commonName", lineName)
            addProperty("address", line)
            add("addressable", reference(account.personOid, "Person", account.personName))
        }
        val communication = JsonObject().apply {
            addProperty("oid", "communication-" + UUID.randomUUID())
            addProperty("objectType", objectType)
            addProperty("commonName", subject)
            addProperty("subject", subject)
            addProperty("date", date)
            addProperty("retrieved", true)
            addProperty("displayed", false)
            addProperty("flagged", false)
            addProperty("contentSummary", subject)
            addProperty("contentSummaryIsComplete", true)
            addProperty("incoming", incoming)
            addProperty("status", status)
            add("participants", com.google.gson.JsonArray().apply {
                add(otherAddressee.deepCopy().apply { addProperty("role", if (incoming) "rtFrom" else "rtTo") })
                add(ownAddressee.apply { addProperty("role", if (incoming) "rtTo" else "rtFrom") })
            })
        }
        account.communications.add(0, Stored(line, other ?: number, communication))
        account.communications.sortByDescending { it.date }
        return communication
    }

    /** The inbox of [line]: each counterpart's newest communication that passes [where], newest first. */
    private fun recentContacts(account: Account, line: String, where: Map<String, String>, onlyMissed: Boolean): List<JsonObject> {
        val matching = account.communications.filter { stored ->
            val json = stored.json
            stored.line == line &&
                where.all { (key, value) ->
                    when (key) {
                        "retrieved", "displayed", "flagged" -> json.get(key).asBoolean.toString() == value
                        "obj_type" -> json.get("objectType").asString == value
                        else -> true
                    }
                } &&
                (!onlyMissed || (json.get("objectType").asString == "CallLog" && json.get("incoming").asBoolean &&
                    json.get("status").asString in listOf("Cancel", "NoAnswer")))
        }
        return matching.groupBy { it.counterpart }.values.map { group ->
            val last = group.first()
            val other = last.json.getAsJsonArray("participants")[0].asJsonObject
            JsonObject().apply {
                other.get("addressable")?.let { add("addressable", it) }
                addProperty("address", other.get("address").asString)
                addProperty("notificationsCount", group.count { !it.displayed && it.json.get("incoming").asBoolean })
                addProperty("lastCommunicationDate", last.date)
                add("lastCommunication", last.json)
            }
        }
    }

    private class Session(val account: Account, val authToken: String, val renewalToken: String)

    val accounts = CopyOnWriteArrayList<Account>()
    private val sessions = ConcurrentHashMap<String, Session>()
    internal val gson = Gson()

    /** The versions server/version reports: server major.update.patch, api major.minor.patch. */
    var serverVersion = intArrayOf(7, 0, 0)
    var apiVersion = intArrayOf(1, 5, 0)

    /** The capabilities (e.g. "chatServiceAvailable") that me/capabilities reports as not available. */
    val unavailable = java.util.concurrent.CopyOnWriteArraySet<String>()
    /** The largest attachment the server takes, in MB (the capability maxAttachmentSize). */
    var maxAttachmentSize = 10

    /** Every request: "METHOD path", for tests to see what the app asked. */
    val requests = CopyOnWriteArrayList<String>()
    /** How many requests the server is answering now. */
    val answering = java.util.concurrent.atomic.AtomicInteger()

    /** The provisioning portal's phones: a known number logs in to its account with the code last sent to it. */
    private val phones = ConcurrentHashMap<String, Account>()
    private val sentCodes = ConcurrentHashMap<String, String>()

    val host = "localhost"

    /** The base address of the provisioning portal, for the app's provisioning setting. */
    val provisioningBase: String
        get() = "https://$host:$port"

    fun addPhone(number: String, account: Account) {
        phones[number] = account
    }

    /** The SMS the portal sent last to [number]: its code, or null. */
    fun sentCode(number: String): String? = sentCodes[number]
    var port = 0
        private set
    /** The server's TLS certificate, for other servers of the stand-in on the same host. */
    internal var certificates: HandshakeCertificates? = null
        private set
    private var server: HttpsServer? = null

    fun addAccount(tenant: String, userName: String, password: String, personName: String): Account =
        Account(tenant, userName, password, personName).also { accounts.add(it) }

    fun start(): IxrivikBackend {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(host).build()
        val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        certificates = serverCertificates
        trust(certificate)
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(serverCertificates.sslContext())
        server.createContext("/") { exchange ->
            answering.incrementAndGet()
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, error(11000, "Internal server error: $e"))
            } finally {
                answering.decrementAndGet()
            }
        }
        server.start()
        this.server = server
        port = server.address.port
        return this
    }

    fun shutdown() {
        features.values.forEach { (it as? AutoCloseable)?.close() }
        server?.stop(0)
        server = null
    }

    /** Makes the default trust managers of this JVM trust [certificate], as a device trusts its server. */
    private fun trust(certificate: HeldCertificate) {
        val store = KeyStore.getInstance("PKCS12")
        store.load(null, null)
        store.setCertificateEntry("ixrivik-backend", certificate.certificate)
        val file = File.createTempFile("ixrivik-backend", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        requests.add("$method $path")
        val bytes = exchange.requestBody.readBytes()
        val body = bytes.toString(Charsets.UTF_8)
        if (path.startsWith(PORTAL_PATH)) return provisioning(exchange, path.removePrefix(PORTAL_PATH), parse(body))
        val match = Regex("^/api/v1/([^/]+)/(.*)$").find(path)
            ?: return respond(exchange, 404, error(10100, "Resource not found: $path"))
        val (tenant, endpoint) = match.destructured

        when ("$method $endpoint") {
            "POST me/login" -> return login(exchange, tenant, parse(body))
            "POST me/renew" -> return renew(exchange, body)
            "GET server/version" -> return respond(exchange, 200, version())
        }

        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("ixrivik ")
        val session = token?.let { sessions[it] }
            ?: return respond(exchange, 401, error(10000, "Unauthenticated"))
        val account = session.account
        if (tenant != MASTER && tenant != account.tenant) {
            return respond(exchange, 401, error(10024, "Requested tenant mismatches session tenant"))
        }

        when ("$method $endpoint") {
            "POST me/logout" -> {
                sessions.remove(session.authToken)
                respond(exchange, 204, null)
            }
            "GET me/info" -> respond(exchange, 200, wrap(userInfo(account)))
            "POST me/device/register" -> {
                account.registeredDevice = parse(body)
                respond(exchange, 204, null)
            }
            "POST me/device/unregister" -> {
                account.registeredDevice = null
                respond(exchange, 204, null)
            }
            "GET me/capabilities" -> respond(exchange, 200, wrap(capabilities()))
            "GET me/device/call_strategy" -> respond(exchange, 200, wrap(gson.toJsonTree(account.callStrategy)))
            "PUT me/device/call_strategy" -> {
                val value = parse(body)?.get("value")?.asString
                    ?: return respond(exchange, 400, error(10200, "Required parameter is missing: value"))
                account.callStrategy = value
                respond(exchange, 204, null)
            }
            "GET communications/recent" -> {
                val query = query(exchange)
                val where = (query["where"] ?: "").split(",").filter { "=" in it }
                    .associate { it.substringBefore("=") to it.substringAfter("=") }
                val line = where["phoneLine"]?.takeIf { it != "null" } ?: account.lineOid
                val before = query["before"]?.takeIf { it != "null" }
                val limit = query["limit"]?.toIntOrNull() ?: 15
                val contacts = recentContacts(account, line, where - "phoneLine", query.containsKey("only_missed_calls"))
                    .filter { before == null || it.get("lastCommunicationDate").asString < before }
                val page = contacts.take(limit)
                respond(exchange, 200, JsonObject().apply {
                    add("data", com.google.gson.JsonArray().apply { page.forEach { add(wrap(it)) } })
                    add("meta", JsonObject().apply {
                        add("paging", JsonObject())
                        add("links", com.google.gson.JsonArray().apply {
                            if (contacts.size > page.size) add(JsonObject().apply {
                                addProperty("rel", "previous")
                                addProperty("method", "GET")
                                val next = java.net.URLEncoder.encode(page.last().get("lastCommunicationDate").asString, "UTF-8")
                                addProperty("href", "communications/recent?limit=$limit&before=$next")
                            })
                        })
                    })
                })
            }
            "GET me/lines" -> respond(exchange, 200, lines(account, false))
            "GET me/visible_lines" -> respond(exchange, 200, lines(account, true))
            "GET me/pbx_caller_id" -> respond(exchange, 200, wrap(gson.toJsonTree(account.pbxCallerId)))
            "GET me/device/wait_until_call_confirmed" -> respond(exchange, 200, wrap(gson.toJsonTree(account.waitUntilCallConfirmed)))
            "PUT me/device/wait_until_call_confirmed" -> {
                account.waitUntilCallConfirmed = body.trim().toBooleanStrictOrNull()
                    ?: return respond(exchange, 400, error(10201, "Wrong parameter type for: wait_until_call_confirmed"))
                respond(exchange, 204, null)
            }
            "GET me/primary_line" -> respond(exchange, 200, wrap(phoneLine(account)))
            "GET me/device/do_not_disturb" -> respond(exchange, 200, wrap(gson.toJsonTree(account.doNotDisturb)))
            "PUT me/device/do_not_disturb" -> {
                account.doNotDisturb = body.trim().toBooleanStrictOrNull()
                    ?: return respond(exchange, 400, error(10201, "Wrong parameter type for: do_not_disturb"))
                respond(exchange, 204, null)
            }
            else -> {
                val request = Request(exchange, method, endpoint, body, account, bytes)
                if (routes.any { it(request) }) return
                Regex("^me/visible_lines/([^/]+)/unread_recent_contacts_count$").find(endpoint)?.let {
                    if (method != "GET") return@let
                    return respond(exchange, 200, wrap(gson.toJsonTree(unreadContacts(account, it.groupValues[1]))))
                }
                Regex("^communications/([^/]+)$").find(endpoint)?.let {
                    val stored = account.communications.firstOrNull { c -> c.json.get("oid").asString == it.groupValues[1] }
                        ?: return respond(exchange, 404, error(10100, "Resource not found: $endpoint"))
                    when (method) {
                        "GET" -> return respond(exchange, 200, wrap(stored.json))
                        "PATCH" -> return patch(exchange, stored.json, parse(body))
                    }
                }
                respond(exchange, 404, error(10100, "Resource not found: $endpoint"))
            }
        }
    }

    /** Applies the "replace" operations of a patch document to the communication's fields that the app may change. */
    private fun patch(exchange: HttpExchange, communication: JsonObject, document: JsonObject?) {
        val operations = document?.getAsJsonArray("operations")
            ?: return respond(exchange, 400, error(10200, "Required parameter is missing: operations"))
        for (operation in operations.map { it.asJsonObject }) {
            val field = operation.get("path")?.asString?.removePrefix("/")
            if (operation.get("op")?.asString != "replace" || field !in PATCHABLE) {
                return respond(exchange, 400, error(10202, "Unsupported patch operation: $operation"))
            }
            // The contents (a call's report) is a comment whose text the operation replaces
            if (field == "contents") (communication.getAsJsonObject("contents") ?: JsonObject().also { communication.add(field, it) })
                .add("content", operation.get("value"))
            else communication.add(field, operation.get("value"))
        }
        respond(exchange, 204, null)
    }

    /** How many counterparts on [line] have unread communications. */
    private fun unreadContacts(account: Account, line: String) =
        recentContacts(account, line, emptyMap(), false).count { it.get("notificationsCount").asInt > 0 }

    /** The account's own line and, for visible lines, the shared ones, with their unread counts. */
    private fun lines(account: Account, visible: Boolean) = JsonObject().apply {
        val all = listOf(account.lineOid to account.personName) + if (visible) account.sharedLines.toList() else emptyList()
        add("data", com.google.gson.JsonArray().apply {
            all.forEach { (oid, name) ->
                add(wrap(JsonObject().apply {
                    addProperty("oid", oid)
                    addProperty("commonName", name)
                    addProperty("objectType", "XCCPhoneLine")
                    addProperty("unreadRecentContactsCount", unreadContacts(account, oid))
                    add("associatedAddressable", reference(account.personOid, "Person", account.personName))
                }))
            }
        })
    }

    internal fun reference(oid: String, objectType: String, name: String) = JsonObject().apply {
        addProperty("oid", oid)
        addProperty("objectType", objectType)
        addProperty("commonName", name)
    }


    private fun provisioning(exchange: HttpExchange, action: String, payload: JsonObject?) {
        val number = payload?.get("phoneNumber")?.asString
        val account = number?.let { phones[it] }
            ?: return respond(exchange, 404, JsonObject().apply { addProperty("message", "Unknown phone number") })
        when (action) {
            "send" -> {
                // No SMS goes out, unlike the portal this stands in for. The code is only kept,
                // for tests to read through sentCode, and login accepts it once.
                sentCodes[number] = (100000 + random.nextInt(900000)).toString()
                respond(exchange, 200, JsonObject())
            }
            "login" -> {
                val code = payload.get("code")?.asString
                if (code == null || code != sentCodes[number]) {
                    return respond(exchange, 400, JsonObject().apply { addProperty("errorMessage", "The code is not valid") })
                }
                sentCodes.remove(number)
                respond(exchange, 200, newSession(account).apply { addProperty("host", "$host:$port") })
            }
            else -> respond(exchange, 404, JsonObject().apply { addProperty("message", "Not found: $action") })
        }
    }

    private fun login(exchange: HttpExchange, tenant: String, payload: JsonObject?) {
        val userName = payload?.get("userName")?.asString
        val password = payload?.get("password")?.asString
        if (userName.isNullOrEmpty()) return respond(exchange, 400, error(10002, "User name not specified"))
        if (password.isNullOrEmpty()) return respond(exchange, 400, error(10003, "Password not specified"))
        val wantedTenant = if (tenant == MASTER) payload.get("userSpace")?.asString else tenant
        val account = accounts.firstOrNull {
            it.userName == userName && it.password == password && (wantedTenant.isNullOrEmpty() || it.tenant == wantedTenant)
        } ?: return respond(exchange, 401, error(10004, "Wrong user name, password or tenant"))
        respond(exchange, 200, newSession(account))
    }

    private fun renew(exchange: HttpExchange, body: String) {
        val renewalToken = runCatching { JsonParser.parseString(body).asString }.getOrNull()
        val session = sessions.values.firstOrNull { it.renewalToken == renewalToken }
            ?: return respond(exchange, 401, error(10010, "Token not found"))
        sessions.remove(session.authToken)
        respond(exchange, 200, newSession(session.account))
    }

    private fun newSession(account: Account): JsonObject {
        val session = Session(account, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        sessions[session.authToken] = session
        val validUntil = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, TOKEN_DAYS) }
        return JsonObject().apply {
            addProperty("authentication", session.authToken)
            addProperty("renewalToken", session.renewalToken)
            addProperty("validUntil", apiDate(validUntil))
            addProperty("version", apiVersion.joinToString("."))
            addProperty("serverVersion", serverVersion.joinToString("."))
            addProperty("brand", "Ixrivik")
            addProperty("host", host)
            addProperty("tenant", account.tenant)
            addProperty("userName", account.userName)
        }
    }

    private fun version() = JsonObject().apply {
        addProperty("apiVersionMajor", apiVersion[0])
        addProperty("apiVersionMinor", apiVersion[1])
        addProperty("apiVersionPatch", apiVersion[2])
        addProperty("serverVersionMajor", serverVersion[0])
        addProperty("serverVersionUpdate", serverVersion[1])
        addProperty("serverVersionPatch", serverVersion[2])
        addProperty("brand", "Ixrivik")
    }

    private fun userInfo(account: Account) = JsonObject().apply {
        add("person", JsonObject().apply {
            addProperty("oid", account.personOid)
            addProperty("commonName", account.personName)
            addProperty("objectType", "Person")
            addProperty("permissions", "read")
            addProperty("busy", false)
            add("userProfile", JsonObject().apply {
                addProperty("oid", "user-" + account.userName)
                addProperty("commonName", account.userName)
            })
        })
        add("presenceInfo", JsonObject().apply {
            addProperty("status", if (account.doNotDisturb) "dont_disturb" else "available")
            addProperty("busy", false)
        })
        add("phoneLine", phoneLine(account))
    }

    private fun phoneLine(account: Account) = JsonObject().apply {
        addProperty("oid", account.lineOid)
        addProperty("commonName", account.personName)
        addProperty("objectType", "XCCPhoneLine")
    }

    private fun capabilities() = JsonObject().apply {
        listOf(
            "smsServiceAvailable", "videoServiceAvailable", "emailServiceAvailable", "chatServiceAvailable",
            "calendarServiceAvailable", "callThroughEnabled", "pbxCallInitiationEnabled", "blindTransferEnabled",
        ).forEach { addProperty(it, it !in unavailable) }
        addProperty("licenseExpired", false)
        addProperty("callParkingNumber", "")
        addProperty("maxAttachmentSize", maxAttachmentSize)
    }

    /** A date as the api writes it. */
    internal fun apiDate(calendar: Calendar): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.time)

    internal fun parse(body: String): JsonObject? =
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()

    internal fun wrap(value: JsonElement) = JsonObject().apply { add("object", value) }

    /** A list in the server's envelope, with its paging [links]. */
    internal fun list(items: List<JsonElement>, links: com.google.gson.JsonArray = com.google.gson.JsonArray()) = JsonObject().apply {
        add("data", com.google.gson.JsonArray().apply { items.forEach { add(wrap(it)) } })
        add("meta", JsonObject().apply {
            add("paging", JsonObject())
            add("links", links)
        })
    }

    /** Answers the server's not-found error for [request]'s endpoint; true, as a route that answered returns. */
    internal fun notFound(request: Request): Boolean {
        respond(request.exchange, 404, error(10100, "Resource not found: ${request.endpoint}"))
        return true
    }

    internal fun error(code: Int, message: String) = JsonObject().apply {
        addProperty("errorCode", code)
        addProperty("message", message)
    }

    internal fun respond(exchange: HttpExchange, status: Int, json: JsonElement?) {
        val bytes = json?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private val random = java.security.SecureRandom()

    companion object {
        const val MASTER = "master"

        /** The decoded query parameters of a request; a parameter without a value maps to "". */
        fun query(exchange: HttpExchange): Map<String, String> =
            (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                java.net.URLDecoder.decode(it.substringBefore("="), "UTF-8") to
                    java.net.URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            }

        private const val PORTAL_PATH = "/provisioning-service/api/v1/sms-code/"
        private const val PASSWORD = "ixrivik"
        private const val TOKEN_DAYS = 30
        private val PATCHABLE = setOf("displayed", "flagged", "retrieved", "contents")
    }
}
