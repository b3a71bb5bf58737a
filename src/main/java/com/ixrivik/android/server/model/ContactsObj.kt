/*
 * Holds one contact entry as Gson maps it from JSON by the @SerializedName keys; person and
 * organisation share AddressableObject, beside a notification count and the latest communication.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class ContactsObj(

    @SerializedName("addressable")
    val addressable: AddressableObject?,

    @SerializedName("organisation")
    val organisation: AddressableObject?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("notificationsCount")
    val notificationsCount: Int,

    @SerializedName("lastCommunicationDate")
    val lastCommunicationDate: String?,

    @SerializedName("lastCommunication")
    val lastCommunication: CommunicationModel.CommunicationItem?
)
