package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * A wallboard: its entries (the accumulated statistics it shows, with their thresholds), its agents,
 * and which call counts (inbound, outbound, total) its agent table shows.
 */
class Wallboard @JvmOverloads constructor(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("agentShowInbound")
        private val showInbound: Boolean = true,
        @SerializedName("agentShowOutbound")
        private val showOutbound: Boolean = true,
        @SerializedName("agentShowTotal")
        private val showTotal: Boolean = true
) {
    @SerializedName("entries")
    var entries: MutableList<Entry> = ArrayList()

    @SerializedName("agents")
    var agents: MutableList<Agent> = ArrayList()

    fun agentShowInbound(): Boolean {
        return showInbound
    }

    fun agentShowOutbound(): Boolean {
        return showOutbound
    }

    fun agentShowTotal(): Boolean {
        return showTotal
    }

    /**
     * An accumulated statistic of the wallboard. Its tile turns from good to bad at threshold1
     * and threshold2.
     */
    data class Entry(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("threshold1")
            val threshold1: Int,
            @SerializedName("threshold2")
            val threshold2: Int
    )

    data class Agent(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
    )
}
