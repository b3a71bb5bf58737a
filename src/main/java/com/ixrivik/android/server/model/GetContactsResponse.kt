/*
 * Response body whose "data" array becomes a non-null list of ContactsModel.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetContactsResponse(
    @SerializedName("data")
    val data: List<ContactsModel>
)
