/*
 * Holds one agent's call statistics as read from JSON, each property bound to the key in its
 * SerializedName annotation, so renaming a Kotlin property leaves the JSON mapping intact.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared nullable; averageCallTime is read as its own field and is not computed here
 * from the totals and counts.
 */
data class WallboardAgentsStatistics(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String,
        @SerializedName("connected")
        val connected: Boolean,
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
        val activeCalls: Int
)
