// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): the data
// payload, priorities and optional notification the app reads, and a Builder for a host to make one.
package com.google.firebase.messaging

class RemoteMessage private constructor(
    val to: String,
    val data: Map<String, String>,
    val notification: Notification?,
    val messageId: String?,
    /** When the message was built: a host's message is sent when it is made. */
    val sentTime: Long
) {
    /** No transport sets a priority in this stand-in: 0 (unknown). */
    val priority: Int
        get() = 0

    val originalPriority: Int
        get() = 0

    class Notification(val title: String?, val body: String?)

    class Builder(private val to: String) {
        private val data = LinkedHashMap<String, String>()
        private var messageId: String? = null

        fun setMessageId(messageId: String): Builder = apply { this.messageId = messageId }

        fun addData(key: String, value: String): Builder = apply { data[key] = value }

        fun setData(data: Map<String, String>): Builder = apply {
            this.data.clear()
            this.data.putAll(data)
        }

        fun build(): RemoteMessage = RemoteMessage(to, LinkedHashMap(data), null, messageId, System.currentTimeMillis())
    }
}
