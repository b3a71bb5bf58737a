/*
 * Names a person or organisation linked to a to-do entry, read through Gson.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * When built in Kotlin, oid defaults to null and objectType to Person. All text fields are
 * nullable.
 */
data class ToDoPerson(
        @SerializedName("iconId") val iconId: String?,
        @SerializedName("oid") val oid: String? = null,
        @SerializedName("commonName") val commonName: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("objectType") val objectType: IxrivikObjectType = IxrivikObjectType.Person
)
