/*
 * Carries a user profile's common name and oid. objectType defaults to UserProfile when built in
 * Kotlin without that argument.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.model.IxrivikObjectType

data class UserProfile(
        @SerializedName("commonName") val commonName: String?,
        @SerializedName("oid") val oid: String?,
        @SerializedName("objectType") val objectType: IxrivikObjectType = IxrivikObjectType.UserProfile
)
