/*
 * Stores presence records by ID in a synchronized map, with put, remove, lookup and a copied list
 * of all records.
 */
package com.ixrivik.android.viewmodel.stores

import com.ixrivik.restclient.model.Presence
import java.util.Collections

class PresenceItems {
    companion object { const val TAG = "PresenceItems" }

    private val presenceItems: MutableMap<String, Presence>

    init {
        presenceItems = Collections.synchronizedMap(mutableMapOf<String, Presence>())
    }

    fun addPresenceItem(id: String, presence: Presence) {
        // A newer presence for the same ID replaces the old one.
        presenceItems[id] = presence
    }

    fun removePresenceItem(id: String) {
        presenceItems.remove(id)
    }

    fun getPresenceItem(id: String): Presence? {
        return presenceItems[id]
    }

    fun containsID(id: String): Boolean {
        return presenceItems.containsKey(id)
    }

    fun getAllPresenceItems(): List<Presence> {
        // Builds a new list on each call, so callers may change it freely.
        return ArrayList<Presence>(presenceItems.values)
    }

    fun clear() {
        presenceItems.clear()
    }
}
