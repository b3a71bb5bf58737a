/*
 * Stores the producer id under the key producerId in the given JSON object, which is changed in
 * place.
 */
package com.ixrivik.android.conference.network

import org.json.JSONObject

internal class ConferenceApiServiceResumeProducerClosure(private val producerId: String) : (JSONObject) -> Unit {
  override fun invoke(data: JSONObject) {
    data.apply {
      put("producerId", producerId)
    }
  }
}
