/*
 * Holds an appointment comment's text; oid and objectType take defaults when omitted.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class AppointmentComment(
    @SerializedName("oid") val oid: String? = null,
    @SerializedName("content") val content: String?,
    @SerializedName("objectType") val objectType: String = "Comment"
)
