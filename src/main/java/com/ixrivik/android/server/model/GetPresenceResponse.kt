/*
 * Response body pairing a "data" list of PresenceModel with an optional "meta" object.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetPresenceResponse(
    @SerializedName("data")
    val data: List<PresenceModel>,
    @SerializedName("meta") val meta: CommunicationModel.MetaObject?
)
