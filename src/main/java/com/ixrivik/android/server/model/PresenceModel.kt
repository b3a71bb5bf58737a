/*
 * Wraps a single PresenceObject under the JSON key "object".
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class PresenceModel(

    @SerializedName("object")
    val presenceObject : PresenceObject
)
