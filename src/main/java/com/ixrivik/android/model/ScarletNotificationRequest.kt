/*
 * Moshi-serialized notification request whose messageType defaults to "notificationRequest" and
 * whose oid may be null.
 */
package com.ixrivik.android.model

import com.squareup.moshi.Json

data class ScarletNotificationRequest constructor(
    @Json(name = "notificationType") val notificationType: String,
    @Json(name = "oid") val oid: String?,
    @Json(name = "messageType") val messageType: String = "notificationRequest",
    @Json(name = "toggle") val toggle: Boolean,
)
