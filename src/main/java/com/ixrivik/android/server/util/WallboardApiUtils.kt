/*
 * Converts wallboard responses into rest client models. A summary item becomes an XCCPhoneLine, a
 * full definition becomes a Wallboard with entries and agents, and a statistics response becomes
 * WallboardStatistics. Each function rejects a null argument with IllegalArgumentException.
 * Wherever lists appear, a missing list becomes an empty one, so those properties are never left
 * null.
 */
package com.ixrivik.android.server.util

import com.ixrivik.android.server.model.FullWallboardItem
import com.ixrivik.android.server.model.WallboardItem
import com.ixrivik.android.server.model.WallboardStatsItem
import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.WallboardAgentStatistics
import com.ixrivik.restclient.model.WallboardEntryValue
import com.ixrivik.restclient.model.WallboardStatistics
import com.ixrivik.restclient.model.XCCPhoneLine

object WallboardApiUtils {
    fun convertToXCCPhoneLine(wallboardItem: WallboardItem?): XCCPhoneLine {
        requireNotNull(wallboardItem)

        // The phone line is built from oid and commonName alone.
        return XCCPhoneLine(wallboardItem.oid, wallboardItem.commonName)
    }

    fun convertToWallBoard(wallboardItem: FullWallboardItem?): Wallboard {
        requireNotNull(wallboardItem)

        // The wallboard id, and likewise each entry id and agent id, pass through
        // Conversions.blankToInvalid.
        return Wallboard(
            Conversions.blankToInvalid(wallboardItem.id),
            wallboardItem.name,
            wallboardItem.agentShowInbound,
            wallboardItem.agentShowOutbound,
            wallboardItem.agentShowTotal).apply {
            // entries and agents are always assigned; for example, a response without agents
            // yields an empty agents list rather than null.
            entries = ArrayList(wallboardItem.entries.orEmpty().let { entries ->
                entries.map {
                    Wallboard.Entry(
                        Conversions.blankToInvalid(it.id),
                        it.name,
                        it.threshold1,
                        it.threshold2
                    )
                }
            })
            agents = ArrayList(wallboardItem.agents.orEmpty().let { agents ->
                agents.map {
                    Wallboard.Agent(Conversions.blankToInvalid(it.id), it.name)
                }
            })
        }
    }

    fun convertToWallBoardStatistics(wallboardItem: WallboardStatsItem?): WallboardStatistics {
        requireNotNull(wallboardItem)

        return WallboardStatistics().apply {
            id = wallboardItem.id
            agentsStatistics = ArrayList(wallboardItem.agentsStatistics.orEmpty().map {
                // A null agent id is replaced by the string "-1" through a plain elvis operator,
                // so unlike the ids in convertToWallBoard, a blank but non-null id stays blank.
                // The counters and durations are positional and must match the constructor's
                // order.
                WallboardAgentStatistics(
                    it.id ?: "-1",
                    it.name,
                    it.totalCallDuration,
                    it.numCalls,
                    it.totalInboundCallDuration,
                    it.numInboundCalls,
                    it.totalOutboundCallDuration,
                    it.numOutboundCalls,
                    it.averageCallTime,
                    it.activeCalls,
                    it.connected
                )
            })
            accumulatedStatistics = ArrayList(wallboardItem.accumulatedStatistics.orEmpty().map {
                // Accumulated entries get the same treatment: a null id becomes "-1" and the value
                // is copied as it is.
                WallboardEntryValue(it.id ?: "-1", it.value)
            })
        }
    }
}
