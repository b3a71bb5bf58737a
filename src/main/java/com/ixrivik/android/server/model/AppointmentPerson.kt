/*
 * Gson-mapped person in an appointment, identified by an optional oid and a common name;
 * objectType defaults to "Person" when Kotlin code leaves it out.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class AppointmentPerson(
    @SerializedName("oid")        val oid: String? = null,
    @SerializedName("commonName") val commonName: String?,
    @SerializedName("objectType") val objectType: String = "Person",
)
