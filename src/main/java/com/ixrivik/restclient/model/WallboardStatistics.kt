package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * The statistics of a wallboard: the values of its entries and the statistics of its agents.
 */
class WallboardStatistics {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("accumulatedStatistics")
    var accumulatedStatistics: MutableList<WallboardEntryValue>? = null

    @SerializedName("agentsStatistics")
    var agentsStatistics: MutableList<WallboardAgentStatistics>? = null
}
