/*
 * Gson-mapped appointment participant, holding an optional oid and the person it refers to.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class AppointmentParticipant(
    @SerializedName("oid")    val oid: String? = null,
    @SerializedName("person") val person: AppointmentPerson?,
)
