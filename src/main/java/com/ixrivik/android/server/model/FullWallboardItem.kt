/*
 * Carries one wallboard's settings and contents as Gson parses them from JSON; display flags and
 * the two threshold values are plain non-null Booleans and Ints.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, agents and entries are nullable, so the agent and entry lists must be null-checked
 * before use.
 */
data class FullWallboardItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("agentShowInbound")
    val agentShowInbound: Boolean,
    @SerializedName("agentShowOutbound")
    val agentShowOutbound: Boolean,
    @SerializedName("agentShowTotal")
    val agentShowTotal: Boolean,
    @SerializedName("agentAvarageCallDurationThreshold1")
    val agentAvarageCallDurationThreshold1: Int,
    @SerializedName("agentAvarageCallDurationThreshold2")
    val agentAvarageCallDurationThreshold2: Int,
    @SerializedName("agents")
    val agents: List<WallboardAgent>?,
    @SerializedName("entries")
    val entries: List<WallboardEntry>?
)
