/*
 * Puts the consumer id under consumerId into the JSON object it is given, replacing any value
 * already stored there.
 */
package com.ixrivik.android.conference.network

import org.json.JSONObject

internal class ConferenceApiServiceResumeConsumerClosure(private val consumerId: String) : (JSONObject) -> Unit {
  override fun invoke(data: JSONObject) {
    data.apply {
      put("consumerId", consumerId)
    }
  }
}
