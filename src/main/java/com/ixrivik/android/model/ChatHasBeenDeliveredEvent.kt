/*
 * Event holding a chat session name and date string, mapped by Moshi.
 */
package com.ixrivik.android.model

import com.squareup.moshi.Json

data class ChatHasBeenDeliveredEvent(@Json(name = "sessionName") val sessionName: String, @Json(name = "date") val date: String)
