/*
 * Holds one telecom address entry as Gson maps it from JSON, each property bound to the same-named
 * key; objectType defaults to TelecomAddress when constructed in Kotlin without that argument.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

data class TelecomAddress(
    @SerializedName("commonName")
    val commonName: String?,
    @SerializedName("addressType")
    val addressType: String,
    @SerializedName("address")
    val address: String?,
    @SerializedName("label")
    val label: String,
    @SerializedName("orderNumber")
    val orderNumber: Int,
    @SerializedName("lastUsedOn")
    val lastUsedOn: String?,
    @SerializedName("oid")
    val oid: String,
    @SerializedName("objectType")
    val objectType: IxrivikObjectType = IxrivikObjectType.TelecomAddress,
)
