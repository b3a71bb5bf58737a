/*
 * Describes an organization as exchanged in JSON through Gson, with each property bound to the key
 * named in its SerializedName annotation. Every field except objectType is nullable, so a missing
 * key leaves that value null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

/**
 * The annotation applies to the data class below; objectType is Organisation whenever Kotlin code
 * builds the class without passing it.
 */
@Suppress("UnsafeCallOnNullableType")

data class Organization(
    @SerializedName("name")
    val name : String?,

    @SerializedName("telecomAddresses")
    val telecomAddresses: List<TelecomAddress>?,

    @SerializedName("addresses")
    val addresses: List<DeliveryAddress>?,

    @SerializedName("fieldOfBusiness")
    val fieldOfBusiness: String?,

    @SerializedName("btwNumber")
    val btwNumber: String?,

    @SerializedName("kvkNumber")
    val kvkNumber: String?,

    @SerializedName("permissions")
    val permissions: String?,

    @SerializedName("commonName")
    val commonName: String?,

    @SerializedName("x1syncid")
    val x1syncid: String?,

    @SerializedName("x1syncsource")
    val x1syncsource: String?,

    @SerializedName("oid")
    val oid: String?,

    @SerializedName("iconId")
    val iconId: String?,

    @SerializedName("objectType")
    val objectType: IxrivikObjectType = IxrivikObjectType.Organisation,

)
