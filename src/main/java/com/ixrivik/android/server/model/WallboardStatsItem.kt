/*
 * Groups an id with two nullable lists, one of accumulated statistics and one of per-agent
 * statistics, so callers must handle a missing list as well as an empty one.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class WallboardStatsItem(
        @SerializedName("id")
        val id: String?,
        @SerializedName("accumulatedStatistics")
        val accumulatedStatistics: List<WallboardAccumulatedStatistics>?,
        @SerializedName("agentsStatistics")
        val agentsStatistics: List<WallboardAgentsStatistics>?
)
