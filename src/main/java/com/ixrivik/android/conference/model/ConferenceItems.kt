/*
 * Keeps conferences keyed by id in a synchronized LinkedHashMap, so each single map call is
 * synchronized and entries come back in insertion order.
 */
package com.ixrivik.android.conference.model

import java.util.Collections

class ConferenceItems {

    private val conferenceItems: MutableMap<String, Conference> = Collections.synchronizedMap(LinkedHashMap())

    fun addConferenceItem(id: String, conference: Conference) {
        // Re-adding an existing id replaces its conference but keeps its original position.
        conferenceItems[id] = conference
    }

    fun removeConferenceItem(id: String) {
        conferenceItems.remove(id)
    }

    fun getConferenceItem(id: String?): Conference? {
        // Keys are always non-null strings, so a null id finds nothing and returns null.
        return conferenceItems[id]
    }

    fun containsID(id: String): Boolean {
        return conferenceItems.containsKey(id)
    }

    fun getAllConferenceItems(): MutableList<Conference> {
        // Returns a new list, so changes to it leave the map untouched.
        return conferenceItems.values.toMutableList()
    }

    fun clear() {
        conferenceItems.clear()
    }

    companion object {
        const val TAG = "conferenceItems"
    }

}
