/*
 * Holds one presence reading in JSON form: a status, its icon, a free-text message and location,
 * and a non-nullable busy flag.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.PresenceStatus

data class PresenceInfo (
    @SerializedName("status")
    val status: PresenceStatus?,

    @SerializedName("statusIcon")
    val statusIcon: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("busy")
    val busy: Boolean,

    @SerializedName("location")
    val location: String?
)
