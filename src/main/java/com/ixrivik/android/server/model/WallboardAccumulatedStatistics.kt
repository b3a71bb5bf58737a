/*
 * Pairs a wallboard statistic's id, which may be null, with its integer value.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class WallboardAccumulatedStatistics(
        @SerializedName("id") val id: String?,
        @SerializedName("value") val value: Int
)
