package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * The call statistics of one agent of a wallboard; durations are in milliseconds.
 */
data class WallboardAgentStatistics(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("totalCallDuration")
        val totalCallDuration: Long,
        @SerializedName("numCalls")
        val numCalls: Int,
        @SerializedName("totalInboundCallDuration")
        val totalInboundCallDuration: Long,
        @SerializedName("numInboundCalls")
        val numInboundCalls: Int,
        @SerializedName("totalOutboundCallDuration")
        val totalOutboundCallDuration: Long,
        @SerializedName("numOutboundCalls")
        val numOutboundCalls: Int,
        @SerializedName("averageCallTime")
        val averageCallTime: Int,
        @SerializedName("activeCalls")
        val activeCalls: Int,
        @SerializedName("connected")
        val isConnected: Boolean
)
