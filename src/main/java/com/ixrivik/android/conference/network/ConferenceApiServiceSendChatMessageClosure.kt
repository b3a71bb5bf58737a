/*
 * Turns a chat text into a name/value pair in the given JSON object, with the name fixed to chat.
 */
package com.ixrivik.android.conference.network

import org.json.JSONObject

internal class ConferenceApiServiceSendChatMessageClosure(private val content: String) : (JSONObject) -> Unit {
  override fun invoke(data: JSONObject) {
    data.apply {
      put("name", "chat")
      put("value", content)
    }
  }
}
