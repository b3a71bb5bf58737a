/*
 * Holds one favourite entry as Gson reads it from JSON, matched by the SerializedName keys; only
 * addressable is declared non-null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class FavouritesItem(
    @SerializedName("commonName")
    val commonName: String?,
    @SerializedName("isUser")
    val isUser: Boolean?,
    @SerializedName("addressable")
    val addressable: CommunicationModel.AddressableReference,
    @SerializedName("organisation")
    val organisation: CommunicationModel.AddressableReference?,
    @SerializedName("presenceInfo")
    val presenceInfo: PresenceInfo?
)
