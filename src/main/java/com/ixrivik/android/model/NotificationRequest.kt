/*
 * Notification requests serialized through Gson field names, one subclass per event kind. Each
 * subclass fixes the notificationType, sets messageType to notificationRequest and sets toggle to
 * true, and only NewChatEvent carries no oid.
 */
package com.ixrivik.android.model

import com.google.gson.annotations.SerializedName

sealed class NotificationRequest(
    @field:SerializedName("notificationType") val notificationType: String,
    @field:SerializedName("oid") val oid: String?,
    @field:SerializedName("messageType") val messageType: String,
    @field:SerializedName("toggle") val toggle: Boolean
) {

    /**
     * With Gson's default settings the null oid is left out of the JSON.
     */
    class NewChatEvent:
        NotificationRequest("newChatEvent", null, "notificationRequest", true)


    class ReadEvent(oid: String):
        NotificationRequest("chatHasBeenReadEvent", oid, "notificationRequest", true)


    class DeliveredEvent(oid: String):
        NotificationRequest("chatHasBeenDeliveredEvent", oid, "notificationRequest", true)


    class TypingEvent(oid: String):
        NotificationRequest("chatTypingEvent", oid, "notificationRequest", true)
}
