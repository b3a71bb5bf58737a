/*
 * Response body whose "data" array Gson maps to a list of AddressableModel.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetAddressableReferencesResponse(
    @SerializedName("data")
    val data: List<AddressableModel>
)
