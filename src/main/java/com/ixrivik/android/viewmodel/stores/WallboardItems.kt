/*
 * Caches up to three records per wallboard ID in separate synchronized maps: an IxrivikWallboard,
 * a Wallboard and WallboardStatistics. Each kind is added and read on its own, so one ID may have
 * any mix of the three, and only clear() empties all three maps together.
 */
package com.ixrivik.android.viewmodel.stores

import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.WallboardStatistics
import java.util.Collections

class WallboardItems {

    companion object {
        const val TAG = "WallboardItems"
    }

    private val wallboardItems: MutableMap<String, IxrivikWallboard>

    private val wallboardFullItems: MutableMap<String, Wallboard>

    private val wallboardStatisticsItems: MutableMap<String, WallboardStatistics>

    init {
        wallboardItems = Collections.synchronizedMap(mutableMapOf<String, IxrivikWallboard>())
        wallboardFullItems = Collections.synchronizedMap(mutableMapOf<String, Wallboard>())
        wallboardStatisticsItems = Collections.synchronizedMap(mutableMapOf<String, WallboardStatistics>())
    }

    fun addWallboardItem(wallboardId: String, wallboard: IxrivikWallboard) {
        // Each add method overwrites any earlier entry of its own kind for the ID.
        wallboardItems[wallboardId] = wallboard
    }

    fun addWallboardFullItem(wallboardId: String, wallboard: Wallboard) {
        wallboardFullItems[wallboardId] = wallboard
    }

    fun addWallboardStatisticsItem(wallboardId: String, wallboard: WallboardStatistics) {
        wallboardStatisticsItems[wallboardId] = wallboard
    }

    fun removeWallboardItem(wallboardId: String) {
        // Only the IxrivikWallboard entry is dropped; the full and statistics entries for this ID
        // stay until clear().
        wallboardItems.remove(wallboardId)
    }

    fun getWallboardItem(wallboardId: String): IxrivikWallboard? {
        return wallboardItems[wallboardId]
    }

    fun getWallboardFullItem(wallboardId: String): Wallboard? {
        return wallboardFullItems[wallboardId]
    }

    fun getWallboardStatisticsItem(wallboardId: String): WallboardStatistics? {
        return wallboardStatisticsItems[wallboardId]
    }

    fun containsID(id: String): Boolean {
        // Checks only the IxrivikWallboard map, so an ID with just full or statistics data returns
        // false.
        return wallboardItems.containsKey(id)
    }

    val allWallboardItems: List<IxrivikWallboard> get() {
        // Copies only the IxrivikWallboard values into a new list.
        return ArrayList<IxrivikWallboard>(wallboardItems.values)
    }

    fun clear() {
        wallboardItems.clear()
        wallboardFullItems.clear()
        wallboardStatisticsItems.clear()
    }
}
