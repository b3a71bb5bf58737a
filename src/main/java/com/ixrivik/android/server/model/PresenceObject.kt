/*
 * Carries presence for one addressable entity, keyed by id; status arrives as a plain string, and
 * busy defaults to false when Kotlin code omits it.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class PresenceObject(
    @SerializedName("id")
    val id : String,

    @SerializedName("status")
    val status : String?,

    @SerializedName("message")
    val message : String?,

    @SerializedName("location")
    val location : String?,

    @SerializedName("busy")
    val busy : Boolean? = false,

    @SerializedName("addressable")
    val addressable : AddressableObject

)
