/*
 * Each push handler call builds an Info from the RemoteMessage, logs it and appends it to a JSON
 * list stored under one shared-preferences key, which the push log screen reads through
 * allPushMessageLogs. Every change reads the whole list, alters it and writes it back. These
 * read-modify-write steps are synchronized on the instance, so two pushes handled at once don't
 * drop each other's record.
 */
package com.ixrivik.android.util.logging

import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.ixrivik.android.enums.IxrivikPushEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Logs each received push message through [Log] and keeps a record of it (event, content, sent and received times,
 * delay) in the shared preferences, for the push log in the settings; records older than [MAX_LOG_AGE_MILLIS]
 * are cleared by [deleteOldLogs].
 */
class PushMessageLogger(private val context: Context) {
    private val TAG = Log.getTag(this, Log.Cat.PUSH)
    private val gson = Gson()

    /** The record of one push message. */
    class Info(
        val ixrivikPushEvent: IxrivikPushEvent?,
        val body: String?,
        val messageId: String?,
        val pushSentTime: Long,
        val pushReceivedTime: Long?
    ) {
        // Zero when the received time is missing; a push sent at 1000 and received at 1250 gives
        // 250.
        val pushDelayInMillis: Long
            get() = (pushReceivedTime ?: pushSentTime) - pushSentTime

        val readablePushSentTimeString: String
            get() = toReadableTime(pushSentTime)

        val readablePushReceivedTimeString: String
            get() = pushReceivedTime?.let { toReadableTime(it) } ?: ""
    }

    /** All the kept records, oldest first. */
    val allPushMessageLogs: MutableList<Info>
        @Synchronized get() {
            // When the key is missing, as before the first push or after deleteAllPushLogs, the
            // result is an empty list.
            val json = prefs.getString(PREFKEY_PUSH_MESSAGE_LOGS, null) ?: return mutableListOf()
            return try {
                // Gson returns null for the JSON text null, which also becomes an empty list.
                gson.fromJson<MutableList<Info>>(json, object : TypeToken<MutableList<Info>>() {}.type) ?: mutableListOf()
            } catch (e: JsonParseException) {
                // A damaged entry is logged and treated as empty, and the next add overwrites it.
                Log.e(TAG, "Failed to read the push logs", e)
                mutableListOf()
            }
        }

    private val prefs
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    fun onReceivedIxrivikPush(remoteMessage: RemoteMessage, eventType: IxrivikPushEvent, extras: Bundle): Info {
        val info = Info(eventType, extras.toString(), remoteMessage.messageId, remoteMessage.sentTime, System.currentTimeMillis())
        Log.i(TAG, "Received $eventType push ${info.messageId}, delay ${info.pushDelayInMillis} ms: ${info.body}")
        add(info)
        return info
    }

    fun onReceivedOtherPushEvent(remoteMessage: RemoteMessage, eventType: IxrivikPushEvent, notification: RemoteMessage.Notification) {
        // A null title or body appears in the record as the text null.
        val info = Info(eventType, "${notification.title}: ${notification.body}", remoteMessage.messageId,
            remoteMessage.sentTime, System.currentTimeMillis())
        Log.i(TAG, "Received other push ${info.messageId}, delay ${info.pushDelayInMillis} ms: ${info.body}")
        add(info)
    }

    @Synchronized
    fun deleteAllPushLogs() {
        Log.d(TAG, "deleteAllPushLogs")
        prefs.edit().remove(PREFKEY_PUSH_MESSAGE_LOGS).apply()
    }

    /** Drops the records of pushes received more than [MAX_LOG_AGE_MILLIS] ago. */
    @Synchronized
    fun deleteOldLogs() {
        // With the limit of seven days, a push received eight days ago falls before oldestKept and
        // is dropped; records without a received time are judged by their sent time.
        val oldestKept = System.currentTimeMillis() - MAX_LOG_AGE_MILLIS
        val logs = allPushMessageLogs
        val kept = logs.filter { (it.pushReceivedTime ?: it.pushSentTime) >= oldestKept }
        Log.d(TAG, "deleteOldLogs: ${logs.size - kept.size} deleted")
        save(kept)
    }

    @Synchronized
    private fun add(info: Info) {
        val logs = allPushMessageLogs
        logs.add(info)
        save(logs)
    }

    private fun save(logs: List<Info>) {
        // apply() writes to disk in the background but updates the preferences in memory at once,
        // so the next read already sees this list.
        prefs.edit().putString(PREFKEY_PUSH_MESSAGE_LOGS, gson.toJson(logs)).apply()
    }

    companion object {
        private const val PREFKEY_PUSH_MESSAGE_LOGS = "keyPushMessageLogs"
        private val MAX_LOG_AGE_MILLIS = TimeUnit.DAYS.toMillis(7)

        private fun toReadableTime(timeMillis: Long): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(timeMillis))
    }
}
