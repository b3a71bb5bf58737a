/*
 * One chat message with its origin, author, text and epoch-millisecond timestamp; isOk defaults to
 * true.
 */
package com.ixrivik.android.conference.model

import com.ixrivik.android.conference.model.enums.ConferenceMessageOrigin

data class ConferenceMessage(
    val origin: ConferenceMessageOrigin,
    val author: String,
    val content: String,
    val timestampMs: Long,
    val isOk: Boolean = true,
)
