/*
 * Wraps JSON messages exchanged over a web socket in a sealed hierarchy. Outgoing requests get
 * increasing ids from newRequest and are serialized by Request.toJson. Incoming text goes through
 * parseResponse, which picks one subtype by checking keys in a fixed order. The id counter lives
 * in the companion, so ids are unique across the process.
 */
package com.ixrivik.android.network.socket

import android.os.Bundle
import com.ixrivik.android.util.logging.Log
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONException
import org.json.JSONObject

sealed class WebSocketMessage {
    data class Request(
        val id: Long,
        val method: String,
        val data: JSONObject,
    ) : WebSocketMessage() {

        fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("id", this.id)
            json.put("request", this.method)
            // The send time is stamped at serialization, so each toJson call writes a fresh
            // "time".
            json.put("time", System.currentTimeMillis())
            val data = JSONObject()
            // Copies only top-level entries into a new object; nested objects are still shared
            // with the caller.
            this.data.keys().forEach { key ->
                data.put(key, this.data.get(key))
            }
            json.put("data", data)
            return json
        }
    }

    data class Response(
        val id: Long,
        val timestampMs: Long,
        val data: String,
        val isOk: Boolean,
    ) : WebSocketMessage()

    data class Notification(
        val id: Long,
        val timestampMs: Long,
        val type: String,
        val data: String,
    ) : WebSocketMessage()

    data class ChatNotification(
        val oid: String?,
        val type: String,
        val data: Bundle,
    ) : WebSocketMessage()

    companion object {
        private const val TAG = "Message"

        /**
         * Incremented before use, so the first request id is 1.
         */
        private val requestIdGenerator = AtomicLong(0)

        fun newRequest(method: String, data: JSONObject): Request {
            return Request(
                id = requestIdGenerator.incrementAndGet(),
                method = method,
                data = data,
            )
        }

        fun parseResponse(raw: String): WebSocketMessage? {
            Log.v(TAG, "parseResponse()::$raw")
            val json: JSONObject = try {
                JSONObject(raw)
            } catch (exc: JSONException) {
                Log.e(TAG, "parseResponse()::Invalid JSON: ${exc.message}")
                return null
            }
            // A missing "id" gives 0, and a missing "_time" falls back to the local clock.
            val id: Long = json.optLong("id")
            val timestampMs: Long = json.optLong("_time", System.currentTimeMillis())
            // Priority order is notification message type, then "type", then "error"; for example
            // {"id":5,"error":"x"} becomes Response(5, now, "x", false).
            return if (json.optString("messageType") == "notification") {
                val oid: String = json.optString("oid")
                // Unlike the opt calls, these throw JSONException when the key is absent, and
                // nothing here catches it.
                val notificationType: String = json.getString("notificationType")
                val notification: JSONObject = json.getJSONObject("notification")
                val bundle: Bundle = notification.toBundle()
                ChatNotification(oid, notificationType, bundle)
            } else if (json.has("type")) {
                val type: String = json.optString("type")
                val data: String = json.optString("data")
                Notification(id, timestampMs, type, data)
            } else if (json.has("error")) {
                val data: String = json.optString("error")
                Response(id, timestampMs, data, false)
            } else {
                val data: String = json.optString("data")
                Response(id, timestampMs, data, true)
            }
        }
    }
}
