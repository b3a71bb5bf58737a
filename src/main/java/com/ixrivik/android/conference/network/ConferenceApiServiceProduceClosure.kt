/*
 * Fills a JSON object with the transport id and a nested producerOptions object that holds the
 * media kind and the parsed RTP parameters.
 */
package com.ixrivik.android.conference.network

import org.json.JSONObject

internal class ConferenceApiServiceProduceClosure(private val transportId: String, private val kind: String, private val rtpParams: String) : (JSONObject) -> Unit {
  override fun invoke(data: JSONObject) {
    data.apply {
      put("transportId", transportId)

      val producerOptions = JSONObject();

      producerOptions.put("kind", kind);
      // Throws JSONException if rtpParams is not JSON object text, and by then transportId has
      // already been written.
      producerOptions.put("rtpParameters", JSONObject(rtpParams))

      put("producerOptions", producerOptions);
    }
  }
}
