/*
 * Carries one postal address that Gson reads and writes, with each property bound to the JSON key
 * named in its @SerializedName annotation.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so a key absent from the JSON leaves that field null instead
 * of failing the parse.
 */
data class DeliveryAddress(

    @SerializedName("commonName")
    val commonName: String?,

    @SerializedName("street")
    val street: String?,

    @SerializedName("streetNumber")
    val streetNumber: String?,

    @SerializedName("additionalInformation")
    val additionalInformation: String?,

    @SerializedName("zipCode")
    val zipCode: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("state")
    val state: String?,

    @SerializedName("comments")
    val comments: String?,

    @SerializedName("addressType")
    val addressType: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("oid")
    val oid: String?
)
