/*
 * Stores communications by ID in a synchronized map and hands out copies sorted by date; callers
 * add, remove and look up entries with the same ID key.
 */
package com.ixrivik.android.viewmodel.stores

import com.ixrivik.restclient.model.Communication
import java.util.Collections

class CommunicationItems {
    companion object { const val TAG = "InboxItems" }

    private val communicationItems: MutableMap<String, Communication>

    init {
        communicationItems = Collections.synchronizedMap(mutableMapOf<String, Communication>())
    }

    fun addCommunicationItem(id: String, communication: Communication) {
        // Adding under an existing ID replaces the earlier communication.
        communicationItems[id] = communication
    }

    fun removeCommunicationItem(id: String) {
        communicationItems.remove(id)
    }

    fun getCommunicationItem(id: String): Communication? {
        return communicationItems[id]
    }

    fun containsID(id: String): Boolean {
        return communicationItems.containsKey(id)
    }

    val allCommunicationItems: MutableList<Communication> get() {
        // Each read builds a new list, newest date first, so changing it leaves the map untouched.
        return communicationItems.values.sortedByDescending { it.date }.toMutableList()
    }

    fun size(): Int {
        return communicationItems.values.size
    }

    fun clear() {
        communicationItems.clear()
    }
}
