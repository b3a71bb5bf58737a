/*
 * Response body whose "data" array becomes a non-null list of ColleaguesModel.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class GetColleaguesResponse(
    @SerializedName("data")
    val data: List<ColleaguesModel>
)
