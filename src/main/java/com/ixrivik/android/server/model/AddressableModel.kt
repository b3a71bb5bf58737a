/*
 * Holds the addressable record found under the JSON key "object".
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class AddressableModel(
    @SerializedName("object")
    val addressableObject: AddressableObject
)
