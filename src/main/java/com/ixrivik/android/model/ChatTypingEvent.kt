package com.ixrivik.android.model

import com.squareup.moshi.Json

/** Websocket event: someone is typing in the chat session [sessionName]. */
data class ChatTypingEvent(@Json(name = "sessionName") val sessionName: String, @Json(name = "date") val date: String)
